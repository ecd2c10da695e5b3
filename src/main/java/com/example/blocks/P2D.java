/*
 * Mutable integer 2D point; the no-argument constructor gives (0,0).
 */
package com.example.blocks;

import java.io.Serializable;

public class P2D implements Serializable {
	public int x,y;
	
	public P2D(int x_,int y_)
	{ x = x_; y = y_;
	}

	public P2D()
	{ x = 0; y = 0;
	}
}
