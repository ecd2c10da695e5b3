/*
 * Robolectric tests run against a launched game view. @Before starts the app and waits until it is
 * ready, then takes the view's Stones engine, so each test starts from the prepared first task,
 * 2739. The tests check free parts and the king's reach, the king variants, moving and undoing a
 * stone, collisions, colouring, Polygon, Level moves, external saving, and the counts and rules of
 * the raw files that RawDataGenerator writes.
 */
package com.example.blocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the jobs rest on: the board engine on the prepared first task, and the raw data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class StonesTest {
	Block_View view;
	Stones ST;

	@Before
	public void start() throws Exception {
		// Relaunching before every test keeps moves made in one test out of the next one.
		view = GameStart.view(GameStart.launch());
		GameStart.await_ready(view);
		ST = view.ST;
	}

	/**
	 * Same coordinate search as RawDataGenerator.cell, here over the engine's cells; -1 means no
	 * cell.
	 */
	int cell(int x, int y) {
		for (int k = 0; k <= ST.n; k++) if ((ST.CL[k].x == x) && (ST.CL[k].y == y)) return k;
		return -1;
	}

	int king_at(int nr) {
		return view.get_king_var(nr);
	}

	@Test
	public void free_parts_and_the_kings_reach() {
		// free at the start: the side board (12 cells) and the two cells right of the king
		P3Dint empty = ST.new_get_parts(0, -1, 1, false);
		assertEquals(2, empty.x);
		assertEquals(12, empty.y);
		// The expected 6 is the king's four cells plus the two free ones. Lifting the five-cell
		// stone beside it gives 11.
		ST.new_get_parts(0, -1, 0, false);
		assertEquals(6, ST.npart[ST.get_king_part(26)]);
		assertEquals(ST.get_king_part(27), ST.get_king_part(26));
		// a lifted stone frees its cells
		int beside = ST.CL[cell(4, 2)].istone;
		ST.new_get_parts(0, beside, 0, false);
		assertEquals(11, ST.npart[ST.get_king_part(26)]);

		HashSet<Integer> area = new HashSet<Integer>();
		for (int k = 0; k <= ST.n; k++) if (ST.CL[k].part == ST.get_king_part(26)) area.add(k);
		HashSet reach = view.new_check_area(0, 0, 26, area);
		assertTrue(reach.contains(26));
		assertFalse(reach.contains(27));
		// Every place the king can reach must have its whole square inside the free area.
		for (Object place : reach) {
			HashSet square = ST.get_king_set(king_at((Integer) place));
			square.removeAll(area);
			assertTrue(square.isEmpty());
		}
	}

	@Test
	public void a_king_variant_for_every_square_on_the_game_level() {
		int kings = 0;
		for (dat_saving d : ST.L1) {
			if (d.istone != 25) continue;
			kings++;
			int x = ST.CL[d.VP[0]].x, y = ST.CL[d.VP[0]].y;
			assertEquals(new HashSet<Integer>(Arrays.asList(cell(x, y), cell(x + 1, y), cell(x, y + 1), cell(x + 1, y + 1))),
					ST.get_king_set(ST.L1.indexOf(d)));
			// A king variant repeats its first cell in all of VP; the square itself comes from
			// get_king_set.
			assertEquals(d.VP[0], d.VP[4]);
		}
		assertEquals(59, kings);
		// The king variant found for place 9 must map back to place 9.
		assertEquals(9, ST.get_king_nr(king_at(9)));
	}

	@Test
	public void placed_variants_keep_their_cells_from_the_start_level_to_the_game_level() {
		Level start = new Level(view.context, 0, view.bitmaps, 0, 0, 1);
		ArrayList<dat_saving> start_vars = (ArrayList<dat_saving>) Level.read_ser_data_from_raw(view.context, "escape_variants");
		int[] solu = view.LS.get(2739).solu;
		// Status 0 is the task's start, and slot s holds stone s's variant.
		int[] old = view.new_get_status(0);
		for (int s = 0; s < 12; s++) {
			HashSet<String> on_start = new HashSet<String>(), on_game = new HashSet<String>();
			for (int nr : start_vars.get(solu[s]).VP) on_start.add(start.C[nr].x + "," + start.C[nr].y);
			for (int nr : ST.L1.get(old[s]).VP) on_game.add(ST.CL[nr].x + "," + ST.CL[nr].y);
			assertEquals(s, ST.L1.get(old[s]).istone);
			assertEquals(on_start, on_game);
		}
		// a stone moved by hand off its cells has no variant
		ST.S[0].move(20, 0, 0);
		// Recomputing the placements drops stone 0 and keeps the other 11.
		ST.get_placed_variants();
		assertEquals(-1, ST.S[0].v);
		assertEquals(11, ST.n_in);
	}

	@Test
	public void place_variant_moves_one_stone_and_back_undoes_it() {
		int[] old = view.new_get_status(0);
		// Asks for stone 3's placings from status 0 and takes the variant of the first one.
		ArrayList<Integer> placings = view.place_any_stone(0, old, 3);
		int jv = view.new_get_status(placings.get(0))[3];
		ST.place_variant(jv);
		assertEquals(jv, ST.S[3].v);
		for (Object nr : ST.get_stone_set(jv)) assertEquals(3, ST.CL[(Integer) nr].istone);
		// Cells of the old placement that the new one does not cover must be empty (-1).
		HashSet left = ST.get_stone_set(old[3]);
		left.removeAll(ST.get_stone_set(jv));
		for (Object nr : left) assertEquals(-1, ST.CL[(Integer) nr].istone);
		ST.back();
		// After back(), the placements are recomputed before stone 3's old variant is checked.
		ST.get_placed_variants();
		assertEquals(old[3], ST.S[3].v);
		for (Object nr : ST.get_stone_set(old[3])) assertEquals(3, ST.CL[(Integer) nr].istone);
	}

	@Test
	public void the_kings_collisions_per_direction_and_at_a_board_edge() {
		// at the start the stones left of and below the king
		HashSet x = view.get_king_coll_1(26, king_at(26), "x");
		assertEquals(new HashSet<Integer>(Arrays.asList(ST.CL[cell(4, 2)].istone, ST.CL[cell(4, 3)].istone)), x);
		HashSet y = view.get_king_coll_1(26, king_at(26), "y");
		assertEquals(new HashSet<Integer>(Arrays.asList(ST.CL[cell(5, 1)].istone, ST.CL[cell(6, 1)].istone)), y);
		// the main board's left edge above the side board counts as -1
		assertTrue(view.get_king_coll_1(cell(-1, 2), king_at(cell(-1, 2)), "x").contains(-1));
		assertTrue(view.get_king_coll_1(cell(2, -4), king_at(cell(2, -4)), "y").contains(-1));
		// in the side board nothing blocks the king at the exit
		assertTrue(view.get_king_coll_1(9, king_at(9), "y").isEmpty());
	}

	@Test
	public void touching_stones_never_share_a_colour() {
		// Repeated over five calls, so each call of update_colors has to keep the rule.
		for (int round = 0; round < 5; round++) {
			view.update_colors();
			for (int s = 0; s < 12; s++) {
				assertEquals(0, ST.S[s].O.z);
				assertTrue(ST.S[s].col >= 0);
				for (Object other : ST.get_neighbors_list(0, 0, 0, s)) assertNotEquals(ST.S[s].col, ST.S[(Integer) other].col);
				assertEquals(ST.S[s].col, ST.S[s].C[0].col);
			}
		}
	}

	@Test
	public void a_point_inside_the_square_is_inside() {
		Polygon square = new Polygon();
		square.add(0, 0);
		square.add(0, 10);
		square.add(10, 10);
		square.add(10, 0);
		// Points strictly inside the corners count as inside; points outside either bound do not.
		assertTrue(square.contains(3, 1, 0, 0));
		assertTrue(square.contains(7, 9, 0, 0));
		assertFalse(square.contains(12, 5, 0, 0));
		assertFalse(square.contains(-1, -1, 0, 0));
	}

	@Test
	public void a_level_moves_and_turns_with_its_last_cube() {
		Level level = new Level(view.context, 0, view.bitmaps, 0, 0, 1);
		// dx and dy are the offset from the first cube to the last. It must survive origin and
		// move(4), and turn maps (dx, dy) to (-dy, dx).
		int n = level.n, dx = level.C[n].x - level.C[0].x, dy = level.C[n].y - level.C[0].y;
		level.origin();
		assertEquals(dx, level.C[n].x - level.C[0].x);
		level.move(4);
		assertEquals(dy, level.C[n].y - level.C[0].y);
		level.turn();
		assertEquals(-dy, level.C[n].x - level.C[0].x);
		assertEquals(dx, level.C[n].y - level.C[0].y);
	}

	@Test
	public void game_data_saved_into_a_new_folder_reads_back() throws Exception {
		ArrayList<game_data> GD = new ArrayList<game_data>();
		ArrayList<int[]> stats = new ArrayList<int[]>();
		stats.add(view.new_get_status(0));
		// One status is enough to check a round trip through save_data_extern and
		// read_data_extern.
		GD.add(new game_data(2739, 1, new int[] {0}, stats));
		assertTrue(view.L.save_data_extern(view.context, "game_data", GD));
		ArrayList<game_data> back = (ArrayList<game_data>) view.L.read_data_extern(view.context, "game_data");
		assertEquals(2739, back.get(0).tasknr);
		assertTrue(Arrays.equals(view.new_get_status(0), (int[]) back.get(0).stats.get(0)));
	}

	@Test
	public void the_raw_data() {
		ArrayList<dat_saving> start_vars = (ArrayList<dat_saving>) Level.read_ser_data_from_raw(view.context, "escape_variants");
		// These counts match what RawDataGenerator writes: start variants, tilings, game variants
		// plus 59 king variants, and side pairs.
		assertEquals(2099, start_vars.size());
		assertEquals(10054, view.LS.size());
		assertEquals(2799 + 59, ST.L1.size());
		assertEquals(156, view.both.size());
		// The first tiling and one near the end must each put stone s at slot s and cover 60
		// distinct cells.
		for (int[] solu : new int[][]{view.LS.get(0).solu, view.LS.get(10051).solu}) {
			HashSet<Integer> cells = new HashSet<Integer>();
			for (int s = 0; s < 12; s++) {
				assertEquals(s, start_vars.get(solu[s]).istone);
				for (int nr : start_vars.get(solu[s]).VP) cells.add(nr);
			}
			assertEquals(60, cells.size());
		}
		myUtils utils = new myUtils();
		for (P2D pair : view.both) {
			// Game variants are sorted by stone, so a pair's first variant always holds the lower
			// stone.
			int lower = ST.L1.get(pair.x).istone, higher = ST.L1.get(pair.y).istone;
			assertTrue(lower < higher);
			assertEquals(1, utils.side[lower][higher]);
		}
		assertEquals(2739, view.GD.get(0).tasknr);
		ArrayList<Integer> shuffled = (ArrayList<Integer>) Level.read_ser_data_from_raw(view.context, "shuffled_tasks");
		// 10054 distinct values show that shuffled_tasks is a permutation of the tiling indices.
		assertEquals(new HashSet<Integer>(shuffled).size(), 10054);
		assertEquals(102, ((ArrayList) Level.read_ser_data_from_raw(view.context, "norm_list")).size());
		assertEquals(65, ((ArrayList) Level.read_ser_data_from_raw(view.context, "tasks_5_8")).size());
	}
}
