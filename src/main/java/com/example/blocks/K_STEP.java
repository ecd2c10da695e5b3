/*
 * Pairs a step number t with an untyped list of stats.
 */
package com.example.blocks;

import java.util.ArrayList;

public class K_STEP {
	int t = 0;
	ArrayList stats;
	
	public K_STEP(int t_, ArrayList stats_) {
		t = t_;
		stats = stats_;
	}
}
