/*
 * Keeps the stones and the king as cubes on the level cells CL and derives per-cell flags from
 * them. set_flags rebuilds istone, stone and part from the cube positions, so methods that move
 * stones or read flags call it first. new_get_parts then floods the free cells into parts, which
 * get_king_part and get_stones_at_border read. Variants in L1 are matched to cells by cell number,
 * and one back-to-front cube order serves both drawing and touch hit tests.
 */
package com.example.blocks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The board engine: the stones S[0..11] and the king S[25] on the cells CL[0..n] of the current
 * level, with L1 the list of their variants (placings).
 */
public class Stones {
	// neighbour steps per direction 1..4: x-1, x+1, y-1, y+1
	private static final int[] DX = {0, -1, 1, 0, 0};
	private static final int[] DY = {0, 0, 0, -1, 1};
	/**
	 * One fill colour per stone 0..11 for draw_2D.
	 */
	private static final int[] COLORS = {0xffe6194b, 0xff3cb44b, 0xff4363d8, 0xfff58231, 0xff911eb4, 0xff46f0f0,
			0xfff032e6, 0xff9a6324, 0xff008080, 0xff800000, 0xff808000, 0xff000075};

	/**
	 * Slots 12..24 are built too, but only 0..11 and 25 take part in flags, drawing and hit tests.
	 */
	public Stone[] S = new Stone[26];
	public Cube[] CL;
	public int n = -1;
	public ArrayList<dat_saving> L1 = new ArrayList<dat_saving>();
	public int count = 0, n_in = 0, parts = 0, king_var = -1;
	/**
	 * Cell count per part, indexed by the part numbers new_get_parts hands out.
	 */
	public int[] npart = new int[145];

	public Stones(Context context, Bitmap[] bitmaps, int w, int h, float density) {
		for (int k = 0; k < 26; k++) S[k] = new Stone(context, k, bitmaps, w, h, density);
	}

	public void getCubes(int n_, Cube[] C, int typ, int jv_max) {
		CL = C;
		n = n_;
	}

	/**
	 * Matches on x and y only, so a cube at any height maps to the level cell at its x and y; the
	 * first match wins.
	 */
	public int get_level_pt_nr(P3Dint p) {
		for (int k = 0; k <= n; k++) {
			if ((CL[k].x == p.x) && (CL[k].y == p.y)) return k;
		}
		return -1;
	}

	/**
	 * Linear scan for the cell one step from nr in direction dir; dir 0 has offset (0,0) and finds
	 * the first cell at nr's own x and y.
	 */
	public int get_np(int dir, int nr) {
		for (int k = 0; k <= n; k++) {
			if ((CL[k].x == CL[nr].x + DX[dir]) && (CL[k].y == CL[nr].y + DY[dir])) return k;
		}
		return -1;
	}

	public int get_np_2(int dir, int nr) {
		// Keeps an out-of-range nr from indexing CL.
		if ((nr < 0) || (nr > n)) return -1;
		return get_np(dir, nr);
	}

	/** Makes the cell flags again from where the stones and the king lie. */
	void set_flags() {
		// Resets every cube in CL, not only 0..n; part -1 is what marks a cell as unvisited for
		// new_get_parts.
		for (Cube c : CL) {
			c.stone = false;
			c.istone = -1;
			c.part = -1;
		}
		// The king, index 25, is marked last, so it takes a cell it shares with a stone, and its
		// cells keep stone false.
		for (int s = 0; s < 26; s++) {
			if ((s > 11) && (s < 25)) continue;
			for (Cube c : S[s].C) {
				int nr = get_level_pt_nr(c);
				if (nr < 0) continue;
				CL[nr].istone = s;
				if (s < 12) CL[nr].stone = true;
			}
		}
	}

	public void place_variant(int jv) {
		dat_saving d = L1.get(jv);
		S[d.istone].place(d, jv, CL);
		count++;
		set_flags();
	}

	public void back() {
		// Each stone returns to its last keep(): after place_variant this undoes that placing, and
		// only one step is ever saved.
		for (Stone s : S) s.back();
		set_flags();
	}

	/** The index in L1 of stone s's variant on the cells its cubes lie on now, -1 when none. */
	int find_variant(int s) {
		HashSet<Integer> cells = new HashSet<Integer>();
		for (Cube c : S[s].C) {
			int nr = get_level_pt_nr(c);
			// A cube off the level cannot match any variant.
			if (nr < 0) return -1;
			cells.add(nr);
		}
		for (int jv = 0; jv < L1.size(); jv++) {
			dat_saving d = L1.get(jv);
			// Sets compare cells in any order; the king's repeated fifth cell collapses, so both
			// sides hold four cells.
			if ((d.istone == s) && cells.equals(get_stone_set(jv))) return jv;
		}
		return -1;
	}

	public void get_placed_variants_1() {
		n_in = 0;
		for (int s = 0; s < 12; s++) {
			S[s].v = find_variant(s);
			if (S[s].v > -1) n_in++;
		}
	}

	public void get_placed_variants() {
		get_placed_variants_1();
		S[25].v = find_variant(25);
	}

	/**
	 * Splits the free cells into edge-connected parts. Stone i0 (when >= 0) counts as lifted; typ 0
	 * counts the king's cells free too. Returns x = the number of parts, y = the largest part's size.
	 */
	public P3Dint new_get_parts(int act, int i0, int typ, boolean flag) {
		set_flags();
		P3Dint result = new P3Dint();
		parts = 0;
		Arrays.fill(npart, 0);
		for (int k = 0; k <= n; k++) {
			// Each unvisited free cell starts a new part.
			if ((CL[k].part > -1) || !is_free(k, i0, typ)) continue;
			ArrayDeque<Integer> todo = new ArrayDeque<Integer>();
			CL[k].part = parts;
			todo.add(k);
			// Breadth-first flood over the four edge neighbours; a cell is labelled when queued,
			// so it is queued only once.
			while (!todo.isEmpty()) {
				int nr = todo.poll();
				npart[parts]++;
				for (int dir = 1; dir < 5; dir++) {
					int np = get_np(dir, nr);
					if ((np > -1) && (CL[np].part == -1) && is_free(np, i0, typ)) {
						CL[np].part = parts;
						todo.add(np);
					}
				}
			}
			// Example: free regions of 3 and 5 cells give x 2 and y 5; with no free cell the
			// result is (0, 0).
			if (npart[parts] > result.y) result.y = npart[parts];
			parts++;
		}
		result.x = parts;
		return result;
	}

	boolean is_free(int k, int i0, int typ) {
		int is = CL[k].istone;
		return (is == -1) || ((i0 >= 0) && (is == i0)) || ((typ == 0) && (is == 25));
	}

	public int get_king_part(int nr) {
		return CL[nr].part;
	}

	public int get_king_nr(int jv) {
		// For a king variant this is the lower-left cell of its square.
		return L1.get(jv).VP[0];
	}

	public HashSet get_king_set(int jv) {
		HashSet<Integer> king = new HashSet<Integer>();
		// Only the first four cells, since the fifth repeats the first.
		for (int k = 0; k < 4; k++) king.add(L1.get(jv).VP[k]);
		return king;
	}

	public HashSet get_stone_set(int jv) {
		HashSet<Integer> stone = new HashSet<Integer>();
		for (int k = 0; k < 5; k++) stone.add(L1.get(jv).VP[k]);
		return stone;
	}

	/** Appends one king variant per cell whose 2x2 square, with that cell lower left, is on the level. */
	public void exact_var_king() {
		for (int k = 0; k <= n; k++) {
			int right = get_np(2, k), up = get_np(4, k);
			// Needs the right, upper and upper-right cells, the last found as the upper neighbour
			// of the right one.
			if ((right < 0) || (up < 0) || (get_np(4, right) < 0)) continue;
			dat_saving d = new dat_saving();
			d.istone = 25;
			// The cell order matches the king's cube layout, so place puts each cube on its own
			// corner.
			d.VP = new int[]{k, right, up, get_np(4, right), k};
			d.Ox = CL[k].x;
			d.Oy = CL[k].y;
			L1.add(d);
		}
	}

	/** The stones 0..11 other than stone with a cube at its height on the same or an adjacent cell. */
	public ArrayList get_neighbors_list(int typ, int js, int jg, int stone) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int s = 0; s < 12; s++) {
			if ((s != stone) && touch(S[s], S[stone])) list.add(s);
		}
		return list;
	}

	boolean touch(Stone a, Stone b) {
		for (Cube ca : a.C)
			for (Cube cb : b.C)
				if ((ca.z == cb.z) && (Math.abs(ca.x - cb.x) + Math.abs(ca.y - cb.y) <= 1)) return true;
		return false;
	}

	public HashSet get_neighbors_set(int stone) {
		return new HashSet(get_neighbors_list(0, 0, 0, stone));
	}

	/** The stones 0..11 beside a cell of the given part. */
	public HashSet get_stones_at_border(int t, int part) {
		HashSet<Integer> border = new HashSet<Integer>();
		for (int k = 0; k <= n; k++) {
			if (CL[k].part != part) continue;
			for (int dir = 1; dir < 5; dir++) {
				int np = get_np(dir, k);
				// Only stones 0..11 are collected; free cells and the king are left out. Part
				// numbers come from the last new_get_parts.
				if ((np > -1) && (CL[np].istone > -1) && (CL[np].istone < 12)) border.add(CL[np].istone);
			}
		}
		return border;
	}

	/** The cell of variant jv nearest to the mean of its cells. */
	public int get_stone_center(int jv) {
		int[] vp = L1.get(jv).VP;
		float mx = 0, my = 0;
		for (int nr : vp) {
			// The mean is taken over all five entries, so the king's first cell weighs twice.
			mx += CL[nr].x / 5f;
			my += CL[nr].y / 5f;
		}
		int best = vp[0];
		for (int nr : vp) {
			// The strict less-than keeps the earlier cell on a tie. Example: cells x 0..4 at y 0
			// give mean (2, 0) and the middle cell.
			if (Math.hypot(CL[nr].x - mx, CL[nr].y - my) < Math.hypot(CL[best].x - mx, CL[best].y - my)) best = nr;
		}
		return best;
	}

	/** The cell behind nr seen from the exit: per 0 along x, per 1 along y. */
	public int get_behind(int per, int nr) {
		return per == 0 ? get_np(2, nr) : get_np(4, nr);
	}

	ArrayList<Cube> cubes_in_drawing_order() {
		ArrayList<Cube> cubes = new ArrayList<Cube>();
		for (int s = 0; s < 26; s++) {
			if ((s < 12) || (s == 25)) cubes.addAll(Arrays.asList(S[s].C));
		}
		// Painter's order: lower layers first, then higher y (further up the screen) before lower,
		// then x rising, so nearer cubes are drawn over farther ones.
		cubes.sort((a, b) -> a.z != b.z ? a.z - b.z : a.y != b.y ? b.y - a.y : a.x - b.x);
		return cubes;
	}

	public void draw(Canvas canvas) {
		for (Cube c : cubes_in_drawing_order()) c.draw(canvas);
	}

	/** x = the stone (0..11, 25) whose drawn cube covers the screen point, else -1. */
	public P3Dint handleActionDown(int typ, int x, int y) {
		P3Dint P = new P3Dint();
		P.x = -1;
		ArrayList<Cube> cubes = cubes_in_drawing_order();
		// Tested from the last drawn cube back, so the cube on top at that point wins.
		for (int k = cubes.size() - 1; k >= 0; k--) {
			Cube c = cubes.get(k);
			for (int face = 0; face < 3; face++) {
				if (c.outline(face).contains(x, y, 0, 0)) {
					// Point.equals compares x and y only: the cube itself is looked for
					for (int s = 0; s < 26; s++) {
						for (Cube own : S[s].C) if (own == c) P.x = s;
					}
					return P;
				}
			}
		}
		return P;
	}

	/** The board seen from above: a square per cell, coloured by the stone on it. */
	public void draw_2D(int w, int h, int typ, int tasknr, Canvas canvas) {
		Paint paint = new Paint();
		// Fits a 13 by 10 grid: at 1920 by 1080, size is min(147.7, 108) = 108, so cell (0,0)
		// lands at left 540, top 432; x -5 is the first column and y 4 the top row.
		float size = Math.min(w / 13f, h / 10f);
		set_flags();
		for (int k = 0; k <= n; k++) {
			int is = CL[k].istone;
			paint.setColor(is == 25 ? Color.rgb(255, 190, 0) : is > -1 ? COLORS[is] : Color.rgb(235, 235, 235));
			float left = (CL[k].x + 5) * size, top = (4 - CL[k].y) * size;
			canvas.drawRect(left + 1, top + 1, left + size - 1, top + size - 1, paint);
		}
		paint.setColor(Color.BLACK);
		paint.setTextSize(size / 2);
		canvas.drawText("Task " + tasknr, size / 4, h - size / 2, paint);
	}

	/** The statistics: a bar per step count 8..16 and the figures written. */
	public void draw_bars(int min, int max, int count, int[] counts, int av1, String st_av, int c_16, int result, Canvas canvas) {
		Paint paint = new Paint();
		paint.setTextSize(40);
		// Starting at 1 keeps the division defined when all counts are 0. The tallest bar is 400
		// px, so counts 2 and 4 give bars 200 and 400 px high.
		int most = 1;
		for (int c : counts) most = Math.max(most, c);
		for (int k = 0; k < counts.length; k++) {
			float left = 100 + k * 150, bottom = 550;
			paint.setColor(Color.rgb(0, 112, 192));
			canvas.drawRect(left, bottom - 400f * counts[k] / most, left + 100, bottom, paint);
			paint.setColor(Color.BLACK);
			canvas.drawText("" + (k + 8), left + 30, bottom + 50, paint);
			canvas.drawText("" + counts[k], left + 30, bottom - 400f * counts[k] / most - 10, paint);
		}
		canvas.drawText("tasks " + count + "  min " + min + "  max " + max + "  average " + st_av + "  above 16 " + c_16
				+ "  most steps in task " + result, 100, 60, paint);
	}
}
