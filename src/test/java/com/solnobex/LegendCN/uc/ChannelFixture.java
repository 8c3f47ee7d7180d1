package com.solnobex.LegendCN.uc;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.uc.gamesdk.UCGameSDK;
import gameserver.GameServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Fresh channel state for each test, the game server stand-in, and Main opened as the game uses it. */
abstract class ChannelFixture {
	GameServer server;
	ActivityController<Main> controller;

	@Before
	public void freshState() throws Exception {
		// Statics outlive a test in the same JVM, so each singleton is nulled and the next test
		// starts from scratch.
		setStatic(UCHandler.class, "instance");
		setStatic(UCGameSDK.class, "sdk");
		setStatic(WiiPay.DBOpenHelper.class, "mInstance");
		Config.ucConfig = null;
		WiiPay.bxpay = null;
		// A new server on a free port for each test, so one test's notices never reach another's.
		server = new GameServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens Main and sets the game's fields, as the game does after its own login. */
	Main open() {
		// setup() runs the activity up to resume, so UC init in onCreate happens before the fields
		// below are set.
		controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		main.serverUrl = server.url();
		main.account = "acc-7";
		main.sessionId = "s1";
		main.userName = "Bob";
		main.serverName = "X";
		main.serverId = 3;
		main.level = 12;
		return main;
	}

	static void idle() {
		// Runs whatever has been posted to the main looper, such as handler work and dialog
		// clicks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void await(Callable<Boolean> condition) throws Exception {
		// Polls every 50 ms for up to 20 s, for work done on background threads, then fails the
		// test.
		long end = System.currentTimeMillis() + 20 * 1000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(50);
		}
	}

	private static void setStatic(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		// The target is null because the field is static.
		f.set(null, null);
	}
}
