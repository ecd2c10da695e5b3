/*
 * Serializable point with three public double coordinates, each starting at 0.
 */
package com.example.blocks;

import java.io.Serializable;

public class P3D implements Serializable {
	private static final long serialVersionUID = 1L;
	public double x, y, z;
}
