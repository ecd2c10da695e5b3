/*
 * Serializable holder of three integer coordinates, fixed at construction.
 */
package com.example.blocks;

import java.io.Serializable;

public class Spec  implements Serializable {
	public int x;
	public int y;
	public int z;
	
	public Spec(int x1 , int y1 ,int z1) {
		x = x1;
		y = y1;
		z = z1;
	}
}
