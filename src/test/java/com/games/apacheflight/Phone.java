/*
 * Drives the game activity under Robolectric the way a user would and reports what is shown. tap
 * sends touch events straight to the engine, and waitMs steps the engine at 60 updates a second
 * while advancing the main looper. back and type reach either a dialog or the activity, and screen
 * turns the scene, HUD texts, dialog title and newest toast into one line. main runs the Console
 * test through JUnitCore so a script on standard input can use the same helpers, exiting 0 only on
 * success.
 */
package com.games.apacheflight;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.LeaderboardServer;

/**
 * The phone, with Robolectric as the host: starts the game activity and plays the user's part. As a
 * program it starts the leaderboard server stand-in on the port of -Dhttp.proxyPort, then takes
 * lines from standard input (tap X Y, wait MS, back, type TEXT) and prints what shows after each.
 * The tests use the same helpers.
 */
public class Phone {
	/**
	 * Integer division makes this 16, so a frame is 16 ms rather than 16.67 and the engine
	 * advances 0.016 s per step.
	 */
	static final int FRAME_MS = 1000 / 60;

	public ActivityController<GameActivity> controller;
	public GameActivity activity;

	/** Starts the game as on a new device: the id that DefaultIdRequester keeps is forgotten. */
	public GameActivity start() {
		// Clearing the static field makes DefaultIdRequester act as on a device it has never seen.
		ReflectionHelpers.setStaticField(com.jm.leaderboard.DefaultIdRequester.class, "uniqueID", null);
		// setup runs create, start and resume; the tests expect the menu scene to exist when this
		// returns.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** A touch down and up at (x, y) of the 480 x 800 view, origin bottom left. */
	public void tap(float x, float y) {
		activity.getEngine().onTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_DOWN));
		activity.getEngine().onTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_UP));
		// Idling the main looper runs anything the touch posted to the UI thread, such as a dialog
		// or the banner's visibility, before the caller looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Frames at 60 a second, and the main looper, for ms of time, in real time. */
	public void waitMs(long ms) throws InterruptedException {
		// Rounded up to whole frames: waitMs(100) runs 7 frames, t = 0, 16, ..., 96, which is 112
		// ms of game time.
		for (long t = 0; t < ms; t += FRAME_MS) {
			activity.getEngine().onUpdate(FRAME_MS / 1000f);
			// A real sleep as well, so work on other threads, such as RequestTask's requests, gets
			// time to finish.
			Thread.sleep(FRAME_MS);
			// The looper's clock moves by the same frame, so delayed posts fall due in step with
			// the game.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		}
	}

	/** The back key, to the dialog that shows, else to the activity. */
	public void back() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A showing dialog takes the key, as on a device; a dismissed one does not.
		boolean toDialog = dialog != null && dialog.isShowing();
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
			if (toDialog) dialog.dispatchKeyEvent(event);
			else activity.dispatchKeyEvent(event);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Text into the text field of the dialog that shows, then that dialog's OK button. */
	public void type(String text) {
		// Idle first so that a dialog opened by earlier posted work is showing when it is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.nameTextField)).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The current scene's type, the HUD's texts, the title of the dialog that shows, the newest toast. */
	public String screen() {
		StringBuilder line = new StringBuilder(SceneManager.getInstance().getCurrentScene().getSceneType().name());
		HUD hud = ResourcesManager.getInstance().camera.getHUD();
		for (int i = 0; hud != null && hud.isVisible() && i < hud.getChildCount(); i++) {
			Entity child = hud.getChildByIndex(i);
			if (child.isVisible() && child instanceof Text) line.append(" | ").append(((Text) child).getText());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog part appears only while the dialog shows, but the toast part stays with the
		// newest toast even after it has gone.
		if (dialog != null && dialog.isShowing()) line.append(" | dialog: ").append(shadowOf(dialog).getTitle());
		if (ShadowToast.getTextOfLatestToast() != null) line.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
		return line.toString();
	}

	private static LeaderboardServer server;

	/** Starts the leaderboard server stand-in once, on a free port, and points the game at it. */
	public static void serve() throws IOException {
		// Port 0 lets the system pick a free port, and the server is made once per JVM. The proxy
		// properties route plain-HTTP URL connections through it, so RequestTask's requests reach
		// it.
		if (server == null) server = new LeaderboardServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	public static void main(String[] args) throws Exception {
		// The port is read from the http.proxyPort system property, which Java's HTTP connections
		// also use as their proxy port.
		new LeaderboardServer(Integer.getInteger("http.proxyPort"));
		// Running Console through JUnitCore lets RobolectricTestRunner set up the Android
		// environment the activity needs.
		Result result = new JUnitCore().run(Console.class);
		for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Console {
		@Test
		public void run() throws Exception {
			Phone phone = new Phone();
			phone.start();
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line; (line = in.readLine()) != null;) {
				// Only the first space splits the command from its argument, so type keeps the
				// spaces in its text; an unknown command does nothing but still prints the screen.
				String[] words = line.trim().split(" ", 2);
				if (words[0].equals("tap")) {
					// The two coordinates may be separated by several spaces.
					String[] xy = words[1].trim().split(" +");
					phone.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				} else if (words[0].equals("wait")) {
					phone.waitMs(Long.parseLong(words[1].trim()));
				} else if (words[0].equals("back")) {
					phone.back();
				} else if (words[0].equals("type")) {
					phone.type(words.length > 1 ? words[1] : "");
				}
				System.out.println(phone.screen());
			}
		}
	}
}
