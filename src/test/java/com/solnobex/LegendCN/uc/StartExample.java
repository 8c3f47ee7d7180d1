/*
 * Plays one session in order under Robolectric: open Main, give player data, try a UC payment and
 * a WiiPay payment, resend stored notices, then exit through the dialog. Each step and the Android
 * log are printed to standard output.
 */
package com.solnobex.LegendCN.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (not a test; mvn test leaves it out): plays the Android host's and the game's part.
 * Run it with: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends ChannelFixture {

	@Test
	public void run() throws Exception {
		// Setting ShadowLog.stream copies Log output to the console, and it is set back to null at
		// the end so later runs stay quiet.
		ShadowLog.stream = System.out;
		step("open Main: the UC SDK inits, logs in, shows the float button");
		Main main = open();
		step("the game sets player data and submits its role");
		UCHandler.getInstance().setPlayerData("u1", main.account, main.userName);
		UCHandler.getInstance().submitData();
		step("UC payment (the stand-in answers unpaid)");
		UCHandler.getInstance().pay("6", "gem");
		idle();
		step("WiiPay payment (the stand-in answers unpaid)");
		WiiPay.pay("P01");
		idle();
		step("WiiPay.init(): stored notices are sent again");
		WiiPay.init();
		// The sleep gives any resend started by WiiPay.init a second to reach the game server
		// before the notice count is printed, because nothing else waits for it.
		Thread.sleep(1000);
		step("exit: the SDK's exit dialog, its Exit button pressed");
		UCHandler.getInstance().exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		step("Main finishing: " + main.isFinishing() + "; game server got " + server.bodies().size() + " notices");
		controller.pause().stop().destroy();
		ShadowLog.stream = null;
	}

	private static void step(String what) {
		System.out.println("== " + what);
	}
}
