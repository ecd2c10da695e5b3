/*
 * Records that Stones keeps in L1; Stone.place reads VP through the level's cell array and sets
 * the origin from Ox and Oy.
 */
package com.example.blocks;

import java.io.Serializable;

/**
 * One placing (variant) of a stone: istone 0..11 for a stone, 25 for the king; VP its cells in the
 * numbering of the level its list was made on; Ox, Oy the coordinates of its origin cell.
 */
public class dat_saving implements Serializable {
	private static final long serialVersionUID = 1L;
	public int istone = -1;
	public int[] VP = new int[5];
	public int Ox, Oy;
}
