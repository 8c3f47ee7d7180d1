package com.solnobex.LegendCN.uc;

public class Config {
	/**
	 * Static, so it outlives the activity. The test fixture sets it back to null before each test.
	 */
	public static UCConfig ucConfig;

	public static class UCConfig {
		// The game's UC SDK params (placeholders until the channel's ids are set here).
		public int cpId = 1;
		public int gameId = 1;
		public int serverId = 0;

		// The player, set by setPlayerData for payment.
		public String uid;
		public String accountId;
		public String nickName;
	}
}
