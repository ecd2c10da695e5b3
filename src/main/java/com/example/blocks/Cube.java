/*
 * Holds one grid point with a colour and cell flags, and maps grid points to isometric screen
 * points: screen_x and screen_y feed outline, which hit tests use, and draw, which scales the
 * cube's bitmap into its screen box; turn and origin move the point.
 */
package com.example.blocks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A cell of a level and a drawn cube. One step along x, y and z moves its screen point by
 * (dxx, dxy), (dyx, dyy) and (dzx, dzy), the factors Block_View uses.
 */
public class Cube extends P3Dint {
	public static final int KING = 5;
	// image slot per colour: -1 none, 0..4 the stone colours, KING the king; slot 1 is the floor
	private static final int[] IMAGE = {0, 6, 7, 8, 2, 4, 5};

	public boolean lev = false, inside = false, mark = false;
	// cell flags: under a stone 0..11, which stone (25 the king, -1 free), its free part (-1 none)
	public boolean stone = false;
	public int istone = -1, part = -1;
	public int typ, col, id;
	Bitmap[] bitmaps;
	int w, h;
	float dxx, dxy, dyx, dyy, dzx, dzy;

	public Cube(Context context, int typ_, int col_, Bitmap[] bitmaps_, int w_, int h_, float density) {
		typ = typ_;
		col = col_;
		bitmaps = bitmaps_;
		w = w_;
		h = h_;
		dxx = 29 * density;
		dxy = 11 * density;
		dyx = 24 * density;
		dyy = -13 * density;
		dzx = 0;
		dzy = -33 * density;
	}

	public void origin() {
		x = 0;
		y = 0;
		z = 0;
	}

	public int set_id() {
		// Packs the point into one number, x taking 41 slots from -20: (0,0,0) gives 20 + 20*41 +
		// 1 = 841, and each z level adds 1681.
		id = (x + 20) + (20 - y) * 41 + z * 41 * 41 + 1;
		return id;
	}

	/** A quarter turn round axis 1 (x), 2 (y) or 3 (z) through o. */
	public void turn(P3Dint o, int axis) {
		// Works on offsets from o; axis 3 sends (1,0,z) about (0,0,z) to (0,1,z), a counter-turn
		// in the xy plane.
		int dx = x - o.x, dy = y - o.y, dz = z - o.z;
		if (axis == 1) { y = o.y - dz; z = o.z + dy; }
		if (axis == 2) { z = o.z - dx; x = o.x + dz; }
		if (axis == 3) { x = o.x - dy; y = o.y + dx; }
	}

	// The board's middle row lies at three fifths of h, so that the whole board shows above the
	// buttons.
	public float screen_x(float cx, float cy, float cz) {
		// At density 3 and w 1920, the grid point cx 1, cy 0, cz 0 gives 960 + 87 = 1047.
		return w / 2f + cx * dxx + cy * dyx + cz * dzx;
	}

	public float screen_y(float cx, float cy, float cz) {
		return h * 0.6f + cx * dxy + cy * dyy + cz * dzy;
	}

	/** The screen outline of one visible face: 0 the top, 1 the front (low y), 2 the side (high x). */
	public Polygon outline(int face) {
		int[][] corners = face == 0 ? new int[][]{{0, 0, 1}, {1, 0, 1}, {1, 1, 1}, {0, 1, 1}}
				: face == 1 ? new int[][]{{0, 0, 0}, {1, 0, 0}, {1, 0, 1}, {0, 0, 1}}
				: new int[][]{{1, 0, 0}, {1, 1, 0}, {1, 1, 1}, {1, 0, 1}};
		Polygon p = new Polygon();
		for (int[] c : corners) p.add(screen_x(x + c[0], y + c[1], z + c[2]), screen_y(x + c[0], y + c[1], z + c[2]));
		return p;
	}

	public void draw(Canvas canvas) {
		Bitmap image = lev ? bitmaps[1] : bitmaps[IMAGE[col + 1]];
		float X = screen_x(x, y, z), Y = screen_y(x, y, z);
		// The top edge is the height of the far top corner (y+1, z+1) and the bottom that of the
		// near low corner (x+1); at density 3 the box is 159 by 171 px, and the null source
		// rectangle stretches the whole bitmap into it.
		canvas.drawBitmap(image, null, new RectF(X, Y + dyy + dzy, X + dxx + dyx, Y + dxy), null);
	}
}
