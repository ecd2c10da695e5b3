/*
 * Builds the side table once per instance from a fixed pair list, leaving side_check all zero, and
 * filters collections down to stone numbers.
 */
package com.example.blocks;

import java.util.HashSet;

public class myUtils {
	/** side[a][b] is 1 when stones a (0..6) and b fit together into the 3x4 side board. */
	public int[][] side = new int[7][12];
	public int[][] side_check = new int[7][12];

	public myUtils() {
		int[][] pairs = {{0, 1}, {0, 3}, {0, 4}, {0, 6}, {1, 3}, {1, 4}, {2, 4}, {2, 5}, {2, 6}, {3, 4}, {3, 6},
				{4, 5}, {4, 6}, {4, 7}, {4, 8}, {4, 9}, {5, 6}, {5, 7}, {5, 8}, {5, 9}, {6, 9}, {6, 10}};
		// Only side[a][b] is set, and a is below b in every pair.
		for (int[] p : pairs) side[p[0]][p[1]] = 1;
	}

	/** Takes out of coll what is not a stone 0..11, such as the -1 of a board edge. */
	public void extract_coll(HashSet coll, int typ) {
		coll.removeIf(o -> !(o instanceof Integer) || (Integer) o < 0 || (Integer) o > 11);
	}
}
