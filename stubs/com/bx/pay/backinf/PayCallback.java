/* Stand-in of the BXPay SDK (a billing service, not rebuilt here): only what WiiPay calls. See README. */
package com.bx.pay.backinf;

import java.util.Map;

public interface PayCallback {
	void pay(Map resultInfo);
}
