/*
 * Keeps a copy of the given array, so later changes to the caller's array do not reach solu.
 */
package com.example.blocks;

import java.io.Serializable;

/** One tiling of the start level: the escape_variants index of each of the 12 stones. */
public class solution_new implements Serializable {
	private static final long serialVersionUID = 1L;
	public int[] solu;

	public solution_new(int[] solu_) {
		solu = solu_.clone();
	}
}
