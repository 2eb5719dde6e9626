package edu.elnerel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import edu.elnerel.frame.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README): the stand-in server on this machine, then the app from its launcher
 * activity, printing what the screen shows. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		System.out.println("server: " + AppRun.server().port());
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppRun.await(() -> main.getSharedPreferences("pageXX", 0).contains("allPageNoXX"));
		System.out.println("== " + main.getLocalClassName() + " (" + main.getTitle() + ")");
		print(main.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
