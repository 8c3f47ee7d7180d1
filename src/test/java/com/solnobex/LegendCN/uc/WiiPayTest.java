/*
 * Checks WiiPay's BXPay path against the local GameServer. BXPay.payNext picks a paid outcome, the
 * test reads the posted body, and the notice table is read to see which notices were kept or
 * resent.
 */
package com.solnobex.LegendCN.uc;

import com.bx.pay.BXPay;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WiiPayTest extends ChannelFixture {

	@Test
	public void paidPaymentIsToldToServer() {
		open();
		BXPay.payNext("alipay", "6");
		WiiPay.pay("P01");
		idle();
		List<String> bodies = server.bodies();
		assertEquals(1, bodies.size());
		assertTrue(bodies.get(0), bodies.get(0).matches(
				"message=WIIPAY&account=acc-7&sessionId=s1&payType=2&payCode=P01&price=6&logCode=[0-9a-f-]{36}"));
		assertTrue(paySuccessLogged());
	}

	@Test
	public void payTypesAreMapped() {
		open();
		// Each BXPay pay type is expected as a numeric payType in the body, and alipay gives 2 in
		// the test above.
		String[] types = { "czk", "dk", "balance", "uppay", "sms" };
		String[] codes = { "3", "4", "5", "6", "1" };
		for (int i = 0; i < types.length; i++) {
			BXPay.payNext(types[i], "6");
			WiiPay.pay("P01");
			idle();
			assertTrue(server.bodies().get(i).contains("&payType=" + codes[i] + "&"));
		}
	}

	@Test
	public void unpaidPaymentSendsAndKeepsNothing() {
		open();
		WiiPay.pay("P01");
		idle();
		assertTrue(server.bodies().isEmpty());
		assertNull(storedNotices("acc-7"));
		assertTrue(!paySuccessLogged());
	}

	@Test
	public void noticeIsKeptWhenServerStaysDown() throws Exception {
		open();
		// With the server stopped, the notice is expected to be stored only after retries lasting
		// at least 12 seconds, and no success is logged.
		server.stop();
		BXPay.payNext("alipay", "6");
		long start = System.currentTimeMillis();
		WiiPay.pay("P01");
		idle();
		await(() -> storedNotices("acc-7") != null);
		assertTrue(System.currentTimeMillis() - start >= 12 * 1000);
		assertTrue(!paySuccessLogged());
	}

	@Test
	public void initResendsOnlyCurrentAccountsNotices() throws Exception {
		Main main = open();
		// Notices are stored for two accounts. init is expected to send only acc-7's notice, using
		// Main's current session s1, then delete it and leave the other account's row.
		WiiPay.DBOpenHelper.getInstance(main).addNotice("acc-7", "2", "P01", "6", "L1");
		WiiPay.DBOpenHelper.getInstance(main).addNotice("other", "3", "P02", "8", "L2");
		WiiPay.init();
		await(() -> storedNotices("acc-7") == null);
		assertEquals(List.of("message=WIIPAY&account=acc-7&sessionId=s1&payType=2&payCode=P01&price=6&logCode=L1"),
				server.bodies());
		assertEquals(1, storedNotices("other").size());
	}

	/** Reads the database through its own connection, beside the one WiiPay's threads use. */
	private static List<?> storedNotices(String account) {
		return new WiiPay.DBOpenHelper(RuntimeEnvironment.getApplication()).getNotices(account);
	}

	private static boolean paySuccessLogged() {
		// Any LegendCN log line that starts with notifyPaySuccess counts, since
		// Main.notifyPaySuccess writes that prefix.
		return ShadowLog.getLogsForTag("LegendCN").stream().anyMatch(l -> l.msg.startsWith("notifyPaySuccess"));
	}
}
