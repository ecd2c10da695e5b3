/*
 * A stone keeps five cubes, an origin O and its variant v, plus one saved copy of all three: place
 * calls keep before it changes anything, and back restores that copy.
 */
package com.example.blocks;

import android.content.Context;
import android.graphics.Bitmap;

/** A stone (0..11) or the king (25): five cubes, the king's fifth repeating its first. */
public class Stone {
	public int nr;
	public Cube[] C = new Cube[5];
	public P3Dint O = new P3Dint();
	public int v = -1;
	public int col = -1;
	int[][] oldC = new int[5][3];
	int[] oldO = new int[3];
	int oldv = -1;

	public Stone(Context context, int nr_, Bitmap[] bitmaps, int w, int h, float density) {
		nr = nr_;
		// The king's cubes take colour KING; other stones start at -1 until get_cols copies col.
		for (int k = 0; k < 5; k++) C[k] = new Cube(context, 0, nr == 25 ? Cube.KING : -1, bitmaps, w, h, density);
		if (nr == 25) {
			// King cubes sit at (0,0), (1,0), (0,1), (1,1), with C[4] staying on C[0]; this is the
			// same order as the cells exact_var_king lists.
			C[1].x = 1;
			C[2].y = 1;
			C[3].x = 1;
			C[3].y = 1;
		}
		keep();
	}

	void keep() {
		for (int k = 0; k < 5; k++) oldC[k] = new int[]{C[k].x, C[k].y, C[k].z};
		oldO = new int[]{O.x, O.y, O.z};
		oldv = v;
	}

	/** Puts the cubes on the cells of variant d (number jv) of the level CL. */
	public void place(dat_saving d, int jv, Cube[] CL) {
		keep();
		for (int k = 0; k < 5; k++) {
			C[k].x = CL[d.VP[k]].x;
			C[k].y = CL[d.VP[k]].y;
			// The cubes land on layer 0; z is not taken from CL.
			C[k].z = 0;
		}
		O.x = d.Ox;
		O.y = d.Oy;
		O.z = 0;
		v = jv;
	}

	public void back() {
		for (int k = 0; k < 5; k++) {
			C[k].x = oldC[k][0];
			C[k].y = oldC[k][1];
			C[k].z = oldC[k][2];
		}
		O.x = oldO[0];
		O.y = oldO[1];
		O.z = oldO[2];
		v = oldv;
	}

	public void move(int dx, int dy, int dz) {
		for (int k = 0; k < 5; k++) C[k].move(dx, dy, dz);
		O.move(dx, dy, dz);
	}

	public void origin() {
		// Moves the cubes together with O so that O lands on (0,0,0).
		move(-O.x, -O.y, -O.z);
	}

	public void get_cols() {
		if (nr == 25) return;
		for (int k = 0; k < 5; k++) C[k].col = col;
	}
}
