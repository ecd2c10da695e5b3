/*
 * Four-corner shape of integer 2D points, each corner starting at (0,0).
 */
package com.example.blocks;

import java.io.Serializable;

public class Pol  implements Serializable {
	P2D e[] = new P2D[4];
	
	public Pol() {
		for (int k = 0; k < e.length; k++) {
		e[k] = new P2D();
		}
	}
}
