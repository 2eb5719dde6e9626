package edu.elnerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import edu.elnerel.util.HttpUtil;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import school.SchoolServer;

/** Runs the app as a user would: the stand-in server on this machine, taps, and waits. */
public final class AppRun {
	/**
	 * Shared by every test in the run and started on first use.
	 */
	private static SchoolServer server;

	private AppRun() {
	}

	/** Starts the stand-in once and points the app at it, before any class reads the address. */
	public static synchronized SchoolServer server() {
		if (server == null) {
			try {
				// The address is built from port(), so no fixed port is assumed.
				server = new SchoolServer(0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			// Ends in a slash because the app appends paths such as "ClientServlet?..." to it
			// directly.
			HttpUtil.httpUrl = "http://127.0.0.1:" + server.port() + "/newstudent/";
		}
		return server;
	}

	/** Runs the steps with the app pointed at url, then points it back. */
	public static void at(String url, Runnable steps) {
		String was = HttpUtil.httpUrl;
		HttpUtil.httpUrl = url;
		try {
			steps.run();
		} finally {
			HttpUtil.httpUrl = was;
		}
	}

	/** An address on the stand-in's port that answers every call with 404. */
	public static String missing() {
		return "http://127.0.0.1:" + server().port() + "/missing/";
	}

	/** Runs the steps with the app pointed at a server that answers every call with 200 and no body. */
	public static void atEmptyReplies(Runnable steps) throws IOException {
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", exchange -> {
			// A length of -1 sends no body, so the app's readLine returns null.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		empty.start();
		try {
			at("http://127.0.0.1:" + empty.getAddress().getPort() + "/newstudent/", steps);
		} finally {
			empty.stop(0);
		}
	}

	/** Lets the main looper run, with the app's threads, until done holds (ten seconds at most). */
	public static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs the Handler messages that the app's threads queued on the paused main looper.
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
