/*
 * Plain serializable holder; the constructor stores the given array and list themselves, not
 * copies, so later changes by the caller show here.
 */
package com.example.blocks;

import java.io.Serializable;
import java.util.ArrayList;

/** A stored solution: the task, its step count, its path and the statuses from start to exit. */
public class game_data implements Serializable {
	private static final long serialVersionUID = 1L;
	public int tasknr;
	public int t;
	public int[] path;
	public ArrayList stats;

	public game_data(int tasknr_, int t_, int[] path_, ArrayList stats_) {
		tasknr = tasknr_;
		t = t_;
		path = path_;
		stats = stats_;
	}
}
