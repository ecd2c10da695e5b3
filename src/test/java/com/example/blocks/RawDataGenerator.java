/*
 * Builds the game's raw data files by brute force on the start level and the game level, then
 * serializes each result into src/main/res/raw. variants lists every placement of each pentomino,
 * and tilings fills the start level with all 12 stones using those placements. The level is then
 * switched to the game layout. There side_pairs finds pairs of stones that fit together in cells
 * 0..11, and solve runs a best-first search for the fewest stone moves on task FIRST_TASK.
 * Everything is written with Java serialization under paths relative to the module root.
 */
package com.example.blocks;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.Random;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the game's data in src/main/res/raw from Level's cell order and the serialized classes.
 * Not a test: run it with the README's command.
 */
public class RawDataGenerator {
	static final String RAW = "src/main/res/raw/";
	/**
	 * Index into the tilings list; solve also records it as the task number, and StonesTest
	 * expects 2739 in game_data.
	 */
	static final int FIRST_TASK = 2739;

	// the 12 pentominoes in the game's numbering: L N T Y P V U W Z F X I
	static final int[][][] SHAPES = {
			{{0, 0}, {0, 1}, {0, 2}, {0, 3}, {1, 0}}, {{0, 0}, {0, 1}, {1, 1}, {1, 2}, {1, 3}},
			{{0, 2}, {1, 2}, {2, 2}, {1, 1}, {1, 0}}, {{0, 0}, {0, 1}, {0, 2}, {0, 3}, {1, 2}},
			{{0, 0}, {1, 0}, {0, 1}, {1, 1}, {0, 2}}, {{0, 0}, {1, 0}, {2, 0}, {0, 1}, {0, 2}},
			{{0, 0}, {2, 0}, {0, 1}, {1, 1}, {2, 1}}, {{0, 0}, {0, 1}, {1, 1}, {1, 2}, {2, 2}},
			{{0, 2}, {1, 2}, {1, 1}, {1, 0}, {2, 0}}, {{1, 2}, {2, 2}, {0, 1}, {1, 1}, {1, 0}},
			{{1, 0}, {0, 1}, {1, 1}, {2, 1}, {1, 2}}, {{0, 0}, {0, 1}, {0, 2}, {0, 3}, {0, 4}}};

	public static void main(String[] args) throws IOException {
		// start_vars, solutions and start_cells must be taken before create_game_level changes
		// level's cells, because game_vars and solve use the new layout.
		Level level = new Level(null, 0, new Bitmap[5], 0, 0, 1);
		ArrayList<dat_saving> start_vars = variants(level);
		ArrayList<solution_new> solutions = tilings(level, start_vars);
		Cube[] start_cells = cells(level);
		level.create_game_level();
		ArrayList<dat_saving> game_vars = variants(level);
		ArrayList<P2D> side = side_pairs(game_vars);
		System.out.println("start variants " + start_vars.size() + ", tilings " + solutions.size()
				+ ", game variants " + game_vars.size() + ", side pairs " + side.size());

		ArrayList<game_data> stored = new ArrayList<game_data>();
		stored.add(solve(level, start_cells, start_vars, game_vars, solutions.get(FIRST_TASK).solu));

		ArrayList<Integer> shuffled = new ArrayList<Integer>();
		for (int k = 0; k < solutions.size(); k++) shuffled.add(k);
		// A fixed seed gives the same permutation of tiling indices on every run.
		Collections.shuffle(shuffled, new Random(26));

		write("escape_variants", start_vars);
		write("escape_solutions", solutions);
		write("game_variants", game_vars);
		write("side_vars", side);
		write("game_data", stored);
		write("shuffled_tasks", shuffled);
		write("norm_list", task_list("st_norm"));
		write("tasks_5_8", task_list("st_5_8"));
	}

	/**
	 * Copies only the coordinates into fresh Cubes, so solve can still map start-level cell
	 * numbers to positions after level has been rebuilt.
	 */
	static Cube[] cells(Level level) {
		Cube[] copy = new Cube[level.n + 1];
		for (int k = 0; k <= level.n; k++) {
			copy[k] = new Cube(null, 0, 0, null, 0, 0, 1);
			copy[k].x = level.C[k].x;
			copy[k].y = level.C[k].y;
		}
		return copy;
	}

	/**
	 * Linear search by coordinates; -1 marks a position that has no cell, and variants relies on
	 * that to reject placements that hang off the board.
	 */
	static int cell(Level level, int x, int y) {
		for (int k = 0; k <= level.n; k++) if ((level.C[k].x == x) && (level.C[k].y == y)) return k;
		return -1;
	}

	/** Every placement of the 12 stones on the level, cells ascending, origin the first cell. */
	static ArrayList<dat_saving> variants(Level level) {
		// Within a stone, mirror (t odd) and then t/2 quarter turns (x,y)->(-y,x) give 8 forms.
		// Shifts of -12..12 on both axes then try every position. Symmetric stones repeat cell
		// sets, so seen keeps each set once per stone; the X stone, for example, gives one form
		// instead of 8.
		ArrayList<dat_saving> list = new ArrayList<dat_saving>();
		for (int s = 0; s < 12; s++) {
			HashSet<String> seen = new HashSet<String>();
			for (int t = 0; t < 8; t++) {
				int[][] form = new int[5][];
				for (int k = 0; k < 5; k++) {
					int x = SHAPES[s][k][0], y = SHAPES[s][k][1];
					if ((t & 1) == 1) x = -x;
					for (int r = 0; r < t / 2; r++) { int h = x; x = -y; y = h; }
					form[k] = new int[]{x, y};
				}
				for (int dx = -12; dx <= 12; dx++) {
					for (int dy = -12; dy <= 12; dy++) {
						// A TreeSet sorts the cell numbers, so VP comes out ascending and VP[0] is
						// the lowest cell.
						TreeSet<Integer> vp = new TreeSet<Integer>();
						for (int[] f : form) vp.add(cell(level, f[0] + dx, f[1] + dy));
						if (vp.contains(-1) || !seen.add(vp.toString())) continue;
						dat_saving d = new dat_saving();
						d.istone = s;
						int k = 0;
						for (int nr : vp) d.VP[k++] = nr;
						d.Ox = level.C[d.VP[0]].x;
						d.Oy = level.C[d.VP[0]].y;
						list.add(d);
					}
				}
			}
		}
		// Sorting by stone and then by cells makes list indices repeatable. Solutions and side
		// pairs store those indices, and side_pairs relies on the stone order.
		list.sort((a, b) -> a.istone != b.istone ? a.istone - b.istone : Arrays.compare(a.VP, b.VP));
		return list;
	}

	/** Every tiling of the level by the 12 stones, as 12 indices into vars. */
	static ArrayList<solution_new> tilings(Level level, ArrayList<dat_saving> vars) {
		ArrayList<solution_new> result = new ArrayList<solution_new>();
		ArrayList<ArrayList<Integer>> by_first = new ArrayList<ArrayList<Integer>>();
		for (int k = 0; k <= level.n; k++) by_first.add(new ArrayList<Integer>());
		// Groups placements by their lowest cell, which is the only cell tile looks up.
		for (int jv = 0; jv < vars.size(); jv++) by_first.get(vars.get(jv).VP[0]).add(jv);
		tile(vars, by_first, new boolean[level.n + 1], new boolean[12], new int[12], 0, result);
		return result;
	}

	static void tile(ArrayList<dat_saving> vars, ArrayList<ArrayList<Integer>> by_first, boolean[] full,
			boolean[] used, int[] solu, int placed, ArrayList<solution_new> result) {
		if (placed == 12) {
			result.add(new solution_new(solu));
			return;
		}
		// Every cell below first is full, so any stone that covers first without overlapping has
		// first as its lowest cell. Trying only by_first.get(first) therefore finds each tiling
		// exactly once.
		int first = 0;
		while (full[first]) first++;
		for (int jv : by_first.get(first)) {
			dat_saving d = vars.get(jv);
			if (used[d.istone]) continue;
			boolean fits = true;
			// The placement fits only if none of its five cells is already full.
			for (int nr : d.VP) fits &= !full[nr];
			if (!fits) continue;
			for (int nr : d.VP) full[nr] = true;
			used[d.istone] = true;
			solu[d.istone] = jv;
			tile(vars, by_first, full, used, solu, placed + 1, result);
			// Undoes the placement so later candidates see the same board as this call did.
			used[d.istone] = false;
			for (int nr : d.VP) full[nr] = false;
		}
	}

	/** Pairs of placements of two stones lying together in the side board (cells 0..11). */
	static ArrayList<P2D> side_pairs(ArrayList<dat_saving> vars) {
		ArrayList<P2D> pairs = new ArrayList<P2D>();
		for (int v1 = 0; v1 < vars.size(); v1++) {
			for (int v2 = v1 + 1; v2 < vars.size(); v2++) {
				dat_saving d1 = vars.get(v1), d2 = vars.get(v2);
				// VP is ascending, so VP[4] > 11 means some cell lies outside 0..11. Pairs of the
				// same stone are skipped as well.
				if ((d1.istone == d2.istone) || (d1.VP[4] > 11) || (d2.VP[4] > 11)) continue;
				HashSet<Integer> both = new HashSet<Integer>();
				for (int k = 0; k < 5; k++) { both.add(d1.VP[k]); both.add(d2.VP[k]); }
				// Ten distinct cells means the two placements don't overlap. Because vars is
				// sorted by stone, d1's stone is always the lower one.
				if (both.size() == 10) pairs.add(new P2D(v1, v2));
			}
		}
		return pairs;
	}

	/**
	 * The fewest stone moves from the task's start to the king on the exit (place 9), with the game's
	 * own moves: a stone to another placing on free cells and its own, never on the king; the king to
	 * any place of its reached area.
	 */
	static game_data solve(Level level, Cube[] start_cells, ArrayList<dat_saving> start_vars,
			ArrayList<dat_saving> game_vars, int[] solu) {
		Stones ST = new Stones(null, new Bitmap[13], 0, 0, 1);
		// Loads the game level into ST. Both find_king and the start search below need L1 to
		// contain the king's variants, which have stone number 25.
		ST.getCubes(level.n, level.C, 1, 0);
		ST.L1 = new ArrayList<dat_saving>(game_vars);
		ST.exact_var_king();
		int[] start = new int[13];
		for (int s = 0; s < 12; s++) {
			TreeSet<Integer> vp = new TreeSet<Integer>();
			// Maps each start cell to the game-level cell with the same coordinates, then find
			// picks stone s's variant on exactly those cells.
			for (int nr : start_vars.get(solu[s]).VP) vp.add(cell(level, start_cells[nr].x, start_cells[nr].y));
			start[s] = find(ST.L1, s, vp);
		}
		// The king starts on the square at (5, 2).
		start[12] = find(ST.L1, 25, new TreeSet<Integer>(ST.get_king_set(find_king(ST, cell(level, 5, 2)))));

		long[][] masks = new long[ST.L1.size()][2];
		// Two 64-bit words per variant hold its cells as bits, with cell nr at bit nr % 64 of word
		// nr / 64; this covers up to 128 cells.
		for (int jv = 0; jv < ST.L1.size(); jv++) for (int nr : ST.L1.get(jv).VP) masks[jv][nr / 64] |= 1L << (nr % 64);
		int[] king_at = new int[level.n + 1];
		for (int nr = 0; nr <= level.n; nr++) king_at[nr] = find_king(ST, nr);
		// best first: the stone moves made plus the king's distance to the exit
		HashMap<String, int[]> prev = new HashMap<String, int[]>();
		HashMap<String, Integer> steps = new HashMap<String, Integer>();
		// Each status adds the same +8 from the two offsets, so the queue order depends only on
		// steps plus the king's x + y.
		PriorityQueue<int[]> todo = new PriorityQueue<int[]>((a, b) -> cost(ST, steps, a) - cost(ST, steps, b));
		prev.put(key(start), null);
		steps.put(key(start), 0);
		todo.add(start);
		int[] goal = null;
		while ((goal == null) && !todo.isEmpty()) {
			int[] loc = todo.poll();
			for (int[] next : moves(ST, masks, king_at, loc)) {
				// Statuses are compared by key, so each board layout is expanded once and keeps
				// the first predecessor that reached it.
				if (prev.containsKey(key(next))) continue;
				prev.put(key(next), loc);
				// a king move costs no step
				steps.put(key(next), steps.get(key(loc)) + (next[14] == 25 ? 0 : 1));
				// The search stops at the first status whose king stands on place 9. If none is
				// reached, goal stays null and way stays empty.
				if (ST.get_king_nr(next[12]) == 9) { goal = next; break; }
				todo.add(next);
			}
		}
		ArrayList<int[]> way = new ArrayList<int[]>();
		for (int[] loc = goal; loc != null; loc = prev.get(key(loc))) way.add(0, loc);
		ArrayList<int[]> stats = new ArrayList<int[]>();
		int[] path = new int[way.size()];
		int t = 0;
		for (int k = 0; k < way.size(); k++) {
			int[] status = Arrays.copyOf(way.get(k), 15);
			// Slot 13 holds the index of the previous status, and slot 14 holds the stone moved
			// into this one (-1 for the start). For example, the third status (k = 2) gets 1 and
			// the stone from way.get(2)[14].
			status[13] = Math.max(k - 1, 0);
			status[14] = k == 0 ? -1 : way.get(k)[14];
			// t counts only stone moves; king moves are left out.
			if ((k > 0) && (status[14] != 25)) t++;
			stats.add(status);
			path[k] = k;
		}
		System.out.println("task " + FIRST_TASK + " solved in " + t + " stone moves, " + way.size() + " statuses");
		return new game_data(FIRST_TASK, t, path, stats);
	}

	/**
	 * Compares as sets, so the order of cells in VP doesn't matter. It throws if no variant of
	 * stone s covers exactly those cells.
	 */
	static int find(ArrayList<dat_saving> L1, int s, TreeSet<Integer> cells) {
		for (int jv = 0; jv < L1.size(); jv++) {
			TreeSet<Integer> vp = new TreeSet<Integer>();
			for (int nr : L1.get(jv).VP) vp.add(nr);
			if ((L1.get(jv).istone == s) && vp.equals(cells)) return jv;
		}
		throw new IllegalStateException("no variant of stone " + s + " on " + cells);
	}

	/**
	 * Finds a king variant by its first cell; -1 means the king has no square at nr, and moves
	 * uses that to skip places.
	 */
	static int find_king(Stones ST, int nr) {
		for (int jv = 0; jv < ST.L1.size(); jv++) {
			if ((ST.L1.get(jv).istone == 25) && (ST.L1.get(jv).VP[0] == nr)) return jv;
		}
		return -1;
	}

	static String key(int[] loc) {
		// Only placements 0..12 go into the key. Slots 13 and 14 describe how a status was
		// reached, so they are left out. A cast to char holds any index below 65536.
		char[] key = new char[13];
		for (int k = 0; k < 13; k++) key[k] = (char) loc[k];
		return new String(key);
	}

	static int cost(Stones ST, HashMap<String, Integer> steps, int[] loc) {
		Cube king = ST.CL[ST.get_king_nr(loc[12])];
		return steps.get(key(loc)) + king.x + 4 + king.y + 4;
	}

	/** The statuses one move away: int[15] with the moved stone (25 the king) at 14. */
	static ArrayList<int[]> moves(Stones ST, long[][] masks, int[] king_at, int[] loc) {
		ArrayList<int[]> result = new ArrayList<int[]>();
		long[] under = new long[2];
		// under is the union of the cells of all 12 stones, without the king.
		for (int s = 0; s < 12; s++) for (int w = 0; w < 2; w++) under[w] |= masks[loc[s]][w];
		for (int jv = 0; jv < ST.L1.size(); jv++) {
			int s = ST.L1.get(jv).istone;
			if ((s > 11) || (jv == loc[s])) continue;
			boolean fits = true;
			// A new placement of stone s must avoid the other stones' cells (under without s's own
			// current cells) and the king's square. For this reason a stone may overlap its own
			// old position.
			for (int w = 0; w < 2; w++) fits &= (masks[jv][w] & ((under[w] & ~masks[loc[s]][w]) | masks[loc[12]][w])) == 0;
			if (fits) result.add(status(loc, s, jv));
		}
		// the king: every place whose square is free and joined to the king's place
		HashSet<Integer> reached = new HashSet<Integer>();
		ArrayDeque<Integer> places = new ArrayDeque<Integer>();
		int k_nr = ST.get_king_nr(loc[12]);
		reached.add(k_nr);
		places.add(k_nr);
		while (!places.isEmpty()) {
			int p = places.poll();
			for (int dir = 1; dir < 5; dir++) {
				int np = ST.get_np(dir, p);
				if ((np < 0) || (king_at[np] < 0) || reached.contains(np)) continue;
				// The king's square at np must not overlap any stone.
				if (((masks[king_at[np]][0] & under[0]) | (masks[king_at[np]][1] & under[1])) == 0) {
					reached.add(np);
					places.add(np);
				}
			}
		}
		// Place 27 is never offered as a king target, even when it is reached.
		reached.remove(27);
		for (int p : reached) if (p != k_nr) result.add(status(loc, 25, king_at[p]));
		return result;
	}

	static int[] status(int[] loc, int stone, int jv) {
		// copyOf widens a 13-slot start to 15 slots. The king's placement goes to slot 12, and
		// every other stone's goes to its own index.
		int[] next = Arrays.copyOf(loc, 15);
		next[stone == 25 ? 12 : stone] = jv;
		next[14] = stone;
		return next;
	}

	/** The numbers of a task list string in Block_View's new_read_game_status. */
	static ArrayList<Integer> task_list(String name) throws IOException {
		String source = new String(Files.readAllBytes(Paths.get("src/main/java/com/example/blocks/Block_View.java")));
		// Reads the list straight from the Java source text. If the pattern is missing, m.group
		// throws IllegalStateException.
		Matcher m = Pattern.compile("String " + name + " = \"([0-9,]*)\"").matcher(source);
		m.find();
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (String nr : m.group(1).split(",")) list.add(Integer.parseInt(nr));
		return list;
	}

	static void write(String name, Object data) throws IOException {
		// The output path is relative, so the program must run from the module root.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(RAW + name + ".ser"))) {
			out.writeObject(data);
		}
	}
}
