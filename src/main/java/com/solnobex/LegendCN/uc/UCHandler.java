/*
 * Connects the game to the UC game SDK through one shared instance whose state lives in its fields
 * and in Config.ucConfig. init starts the SDK on the UI thread, and its success code 0 chains into
 * login. A successful login passes the SDK session id to Main.main and then creates and shows the
 * float button. pay builds a PaymentInfo from the player data stored by setPlayerData and posts
 * the SDK call through Main.handler. The shared pay listener records a successful order and
 * notifies the server only once the payment screen closes with code -500.
 */
package com.solnobex.LegendCN.uc;

import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

public class UCHandler {
	private static UCHandler instance;

	/**
	 * Lazily creates the shared instance on the first call; later calls return that same object.
	 */
	public static UCHandler getInstance() {
		if (instance == null) {
			instance = new UCHandler();
		}
		return instance;
	}

	/**
	 * Replaced on each pay run and stays null until the first pay runnable has executed.
	 */
	private PaymentInfo pInfo;
	public PaymentInfo getPayInfo() {
		return pInfo;
	}

	/**
	 * Set true on login code 0 and never reset in this class; it decides whether code -600 leads
	 * to exit and whether exit's -703 leads back to login.
	 */
	private boolean isLogined = false;
	/**
	 * Stays false here, so every Toast branch below is skipped.
	 */
	private boolean showMsg = false;
	/**
	 * paySuccess and orderId carry the result of a code 0 pay callback until the later -500 close
	 * event uses them.
	 */
	private boolean paySuccess = false;
    private String orderId = "default";
	public void init() {
		Log.i("LegendCN", "init Data!");
		Main.main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Creates a default config when none exists yet, so the cpId, gameId and
					// serverId reads below have an object to read from.
					if (Config.ucConfig == null) {
						Config.ucConfig = new Config.UCConfig();
					}

					GameParamInfo gpi = new GameParamInfo();
					gpi.setCpId(Config.ucConfig.cpId);
					gpi.setGameId(Config.ucConfig.gameId);
					gpi.setServerId(Config.ucConfig.serverId);
					gpi.setFeatureSwitch(new FeatureSwitch(true, false));
					// 设置竖屏
					UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
					UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
					UCGameSDK.defaultSDK().initSDK(Main.main, UCLogLevel.DEBUG, false, gpi,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int code, String msg) {
									Log.d("LegendCN", "UCGameSDK initializer return msg:" + msg + ",code:"
											+ code + ",debug:" + true + "\n");
									switch (code) {
									case 0:
										// 初始化成功
										Log.d("LegendCN", "SDK init success!");
										// Login runs only after init reports code 0; other codes
										// are only logged or ignored.
										login();
										break;
									case -100:
										Log.d("LegendCN", "SDK init fail!");
										break;
									default:
										break;
									}
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 设置渠道的参数
	public void setPlayerData(String uid, String accountId, String nickName){
		// pay later reads accountId and nickName from here as the role id and role name, so this
		// should run before pay to give the payment real values.
		if(Config.ucConfig == null){
			Config.ucConfig = new Config.UCConfig();
		}
		Config.ucConfig.uid = uid;
		Config.ucConfig.accountId = accountId;
		Config.ucConfig.nickName = nickName;
	}

	/**
	 * 调用渠道sdk 数据之前先登录
	 */
	public void login() {
		Log.i("LegendCN", "login!");
		Main.main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							Log.e("LegendCN",
									"UCGameSdk loginer return info:" + "code=" + code + ",msg=" + msg);
							if (showMsg) {
								Toast.makeText(Main.main, msg, Toast.LENGTH_LONG).show();
							}
							if (code == 0) {
								isLogined = true;
								// 登录成功
								Main.main.notifyRequreLoginBySid(UCGameSDK.defaultSDK().getSid());
								// 登录成功以后，弹出悬浮球
								createFloatButton();
								showFloatButton();
							}
							// Code -10 restarts the whole init, whose own success callback calls
							// login again.
							if (code == -10) {
								init();
							}
							// Only when not yet logged in does -600 trigger exit; exit's -703
							// callback can then call login again while isLogined is still false.
							if(code == -600 && !isLogined){// 未登录时退出
								exit();
							}
						}
					};
					UCGameSDK.defaultSDK().login(Main.main, loginCallbackListener);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 将游戏内部数据同步给SDK的接口
	 */
	public void submitData(){
		// Unlike the other SDK calls, this runs on the caller's thread rather than being posted to
		// the UI thread.
		UCGameSDK
				.defaultSDK()
				.notifyZone(Main.main.serverName, Main.main.serverId, Main.main.userName);
		Log.i("LegendCN", "Submit Data! >> serverId = " + Main.main.serverId + ", serverName = " + Main.main.serverName);
		//调用上传数据函数
	    try {
	      JSONObject jsonExData = new JSONObject();
	      jsonExData.put("roleId", Main.main.account);
	      jsonExData.put("roleName", Main.main.userName);
	      jsonExData.put("roleLevel", Main.main.level);
	      jsonExData.put("zoneId", Main.main.serverId);
	      // With serverId 3 and serverName "S", zoneName becomes "3区 S".
	      jsonExData.put("zoneName", Main.main.serverId + "区 "
	          + Main.main.serverName);
	      UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	}

	/**
	 * 在应用界面生成悬浮按钮
	 */
	private void createFloatButton() {
		Main.main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(Main.main,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statuscode, String data) {
									Log.d("LegendCN", "statusCode == " + statuscode + "  data == "
											+ data);
									if (showMsg) {
										Toast.makeText(Main.main, data, Toast.LENGTH_LONG).show();
									}
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
					// 回调函数对象为空
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 显示悬浮按钮
	 */
	private void showFloatButton() {
		Main.main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(Main.main, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * This has no try block; onUCDestroy's catch only covers posting the runnable, so anything
	 * thrown later inside run on the UI thread is outside it.
	 */
	private void destoryFloatButton() {
		Main.main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(Main.main);
			}
		});
	}
	
	public void onUCDestroy() {
		try {
			destoryFloatButton();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理充值回调信息
	 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {
			// Same re-init path as login's -10 handling.
			if (statuscode == -10) {
				init();
			}
			if(statuscode == 0 && orderInfo != null){
            	orderId = orderInfo.getOrderId();
            	float orderAmount = orderInfo.getOrderAmount();
            	int payWay = orderInfo.getPayWay();
            	String payWayName = orderInfo.getPayWayName();
            	Log.d("LegendCN", orderId + "," +orderAmount +"," + payWay + "," + payWayName);
            	paySuccess = true;
			}
			// 支付界面关闭后，再通知服务器
			if(statuscode == -500){
				// Notifies the server once per success and then clears the flag, so a second -500
				// only logs; orderId keeps its last value.
				if(paySuccess == true){
                    PayCallBackHandler.getInstance().notifyServer(orderId);
                    paySuccess = false;
				}else{
					Log.d("LegendCN", "Camcel pay!");
				}
			}
		}
	};

	public void pay(final String price, final String productDesc) {
		// Cleared before the runnable is posted, so an earlier order's success cannot trigger a
		// notification for this one.
		paySuccess = false;
		Runnable r = new Runnable() {
			@Override
			public void run() {
				pInfo = new PaymentInfo();
				pInfo.setCustomInfo(productDesc);// 定义商户数据
				pInfo.setServerId(0);
				Log.d("LegendCN", "accountId == "+Config.ucConfig.accountId + "  nick == " + Config.ucConfig.nickName);
				pInfo.setRoleId(Config.ucConfig.accountId);
				pInfo.setRoleName(Config.ucConfig.nickName);
				// Float.valueOf turns "6" into 6.0; a non-numeric price throws
				// NumberFormatException, which the catch below does not handle.
				pInfo.setAmount(Float.valueOf(price));
				try {
					UCGameSDK.defaultSDK().pay(
							Main.main.getApplicationContext(),
									pInfo, payResultListener);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		};
		// Posted through Main.handler instead of runOnUiThread, so the payment is built and
		// started whenever that handler runs it.
		Main.handler.post(r);
	}
	
	/**
	 * 没有退出界面的游戏退出
	 */
	public void exit() {
		// 直接退出的方法
		Main.main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().exitSDK(Main.main,
						new UCCallbackListener<String>() {
							@Override
							public void callback(int statuscode, String data) {
								// -703 calls login only if not logged in, -702 finishes the
								// activity, and every other code is ignored.
								if (-703 == statuscode) {
									if (!isLogined) {
										login();
									}

								} else if (-702 == statuscode) {
									Main.main.finish();
								}
							}
						});
			}
		});
	}
}
