/*
 * Drives the game end to end under Robolectric. The 640x360 dp landscape xxhdpi qualifiers give a
 * 1920 by 1080 px screen at density 3, so the fixed tap points hit the same spots on every run.
 * Each test gets a fresh MainActivity from GameStart and waits until its first task is prepared.
 * Progress is kept in the "test_user_26" preferences, which outlive restart() within one test, and
 * the checks read Block_View's fields and its Stones ST directly.
 */
package com.example.blocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The game's jobs, run as a player runs them: taps on the board, its buttons and its dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class BlocksGameTest {
	// the three buttons: help (left), king (middle), next (right)
	static final int HELP_X = 1340, KING_X = 1570, NEXT_X = 1800, BUTTON_Y = 1000;
	/**
	 * Index s is the dialog button that picks stone s.
	 */
	static final int[] STONE_IDS = {R.id.stone_0, R.id.stone_1, R.id.stone_2, R.id.stone_3, R.id.stone_4, R.id.stone_5,
			R.id.stone_6, R.id.stone_7, R.id.stone_8, R.id.stone_9, R.id.stone_10, R.id.stone_11};
	Activity activity;
	Block_View view;

	@Before
	public void start() throws Exception {
		activity = GameStart.launch();
		view = GameStart.view(activity);
		GameStart.await_ready(view);
	}

	void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Runs what the touch handling posted to the main thread before the caller checks any
		// state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void choose_stone(int stone) {
		// No looper idle follows the click; callers read its result at once.
		view.stone_dialog.findViewById(STONE_IDS[stone]).performClick();
	}

	/** Taps "next" until the board shows the status whose slot holds variant jv. */
	void next_until(int slot, int jv) {
		// Gives up after best_list.size() + 1 taps, reading location after each tap.
		for (int k = 0; k <= view.best_list.size(); k++) {
			tap(NEXT_X, BUTTON_Y);
			if (view.location[slot] == jv) return;
		}
		throw new AssertionError("no status with variant " + jv + " at " + slot + " in " + view.best_list);
	}

	/** Plays the stored solution of the first task with the stone dialog, the king and next. */
	void play_stored_solution() {
		game_data solution = view.GD.get(0);
		// stats[0] is the start status, so the replay begins with the first change.
		for (int k = 1; k < solution.stats.size(); k++) {
			int[] status = (int[]) solution.stats.get(k);
			// Slot 14 names the piece moved in that status: 25 for the king, whose variant is in
			// slot 12, or else the stone whose variant is in its own slot.
			if (status[14] == 25) {
				tap(KING_X, BUTTON_Y);
				// Reaching the exit finishes the task and ends the replay early.
				if (view.finished) return;
				next_until(12, status[12]);
			} else {
				choose_stone(status[14]);
				next_until(status[14], status[status[14]]);
			}
		}
	}

	HashSet<Integer> cells_of_stones_but(int[] loc, int stone) {
		HashSet<Integer> cells = new HashSet<Integer>();
		// The cells of all stones but one, plus the king's four, as placed in the status loc.
		for (int s = 0; s < 12; s++) if (s != stone) cells.addAll(view.ST.get_stone_set(loc[s]));
		cells.addAll(view.ST.get_king_set(loc[12]));
		return cells;
	}

	void restart() throws Exception {
		// The preferences survive, so the new activity resumes the stored progress.
		activity = GameStart.launch();
		view = GameStart.view(activity);
		GameStart.await_ready(view);
	}

	@Test
	public void start_prepares_and_draws_the_first_task() {
		// Draws into a full-screen bitmap, so any failure while drawing fails the test.
		view.draw(new Canvas(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)));
		assertEquals(2739, view.tasknr);
		assertEquals(0, view.statusnr);
		assertEquals(12, view.ST.n_in);
		// The king's variant has its first cell at level cell 26.
		assertEquals(26, view.ST.get_king_nr(view.ST.S[25].v));
		assertTrue(view.stone_dialog.isShowing());
		assertTrue(view.how_to_dialog.isShowing());
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-420dpi")
	public void a_density_between_the_handled_ones_takes_the_lower_design() {
		// At 420 dpi the 640 dp width is 1680 px, yet VIEW_WIDTH is expected to be 1280.
		assertEquals(1280, view.VIEW_WIDTH);
		assertEquals(12, view.ST.n_in);
	}

	@Test
	public void a_tap_on_the_how_to_picture_turns_the_page() {
		view.how_to_dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup pages = (ViewGroup) view.how_to_dialog.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) pages.getChildAt(0);
		TextView text = (TextView) layout.getChildAt(1);
		String[] texts = view.language == 0 ? view.how_to_de : view.how_to_en;
		assertEquals(texts[0], text.getText().toString());
		// The picture is child 0 and the text child 1 of the dialog's layout; a click on the
		// picture moves both to page 1.
		layout.getChildAt(0).performClick();
		assertEquals(texts[1], text.getText().toString());
		assertEquals(R.drawable.how_to_1, shadowOf(((ImageView) layout.getChildAt(0)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void a_chosen_stone_gets_its_placings_and_next_shows_them() {
		choose_stone(0);
		assertFalse(view.best_list.isEmpty());
		int[] start = view.new_get_status(0);
		// Every listed status moves stone 0 to a new variant that is clear of the other stones and
		// the king as they stood at the start.
		for (int status : view.best_list) {
			int[] loc = view.new_get_status(status);
			assertNotEquals(start[0], loc[0]);
			HashSet<Integer> cells = view.ST.get_stone_set(loc[0]);
			cells.retainAll(cells_of_stones_but(start, 0));
			assertTrue(cells.isEmpty());
		}
		tap(NEXT_X, BUTTON_Y);
		// The first tap on next shows the first listed status.
		assertEquals(view.best_list.get(0).intValue(), view.statusnr);
		assertEquals(view.location[0], view.ST.S[0].v);
	}

	@Test
	public void the_king_button_lists_the_places_the_king_reaches() {
		choose_stone(2);
		tap(NEXT_X, BUTTON_Y);
		tap(KING_X, BUTTON_Y);
		HashSet<Integer> places = new HashSet<Integer>();
		// The king's reach is the set of first cells of all listed king variants.
		for (int status : view.best_list) places.add(view.ST.get_king_nr(view.new_get_status(status)[12]));
		// With typ 0 and no lifted stone, the king's own cells count as free, so the flood
		// includes the part under it, cell 26.
		view.ST.new_get_parts(0, -1, 0, false);
		HashSet<Integer> area = new HashSet<Integer>();
		for (int k = 0; k <= view.ST.n; k++) if (view.ST.CL[k].part == view.ST.get_king_part(26)) area.add(k);
		// The listed places must equal what new_check_area finds in that part, the start cell
		// among them.
		assertEquals(view.new_check_area(0, 0, 26, area), places);
		assertTrue(places.contains(26));
	}

	@Test
	public void the_king_on_the_exit_solves_the_task_and_the_next_one_is_prepared() throws Exception {
		play_stored_solution();
		// Solved tasks are kept as ",task_count" entries in st_solved.
		assertTrue(view.st_solved.contains(",2739_"));
		GameStart.await_ready(view);
		assertEquals(1001, view.tasknr);
		// The next task's index, 1, is saved at once.
		assertEquals(1, activity.getSharedPreferences("test_user_26", Context.MODE_PRIVATE).getInt("st_task_index", 0));
	}

	@Test
	public void a_tap_on_the_empty_middle_goes_to_the_next_task_and_a_restart_resumes_there() throws Exception {
		tap(700, 750);
		GameStart.await_ready(view);
		assertEquals(1001, view.tasknr);
		int[] second_start = view.new_get_status(0);
		choose_stone(0);
		for (int status : view.best_list) {
			int[] loc = view.new_get_status(status);
			// Choosing stone 0 varies only slot 0; slots 1..12 stay as they were at the start of
			// task 1001.
			for (int s = 1; s < 13; s++) assertEquals(second_start[s], loc[s]);
		}
		tap(700, 750);
		GameStart.await_ready(view);
		assertEquals(5801, view.tasknr);
		restart();
		// The restart resumes at the last task shown, with index 2.
		assertEquals(5801, view.tasknr);
		assertEquals(2, view.task_index);
		// hardness 1: the task after 2547 is 5074
		activity.getSharedPreferences("test_user_26", Context.MODE_PRIVATE).edit().putInt("hardness", 1)
				.putInt("st_task_index", 238).putInt("st_task", 2547).commit();
		// With hardness 1, index 238 and task 2547 stored, the next task must be 5074 with all 12
		// stones placed.
		restart();
		tap(700, 750);
		GameStart.await_ready(view);
		assertEquals(5074, view.tasknr);
		assertTrue(view.ready);
		assertEquals(12, view.ST.n_in);
	}

	@Test
	public void the_help_button_tells_the_task_count_hardness_task_and_index() {
		tap(HELP_X, BUTTON_Y);
		// The message shows the task count, the hardness, the task number and the task index.
		assertEquals("  tasks 59 H 0 T 2739 I 0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void the_left_third_opens_the_digit_pad_and_king_and_next_clear_its_digits() {
		tap(500, 750);
		assertTrue(view.ch_clicked);
		// Tapping the centres of Z3 and then Z7 builds "37" in st_change; the king and next taps
		// each empty it.
		tap(view.Z3.centerX(), view.Z3.centerY());
		tap(view.Z7.centerX(), view.Z7.centerY());
		assertEquals("37", view.st_change);
		tap(KING_X, BUTTON_Y);
		assertEquals("", view.st_change);
		tap(view.Z1.centerX(), view.Z1.centerY());
		assertEquals("1", view.st_change);
		tap(NEXT_X, BUTTON_Y);
		assertEquals("", view.st_change);
	}

	@Test
	public void the_right_side_saves_the_board_picture_and_runs_the_search() {
		File picture = new File(Environment.getExternalStorageDirectory() + "/t 2739_0.png");
		// Deleted first, so that only this tap can create it.
		picture.delete();
		tap(1800, 700);
		assertTrue(picture.exists());
		// the search starts once two stones lie in the side board
		choose_stone(1);
		tap(NEXT_X, BUTTON_Y);
		choose_stone(3);
		tap(NEXT_X, BUTTON_Y);
		// Both stones now lie left of the board, each with its origin x below -1.
		assertTrue((view.ST.S[1].O.x < -1) && (view.ST.S[3].O.x < -1));
		// A tap near the top right runs the search, which must list statuses and leave t at 3.
		tap(1850, 100);
		assertFalse(view.best_list.isEmpty());
		assertEquals(3, view.t);
	}

	@Test
	public void the_stone_dialog_side_and_back_buttons() {
		choose_stone(0);
		view.stone_dialog.findViewById(R.id.side_btn).performClick();
		// The side button plays the rotate sound.
		assertEquals(R.raw.rotate, shadowOf(view.player).getSourceResId());
		tap(NEXT_X, BUTTON_Y);
		int shown = view.actual;
		view.stone_dialog.findViewById(R.id.back_btn).performClick();
		// back puts the shown status on temp_list, and check_stone_placings then drops it from
		// best_list.
		assertTrue(view.temp_list.contains(shown));
		view.check_stone_placings();
		assertFalse(view.best_list.contains(shown));
	}

	@Test
	public void a_stone_with_no_other_placing_is_a_bad_choice() {
		ArrayList<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Collects every MediaPlayer the game creates, in creation order.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		choose_stone(11);
		// Stone 11 has no other placing at the start of task 2739.
		assertTrue(view.best_list.isEmpty());
		tap(NEXT_X, BUTTON_Y);
		assertTrue(view.bad);
		assertEquals(R.raw.error, shadowOf(view.player).getSourceResId());
		// each player but the one playing is released
		for (int k = 0; k < players.size() - 1; k++) assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(k)).getState());
	}

	@Test
	public void a_tap_on_a_stone_is_a_hit_and_on_the_floor_is_none() {
		for (int s = 0; s < 12; s++) {
			Cube c = view.ST.S[s].C[2];
			int x = (int) c.screen_x(c.x + 0.5f, c.y + 0.5f, c.z + 1), y = (int) c.screen_y(c.x + 0.5f, c.y + 0.5f, c.z + 1);
			// Aims at the middle of the top face of each stone's cube 2.
			assertEquals(s, view.ST.handleActionDown(0, x, y).x);
		}
		Cube floor = view.G.C[0];
		// A floor point at grid (-3.5, -3.5), where no cube is expected.
		assertEquals(-1, view.ST.handleActionDown(0, (int) floor.screen_x(-3.5f, -3.5f, 0), (int) floor.screen_y(-3.5f, -3.5f, 0)).x);
	}

	@Test
	public void the_options_dialog_buttons() throws Exception {
		// With check_typ 0 the help button opens the options dialog instead of the message.
		view.check_typ = 0;
		// Dismissed, so the later isShowing check on it sees only what btn_4_1 does.
		view.how_to_dialog.dismiss();
		tap(HELP_X, BUTTON_Y);
		assertTrue(view.options_dialog.isShowing());
		// Each btn_k_2 sets hardness k.
		view.options_dialog.findViewById(R.id.btn_4_2).performClick();
		assertEquals(4, view.hardness);
		view.options_dialog.findViewById(R.id.btn_1_2).performClick();
		assertEquals(1, view.hardness);
		view.options_dialog.findViewById(R.id.btn_2_2).performClick();
		assertEquals(2, view.hardness);
		view.options_dialog.findViewById(R.id.btn_3_2).performClick();
		assertEquals(3, view.hardness);
		view.options_dialog.findViewById(R.id.btn_4_1).performClick();
		assertTrue(view.how_to_dialog.isShowing());
		view.options_dialog.findViewById(R.id.btn_1_1).performClick();
		// btn_1_1 leaves best_list one shorter than status and closes the dialog.
		assertEquals(view.status - 1, view.best_list.size());
		assertFalse(view.options_dialog.isShowing());
	}

	@Test
	public void statistics_draw_the_solved_tasks() throws Exception {
		play_stored_solution();
		GameStart.await_ready(view);
		view.options_dialog.show();
		// btn_2_1 opens the statistics; the task stays 2739 and the picture is 1600 px wide.
		view.options_dialog.findViewById(R.id.btn_2_1).performClick();
		assertEquals(2739, view.tasknr);
		assertTrue(view.show_statistic);
		assertEquals(1600, view.stats_img.getWidth());
	}

	@Test
	public void a_replay_replaces_the_tasks_entry_in_the_solved_list() throws Exception {
		// nothing solved yet: the statistics keep the task
		view.options_dialog.show();
		view.options_dialog.findViewById(R.id.btn_2_1).performClick();
		assertEquals(2739, view.tasknr);
		// Seeds two solved entries, with 2739 first.
		activity.getSharedPreferences("test_user_26", Context.MODE_PRIVATE).edit().putString("tasks", ",2739_20,1001_8").commit();
		restart();
		view.options_dialog.show();
		view.options_dialog.findViewById(R.id.btn_2_1).performClick();
		// A tap on the statistics picks a task to replay.
		tap(1400, 600);
		assertTrue(view.replay);
		play_stored_solution();
		// The replayed task's old entry is removed and a new one follows 1001's; st_solved doubles
		// as the failure message.
		assertTrue(view.st_solved, view.st_solved.matches(",1001_8,2739_[0-9]+"));
	}

	@Test
	public void the_solution_button_replays_the_stored_solution_of_the_first_task() {
		view.options_dialog.show();
		view.options_dialog.findViewById(R.id.btn_3_1).performClick();
		// The timer is stopped and its task run by hand, so the animation steps run on the test
		// thread until the stored statuses are used up.
		view.timing.cancel();
		while (view.loop < view.D.stats.size()) view.timing_task.run();
		int[] last = (int[]) view.D.stats.get(view.D.stats.size() - 1);
		// The king ends with its first cell on cell 9.
		assertEquals(9, view.ST.get_king_nr(last[12]));
		for (int s = 0; s < 12; s++) assertEquals(last[s], view.ST.S[s].v);
		// S[25].v is recomputed from the king's cubes before it is compared.
		view.ST.get_placed_variants();
		assertEquals(last[12], view.ST.S[25].v);
	}

	@Test
	public void another_task_has_no_solution_to_show() throws Exception {
		tap(700, 750);
		GameStart.await_ready(view);
		view.options_dialog.show();
		view.options_dialog.findViewById(R.id.btn_3_1).performClick();
		// Task 1001 has no stored solution, so only a toast appears.
		assertEquals(" Sorry, there is no animation yet for this task.", ShadowToast.getTextOfLatestToast());
	}
}
