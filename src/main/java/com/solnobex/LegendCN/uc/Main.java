package com.solnobex.LegendCN.uc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The game's activity. The game (its engine and scripts) sets the fields below and calls the
 * channel's public calls; this activity starts the UC SDK and hands its results to the game.
 */
public class Main extends Activity {
	public static Main main;
	public static Handler handler;

	// Set by the game.
	public String serverUrl;
	public String account;
	public String sessionId;
	public String userName;
	public String serverName;
	public int serverId;
	public int level;

	/** The UC sid of the last login, with which the game logs in to its own server. */
	public String sid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static so that the channel's classes reach the activity. Each onCreate replaces it, and
		// nothing here clears it.
		main = this;
		// Bound to the main looper, so work posted from any thread runs on the UI thread.
		handler = new Handler(Looper.getMainLooper());
		UCHandler.getInstance().init();
	}

	@Override
	protected void onDestroy() {
		UCHandler.getInstance().onUCDestroy();
		super.onDestroy();
	}

	public void notifyRequreLoginBySid(String sid) {
		// Each login replaces the sid. The game reads it from here.
		this.sid = sid;
		Log.i("LegendCN", "notifyRequreLoginBySid sid = " + sid);
	}

	public static void notifyPaySuccess(String msg) {
		Log.i("LegendCN", "notifyPaySuccess " + msg);
	}
}
