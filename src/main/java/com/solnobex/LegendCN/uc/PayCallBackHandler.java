/*
 * Builds a UCPAY notice from the order id and Main's account and session, then posts it to Main's
 * serverUrl with WiiPay.notifyServer on a new thread. Success is reported through
 * Main.notifyPaySuccess and failure is logged.
 */
package com.solnobex.LegendCN.uc;

import android.util.Log;

/**
 * Tells the game server of a finished UC order, through WiiPay's notice POST.
 */
public class PayCallBackHandler {
	private static PayCallBackHandler instance;

	public static synchronized PayCallBackHandler getInstance() {
		if (instance == null) {
			instance = new PayCallBackHandler();
		}
		return instance;
	}

	public void notifyServer(final String orderId) {
		// With account acc-7 and session s1 the body is
		// message=UCPAY&account=acc-7&sessionId=s1&orderId= followed by the id.
		final String param = "message=UCPAY"
				+ "&account=" + Main.main.account
				+ "&sessionId=" + Main.main.sessionId
				+ "&orderId=" + orderId;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (WiiPay.notifyServer(Main.main.serverUrl, param)) {
					Main.notifyPaySuccess(orderId);
				} else {
					Log.e("LegendCN", "notifyServer() failed, orderId:" + orderId);
				}
			}
		}).start();
	}
}
