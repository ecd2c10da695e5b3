/*
 * Bundles five integer fields, all -1 by default, with a set of stones. The constructor copies the
 * given set's elements into its own set, while get_path hands out that internal set itself.
 */
package com.example.blocks;

import java.util.HashSet;

public class Path {
	
	public int t = -1;
	public int ind = -1;
	public int act = -1;
	public int knr = -1;
	public int dir = -1;
	public HashSet  stone_set = new HashSet();
	
	public Path()
	{ 	
	}

	public Path(int t_, int ind_, int act_, int knr_, int dir_, HashSet stone_set_) {
			t = t_;	
			ind = ind_;
			act = act_;
			knr = knr_;
			dir = dir_;
			stone_set.addAll(stone_set_);
	}
	public HashSet get_path() {
	return stone_set;
	}
	
}
