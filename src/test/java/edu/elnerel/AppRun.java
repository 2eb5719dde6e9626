package edu.elnerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import edu.elnerel.util.HttpUtil;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import school.SchoolServer;

/** Runs the app as a user would: the stand-in server on this machine, taps, and waits. */
public final class AppRun {
	private static SchoolServer server;

	private AppRun() {
	}

	/** Starts the stand-in once and points the app at it, before any class reads the address. */
	public static synchronized SchoolServer server() {
		if (server == null) {
			try {
				server = new SchoolServer(0);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			HttpUtil.httpUrl = "http://127.0.0.1:" + server.port() + "/newstudent/";
		}
		return server;
	}

	/** Lets the main looper run, with the app's threads, until done holds (ten seconds at most). */
	public static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The activity that from started, checked to be of the given class, built and shown. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
