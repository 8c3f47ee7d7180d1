package com.solnobex.LegendCN.uc;

import android.util.Log;

/**
 * Tells the game server of a finished UC order.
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
		final String param = "message=UCPAY"
				+ "&account=" + Main.main.account
				+ "&sessionId=" + Main.main.sessionId
				+ "&orderId=" + orderId;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.d("LegendCN", "notifyServer(), orderId:" + orderId);
				String res = MyHttpClient.executeHttpPost(Main.main.serverUrl, param);
				if (res != null && res.contains("success")) {
					Main.notifyPaySuccess(orderId);
				} else {
					Log.e("LegendCN", "notifyServer() failed, orderId:" + orderId);
				}
			}
		}).start();
	}
}
