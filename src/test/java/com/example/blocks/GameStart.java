/*
 * Shared set-up for the game tests, plus one test of its own that saves the start screen. launch
 * must come before await_ready: the activity starts preparing its first task, and await_ready then
 * idles the main looper until the view reports that task ready. screen combines the window and
 * every showing dialog into one bitmap, because each dialog draws in its own window.
 */
package com.example.blocks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: Robolectric is the game's host here. It launches MainActivity on a 1920 x 1080
 * landscape screen at density 3, waits until the first task is prepared, writes the screen (the
 * activity's window and each dialog showing) to target/start.png and prints what the game shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {

	/** The host's part: it knows the game's sounds and has external storage, then starts MainActivity. */
	static Activity launch() {
		// Every media source gets default info, so the shadow players accept the game's sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Ensures the external storage directory exists for the pictures the game writes there.
		Environment.getExternalStorageDirectory().mkdirs();
		// setup() runs the activity through create, start and resume.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static Block_View view(Activity activity) {
		return (Block_View) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Runs the main looper until the task that the timer thread prepares is ready. */
	static void await_ready(Block_View view) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		// Polls for up to 20 s until ready is set and start_loop is above 1. The 20 ms sleep gives
		// the timer thread time to work, while posted main-thread work runs between sleeps. On
		// timeout it returns quietly.
		while (!(view.ready && (view.start_loop > 1)) && (System.currentTimeMillis() < end)) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One last idle runs whatever the final step posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Bitmap screen(Activity activity) {
		Bitmap screen = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		activity.getWindow().getDecorView().draw(canvas);
		shadowOf(Looper.getMainLooper()).idle();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (!dialog.isShowing()) continue;
			View decor = dialog.getWindow().getDecorView();
			int gravity = dialog.getWindow().getAttributes().gravity;
			Rect at = new Rect();
			// Gravity 0 is treated as centred, and the dialog's decor is placed within the 1920 by
			// 1080 screen by its gravity.
			Gravity.apply(gravity == 0 ? Gravity.CENTER : gravity, decor.getWidth(), decor.getHeight(), new Rect(0, 0, 1920, 1080), at);
			// save and restore keep each dialog's offset from adding to the next one's.
			canvas.save();
			canvas.translate(at.left, at.top);
			decor.draw(canvas);
			canvas.restore();
		}
		return screen;
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		Block_View view = view(activity);
		await_ready(view);
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			screen(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("task " + view.tasknr + " , " + view.t + " / " + view.task_t + "   status " + view.statusnr
				+ " / " + view.previ + "   -> target/start.png");
	}
}
