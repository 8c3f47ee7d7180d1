/* Stand-in of the BXPay SDK (a billing service, not rebuilt here): only what WiiPay calls. See README. */
package com.bx.pay;

import android.content.Context;
import android.util.Log;

import com.bx.pay.backinf.PayCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers every payment unpaid ("cancel") unless a test's own call to payNext makes the next one
 * pay: then "success" with that call's pay type and price, the payCode asked and a fresh logCode.
 */
public class BXPay {
	private static String nextPayType;
	private static String nextPrice;

	private Map<String, String> devPrivate;

	public BXPay(Context context) {
	}

	public void setDevPrivate(Map<String, String> devPrivate) {
		this.devPrivate = devPrivate;
	}

	/** A test's own call: the next payment is paid by payType at price. */
	public static void payNext(String payType, String price) {
		nextPayType = payType;
		nextPrice = price;
	}

	public void pay(String payCode, PayCallback callback) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("payCode", payCode);
		if (nextPayType == null) {
			result.put("result", "cancel");
			result.put("showMsg", "payment cancelled");
		} else {
			result.put("result", "success");
			result.put("payType", nextPayType);
			result.put("price", nextPrice);
			result.put("logCode", UUID.randomUUID().toString());
			result.put("showMsg", "payment done");
			nextPayType = null;
		}
		Log.i("BXPay-stub", "pay " + payCode + ": " + result.get("result"));
		callback.pay(result);
	}
}
