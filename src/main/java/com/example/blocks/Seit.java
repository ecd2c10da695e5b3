/*
 * Holds four P3D corner points, each made with the no-argument constructor.
 */
package com.example.blocks;

import java.io.Serializable;

public class Seit  implements Serializable {
	public P3D e[] = new P3D[4];
	
	public Seit() {
		for (int k = 0; k < e.length; k++) {
		e[k] = new P3D();
		}
	}
}
