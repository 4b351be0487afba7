/*
 * Starts the app as a launcher would and lets it run, shared as helpers by AppTest. launch opens
 * the manifest's launch intent and then waitForDialog lets the first-run task finish. search fills
 * the term field, clicks Go, waits again, and opens whatever activity was started. The view
 * helpers walk the decor view depth-first, so found and shown texts come out in layout order.
 */
package com.pelnoNia.EngHanzi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start on this host, left out of the default test run: Robolectric starts the manifest's
 * application and its launcher activity as Android does, and this prints the text on the screen.
 * Given -Dterm=..., it types the term, presses Go and prints the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity main = launch();
		print(main);
		// With no term property the run prints only the start screen.
		String term = System.getProperty("term");
		if (term == null)
			return;
		Activity results = search(main, term);
		// A null result means Go started nothing, and the toast it showed explains why.
		if (results == null)
			System.out.println(ShadowToast.getTextOfLatestToast());
		else
			print(results);
	}

	/** Starts the launcher activity of the manifest and waits for the first-launch set-up. */
	static MainActivity launch() throws Exception {
		// The package manager resolves the manifest's launcher activity, so the cast holds only
		// while that activity is MainActivity.
		MainActivity main = (MainActivity) open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pelnoNia.EngHanzi"));
		waitForDialog();
		return main;
	}

	/** Types the term, presses Go and opens the results list it starts, or gives null. */
	static Activity search(MainActivity main, String term) throws Exception {
		((EditText) main.findViewById(R.id.term)).setText(term);
		find(main, main.getString(R.string.go)).performClick();
		waitForDialog();
		// Returns null when Go started no activity, which is the no-results case that AppTest
		// expects.
		Intent next = shadowOf(main).getNextStartedActivity();
		return next == null ? null : open(next);
	}

	static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start and resume, so its views exist on return.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the task behind the progress dialog end on its thread, then runs what it posted. */
	static void waitForDialog() throws InterruptedException {
		Dialog pd = ShadowDialog.getLatestDialog();
		// Polls at most 1000 times at 10 ms, about ten seconds, and then returns even if the
		// dialog still shows.
		for (int i = 0; pd.isShowing() && i < 1000; i++) {
			Thread.sleep(10);
			// Runs the tasks posted to the main looper, including the one that closes the dialog,
			// which would otherwise never run in this paused-looper test.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static TextView find(Activity a, String text) {
		// The first view in layout order whose text matches wins, so duplicate labels resolve to
		// the earlier one.
		for (TextView t : texts(a.getWindow().getDecorView()))
			if (t.getText().toString().equals(text))
				return t;
		throw new AssertionError("no view reads " + text);
	}

	/** The text views under v (buttons and fields among them), in the order they are laid out. */
	static List<TextView> texts(View v) {
		List<TextView> found = new ArrayList<TextView>();
		// Buttons and edit fields are TextViews, so they are collected here and their children, if
		// any, are never visited.
		if (v instanceof TextView)
			found.add((TextView) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				found.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return found;
	}

	/** The texts that the views under v show. */
	static List<String> shown(View v) {
		List<String> shown = new ArrayList<String>();
		for (TextView t : texts(v))
			if (t.isShown() && t.getText().length() > 0)
				shown.add(t.getText().toString());
		return shown;
	}

	static void print(Activity a) {
		System.out.println("== " + a.getClass().getSimpleName());
		for (String text : shown(a.getWindow().getDecorView()))
			System.out.println(text);
	}
}
