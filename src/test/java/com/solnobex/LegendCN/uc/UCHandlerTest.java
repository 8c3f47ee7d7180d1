/*
 * Drives UCHandler through Main against UCGameSDK, whose switches closeNextLoginWindow and payNext
 * choose login and payment outcomes. Each test checks what reaches Main, the SDK and the local
 * GameServer. The fixture clears the singletons first, so sid and float button state come only
 * from that test's own calls.
 */
package com.solnobex.LegendCN.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UCHandlerTest extends ChannelFixture {

	@Test
	public void startInitsLogsInAndShowsFloatButton() {
		Main main = open();
		assertNotNull(main.sid);
		assertEquals(UCGameSDK.defaultSDK().getSid(), main.sid);
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
	}

	@Test
	public void badParamsLeaveLoggedOutThenLoginRunsInitAgain() {
		// cpId 0 fails initSDK's check cpId > 0, so the SDK stays uninitialised and the test
		// expects no sid and no float button. Config is set before open because Main.onCreate
		// starts the init.
		Config.ucConfig = new Config.UCConfig();
		Config.ucConfig.cpId = 0;
		Main main = open();
		assertNull(main.sid);
		assertFalse(UCGameSDK.defaultSDK().isFloatButtonShown());

		Config.ucConfig.cpId = 1;
		// With cpId back at 1, login is expected to run init again before logging in.
		UCHandler.getInstance().login();
		assertNotNull(main.sid);
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
	}

	@Test
	public void closedLoginWindowBeforeLoginRaisesExitWhereStayShowsLoginAgain() {
		// The switch makes the first login answer -600. Before any login, the test expects an exit
		// dialog whose Stay button brings the login back and leaves Main open.
		UCGameSDK.defaultSDK().closeNextLoginWindow();
		Main main = open();
		assertNull(main.sid);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertNotNull(main.sid);
		assertFalse(main.isFinishing());
	}

	@Test
	public void closedLoginWindowAfterLoginRaisesNothing() {
		open();
		UCGameSDK.defaultSDK().closeNextLoginWindow();
		UCHandler.getInstance().login();
		// After a login, a closed window is expected to raise no dialog, so getLatestAlertDialog
		// finds none in this test.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exitButtonClosesMainAndStayAfterLoginDoesNothing() {
		Main main = open();
		String sid = main.sid;
		UCHandler.getInstance().exit();
		// Stay answers -703 and must keep the current sid, while Exit answers -702 and must finish
		// Main.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(sid, main.sid);
		assertFalse(main.isFinishing());

		UCHandler.getInstance().exit();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void submitDataGivesZoneAndRole() throws Exception {
		open();
		UCHandler.getInstance().submitData();
		// notifyZone joins zone name, server id and role name with slashes, here X, 3 and Bob set
		// by open.
		assertEquals("X/3/Bob", UCGameSDK.defaultSDK().getZone());
		JSONObject role = UCGameSDK.defaultSDK().getExtendData("loginGameRole");
		assertEquals("acc-7", role.getString("roleId"));
		assertEquals("Bob", role.getString("roleName"));
		assertEquals(12, role.getInt("roleLevel"));
		assertEquals(3, role.getInt("zoneId"));
		// zoneName is expected as the server id, then 区, then the server name, so 3 and X give 3区
		// X.
		assertEquals("3区 X", role.getString("zoneName"));
	}

	@Test
	public void paidOrderIsToldToServerOnce() throws Exception {
		open();
		UCHandler.getInstance().setPlayerData("u1", "acc-7", "Bob");
		// This makes the next pay answer 0 with a fresh UUID order id, then -500 as every payment
		// does.
		UCGameSDK.defaultSDK().payNext(1, "alipay");
		UCHandler.getInstance().pay("6", "gem");
		idle();
		PaymentInfo info = UCHandler.getInstance().getPayInfo();
		assertEquals("acc-7", info.getRoleId());
		assertEquals("Bob", info.getRoleName());
		assertEquals(6.0f, info.getAmount(), 0f);
		assertEquals("gem", info.getCustomInfo());

		await(() -> server.bodies().size() == 1);
		String body = server.bodies().get(0);
		// The body ends in a 36-character UUID, and the id is cut out after orderId= (8
		// characters) to find its log line.
		assertTrue(body, body.matches("message=UCPAY&account=acc-7&sessionId=s1&orderId=[0-9a-f-]{36}"));
		String orderId = body.substring(body.indexOf("orderId=") + 8);
		await(() -> ShadowLog.getLogsForTag("LegendCN").stream()
				.anyMatch(l -> l.msg.equals("notifyPaySuccess " + orderId)));

		// A later -500 that carries no order must not post again, so half a second on the server
		// still holds one body.
		payResultListener().callback(-500, null);
		Thread.sleep(500);
		assertEquals(1, server.bodies().size());
	}

	@Test
	public void unpaidOrderSendsNothing() throws Exception {
		open();
		UCHandler.getInstance().setPlayerData("u1", "acc-7", "Bob");
		UCHandler.getInstance().pay("6", "gem");
		idle();
		Thread.sleep(500);
		assertTrue(server.bodies().isEmpty());
	}

	@Test
	public void payBeforeInitRunsInitAgain() {
		Config.ucConfig = new Config.UCConfig();
		// gameId 0 makes the first init fail, and pay on the uninitialised SDK is then expected to
		// init and log in again, which gives a sid.
		Config.ucConfig.gameId = 0;
		Main main = open();
		Config.ucConfig.gameId = 1;
		UCHandler.getInstance().pay("6", "gem");
		idle();
		assertNotNull(main.sid);
	}

	@Test
	public void destroyingMainRemovesFloatButton() {
		open();
		controller.pause().stop().destroy();
		assertFalse(UCGameSDK.defaultSDK().isFloatButtonShown());
	}

	private static void click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(button).performClick();
		idle();
	}

	@SuppressWarnings("unchecked")
	private static UCCallbackListener<OrderInfo> payResultListener() throws Exception {
		// The private listener is read by reflection so the test can call it directly with a code
		// of its choosing.
		Field f = UCHandler.class.getDeclaredField("payResultListener");
		f.setAccessible(true);
		return (UCCallbackListener<OrderInfo>) f.get(UCHandler.getInstance());
	}
}
