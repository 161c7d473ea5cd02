/*
 * Starts one StubServer for the whole test JVM, publishes its address in the system property
 * wisekindergarten.server, and provides waitFor, the polling loop the other helpers use for
 * replies from other threads. start is synchronized and guarded by a static field, so every test's
 * setup gets the same server back. The property has to be set before the app first reads it, which
 * is why tests call start in @Before.
 */
package com.example.wisekindergarten;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The stand-in backend for tests: started once, in-process, on a free port of 127.0.0.1, with
 * the app's server setting pointed at it before the app reads it.
 */
public final class Backend {

	/**
	 * Null until the first start, then shared by all tests in the JVM.
	 */
	private static StubServer server;

	public static synchronized StubServer start() {
		if (server == null) {
			try {
				// Port 0 asks for any free port; address() later reports the one bound.
				server = StubServer.start(0);
			} catch (IOException e) {
				// Rethrown unchecked, so callers need no throws clause and the test fails at once.
				throw new IllegalStateException(e);
			}
			System.setProperty("wisekindergarten.server", server.address());
		}
		return server;
	}

	/**
	 * Runs the main looper, a frame at a time, until the condition holds (answers arrive on other
	 * threads; lists draw their rows at the next frame).
	 */
	public static void waitFor(BooleanSupplier condition) {
		// At most 1200 rounds, each advancing looper time 16 ms and sleeping 25 ms. The wait
		// therefore gives up after about 30 s of real time (19.2 s of looper time) and returns
		// silently, leaving callers to assert.
		for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
			// Advancing looper time lets delayed posts and frame callbacks run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			try {
				// The real sleep gives other threads time to post their replies to the looper.
				Thread.sleep(25);
			} catch (InterruptedException e) {
				// The flag is restored and the loop goes on, so every later sleep throws at once
				// and the loop runs out its rounds quickly.
				Thread.currentThread().interrupt();
			}
		}
		// A final idle runs anything already due, even after a time-out.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
