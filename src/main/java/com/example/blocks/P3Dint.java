/*
 * Adds an int z to android.graphics.Point; move shifts all three coordinates together.
 */
package com.example.blocks;

import android.graphics.Point;

import java.io.Serializable;

public class P3Dint extends Point implements Serializable {
	private static final long serialVersionUID = 1L;
	public int z;

	public void move(int dx, int dy, int dz) {
		x = x + dx;
		y = y + dy;
		z = z + dz;
	}
}
