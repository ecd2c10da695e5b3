/*
 * Pairs a step number t and a stats string with a counter that next increments.
 */
package com.example.blocks;

public class S_STEP {
	int t = 0;
	int index = 0;
	String stats;
	
	public S_STEP(int t_, String stats_) {
		t = t_;
		stats = stats_;
	}
	
	public  void next() {
		index++;
	}
}
