/*
 * Builds the game level's cells through Level, then shifts each of C[0..n] one step down in z.
 */
package com.example.blocks;

import android.content.Context;
import android.graphics.Bitmap;

/** The floor: the game level one step down. */
public class Ground extends Level {

	public Ground(Context context_, int typ, Bitmap[] bit_map, int width_, int height_, float density_) {
		super(context_, typ, bit_map, width_, height_, density_);
		create_game_level();
		for (int k = 0; k <= n; k++) C[k].move(0, 0, -1);
	}
}
