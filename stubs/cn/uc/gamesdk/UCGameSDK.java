/* Stand-in of the UC game SDK (a sign-in and billing service, not rebuilt here): only what UCHandler calls. See README. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Keeps the SDK's order of things: before a successful init every call answers -10; a login gives
 * a fresh sid; the float button needs a login. It answers every payment unpaid (the window closes,
 * -500) unless a test's own call to payNext makes the next one pay.
 */
public class UCGameSDK {
	private static final String TAG = "UCGameSDK-stub";
	private static UCGameSDK sdk;

	public static UCGameSDK defaultSDK() {
		if (sdk == null) {
			sdk = new UCGameSDK();
		}
		return sdk;
	}

	private UCOrientation orientation;
	private UCLoginFaceType loginFaceType;
	private boolean initialised;
	private String sid;
	private boolean floatButtonCreated;
	private boolean floatButtonShown;
	private boolean closeNextLogin;
	private String nextPayWayName;
	private int nextPayWay;
	private String zone;
	private final Map<String, JSONObject> extendData = new HashMap<String, JSONObject>();

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		this.loginFaceType = loginFaceType;
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debug, GameParamInfo gpi,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		initialised = gpi.getCpId() > 0 && gpi.getGameId() > 0 && gpi.getServerId() >= 0;
		Log.i(TAG, "initSDK cpId=" + gpi.getCpId() + " gameId=" + gpi.getGameId() + " serverId=" + gpi.getServerId());
		if (initialised) {
			listener.callback(0, "init success");
		} else {
			listener.callback(-100, "init failed: bad game params");
		}
	}

	/** A test's own call: the next login window is closed by the user (-600). */
	public void closeNextLoginWindow() {
		closeNextLogin = true;
	}

	public void login(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		if (!initialised) {
			listener.callback(-10, "SDK not initialised");
		} else if (closeNextLogin) {
			closeNextLogin = false;
			listener.callback(-600, "login window closed");
		} else {
			sid = UUID.randomUUID().toString();
			listener.callback(0, "login success");
		}
	}

	public String getSid() {
		return sid;
	}

	public void notifyZone(String zoneName, int serverId, String roleName) {
		if (initialised) {
			zone = zoneName + "/" + serverId + "/" + roleName;
			Log.i(TAG, "notifyZone " + zone);
		}
	}

	public String getZone() {
		return zone;
	}

	public void submitExtendData(String type, JSONObject data) {
		if (initialised) {
			extendData.put(type, data);
			Log.i(TAG, "submitExtendData " + type + " " + data);
		}
	}

	public JSONObject getExtendData(String type) {
		return extendData.get(type);
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		checkListener(listener);
		if (!initialised) {
			listener.callback(-10, "SDK not initialised");
			return;
		}
		if (sid == null) {
			throw new UCFloatButtonCreateException("the float button needs a login");
		}
		floatButtonCreated = true;
		Log.i(TAG, "float button created");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		floatButtonShown = floatButtonCreated && visible;
		Log.i(TAG, "float button shown: " + floatButtonShown);
	}

	public boolean isFloatButtonShown() {
		return floatButtonShown;
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonShown = false;
		Log.i(TAG, "float button destroyed");
	}

	/** A test's own call: the next payment is paid by the given pay way. */
	public void payNext(int payWay, String payWayName) {
		nextPayWay = payWay;
		nextPayWayName = payWayName;
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		checkListener(listener);
		if (!initialised) {
			listener.callback(-10, null);
			return;
		}
		Log.i(TAG, "pay roleId=" + info.getRoleId() + " roleName=" + info.getRoleName() + " amount="
				+ info.getAmount() + " customInfo=" + info.getCustomInfo());
		if (nextPayWayName != null) {
			OrderInfo order = new OrderInfo(UUID.randomUUID().toString(), info.getAmount(), nextPayWay, nextPayWayName);
			nextPayWayName = null;
			listener.callback(0, order);
		}
		listener.callback(-500, null);
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		if (!initialised) {
			listener.callback(-10, "SDK not initialised");
			return;
		}
		new AlertDialog.Builder(activity).setMessage("Exit the game?").setCancelable(false)
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-702, "exit");
					}
				}).setNegativeButton("Stay", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-703, "stay");
					}
				}).show();
	}

	private static void checkListener(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
	}
}
