/*
 * Reports completed BXPay purchases to the game server and keeps reports that could not be sent in
 * a local SQLite table for resending later. pay() runs the SDK call on the thread behind
 * Main.handler. When the SDK callback reports "success", it maps the pay type to a number and
 * calls notifyServer. notifyServer posts a form string built by createNoticeParam and retries from
 * a background thread. Reports that still fail are stored per account through the DBOpenHelper
 * singleton, and init() later reads back those for Main.main.account and resends them.
 */
package com.solnobex.LegendCN.uc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bx.pay.BXPay;
import com.bx.pay.backinf.PayCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WiiPay {
	
	/**
	 * Turns on the Log.d calls throughout, including those in DBOpenHelper.
	 */
	private static final boolean debug = true;	
	static final String TAG = WiiPay.class.getSimpleName();
	
	/**
	 * Value of the message field; every notice string starts with it.
	 */
	private static final String SERVER_CMD = "WIIPAY";
	/**
	 * Created lazily by the first pay() and reused by all later ones.
	 */
	static BXPay bxpay;
	
	/**
	 * Set while a resend thread is running, so repeated init() calls start no second thread; it is
	 * cleared only after the resend loop returns.
	 */
	private static boolean initializing = false;
	
	public
	static void init() {
		if(initializing) {			
			return;
		}
		initializing = true;		
		new Thread(new Runnable() {
			@Override
			public void run() {				
				notifyServerWithDatabase();
				initializing = false;
			}
		}).start();
	}	
	
	/**
	 * Posting to Main.handler means the BXPay object is built and used on that handler's thread,
	 * not the caller's.
	 */
	public static void pay(final String payCode) {
		
		Runnable r = new Runnable() {
			@Override
			public void run() {
				if(bxpay==null) {
					bxpay = new BXPay(Main.main);
				}
				
				Map<String, String> devPrivate = new HashMap<String, String>();
				devPrivate.put("开发者要传的KEY值", "开发者要传的VALUE值");
				bxpay.setDevPrivate(devPrivate);
				
				// The callback reads every field of resultInfo as a String; only a result of
				// "success" leads to a server notice, and the other listed results do nothing.
				bxpay.pay(payCode, new PayCallback() {
					
					@Override
					public void pay(Map resultInfo) {
						
						String result = (String) resultInfo.get("result");
						
						String payType = (String) resultInfo.get("payType");
						String payCode = (String) resultInfo.get("payCode");
						String price = (String) resultInfo.get("price");
						String logCode = (String) resultInfo.get("logCode");
						String showMsg = (String) resultInfo.get("showMsg");
						if(debug) {
							Log.d(TAG, "pay(), result:"+result+", payType:"+payType+", payCode:"+payCode
									+", price:"+price+", logCode:"+logCode+", showMsg:"+showMsg);
						}
						
						if(result.equals("success")) {
							// Any payType not listed below keeps the value 1; for example "dk"
							// gives 4 and "uppay" gives 6.
							int payTypeInt = 1;
							if(payType.equals("alipay")) {//支付宝
								payTypeInt = 2;
							} else if(payType.equals("czk")) {
								payTypeInt = 3;
							} else if(payType.equals("dk")) {//点卡
								payTypeInt = 4;
							} else if(payType.equals("balance")) {//余额
								payTypeInt = 5;
							} else if(payType.equals("uppay")) { // 银联
								payTypeInt = 6;
							}
							
							notifyServer(payTypeInt, payCode, price, logCode);
						} else if(result.equals("pass")) {//中途放弃支付
							
						} else if(result.equals("pause")) {//支付暂停
							
						} else if(result.equals("cancel")) {//放弃充值
							
						}
					}
				});
			}
		};
		Main.handler.post(r);
	}
	
	/**
	 * Builds a form body such as
	 * "message=WIIPAY&account=A&sessionId=S&payType=2&payCode=P&price=10&logCode=L"; the values
	 * are appended as they are, without encoding.
	 */
	private static
	String createNoticeParam(int payType, String payCode, String price, String logCode) {
		return "message=" + SERVER_CMD
				+ "&account=" + Main.main.account
				+ "&sessionId=" + Main.main.sessionId
				+ "&payType=" + payType
				+ "&payCode=" + payCode
				+ "&price=" + price
				+ "&logCode=" + logCode;		
	}
	
	/**
	 * Makes up to three attempts: one on the calling thread, then one after 2 seconds and one
	 * after a further 10 seconds on a new thread. If all three fail, the notice goes into the
	 * database. Each success calls Main.notifyPaySuccess("").
	 */
	static
	void notifyServer(final int payType, final String payCode, final String price, final String logCode) {
	
		final String param = createNoticeParam(payType, payCode, price, logCode);
		// This first attempt blocks the thread that called notifyServer, which here is the SDK
		// callback thread.
		boolean result = notifyServer(Main.main.serverUrl, param);
		
		if(!result) {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					
					try {
						Thread.sleep(2*1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					boolean result = notifyServer(Main.main.serverUrl, param);
					
					if(result) {
						Main.notifyPaySuccess("");
					} else {
						
						try {
							Thread.sleep(10*1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						result = notifyServer(Main.main.serverUrl, param);
						
						if(result) {
							Main.notifyPaySuccess("");
						} else {
							// payType is stored as text, and getNotices parses it back with
							// Integer.valueOf.
							DBOpenHelper.getInstance(Main.main).addNotice(Main.main.account, payType+"", 
									payCode, price, logCode);
						}
					}
				}
			});
			thread.start();
		} else {
			Main.notifyPaySuccess("");
		}
	}

	/**
	 * Returns true when the reply is non-null and contains "success" anywhere in its text, so any
	 * reply holding that word counts as accepted.
	 */
	static
	boolean notifyServer(String url, String param) {
	
		if(debug) {
			Log.d(TAG, "notifyServer(), url:"+url);
		}
		
		String res = MyHttpClient.executeHttpPost(url, param);
		
		if(res!=null && res.contains("success")) {
			return true;
		}
		
		return false;
	}
	
	// Resends the stored notices of the current account and removes them from the database.
	private static
	void notifyServerWithDatabase() {
		
		if(debug) {
			Log.d(TAG, "notifyServerWithDatabase()");
		}
		
		// getNotices returns null rather than an empty list when there are no rows, hence the null
		// check.
		ArrayList<NoticeData> list = DBOpenHelper.getInstance(Main.main).getNotices(Main.main.account);
		if(list==null) {
			return;
		}
		
		int size = list.size();
		for(int i=0; i<size; i++) {
			
			NoticeData n = list.get(i);
			boolean res = notifyServer(Main.main.serverUrl, createNoticeParam(n.payType, n.payCode, n.price, n.logCode));

			if(res) {
				Main.notifyPaySuccess("");
			}
			// Removes every row that has this logCode, whatever the reply was.
			DBOpenHelper.getInstance(Main.main).delNotice(n.logCode);		
		}
	}
	
	/**
	 * Holds one stored notice; the account is not kept because rows are always read for a given
	 * account.
	 */
	private static class NoticeData {
		
		
		public int payType;
		public String payCode;
		public String price;
		public String logCode;
		
	}
	
	public static class DBOpenHelper extends SQLiteOpenHelper {

		private static final int VERSION = 1;
		private static final String DBNAME = "legendcn_pay.db";
		
		public static final String KEY_ACCOUNT	= "account";
		public static final String KEY_PAY_TYPE	= "payType";
		public static final String KEY_PAY_CODE = "payCode";
		public static final String KEY_PRICE = "price";
		public static final String KEY_LOG_CODE = "logCode";
		
		public static final String TABLE_NOTICE = "notice";
		/**
		 * Shared by all callers; getInstance uses double-checked locking, and only the context
		 * given on the first call is used.
		 */
		private static DBOpenHelper mInstance = null;
		
		public static DBOpenHelper getInstance(Context context) {
			if (mInstance == null) {
				synchronized (DBOpenHelper.class) {
					if (mInstance == null) {
						mInstance = new DBOpenHelper(context);
					}
				}
			}
			return mInstance;
		}

		public DBOpenHelper(Context context) {
			super(context, DBNAME, null, VERSION);
		}

		public void addNotice(String account, String payType, String payCode, String price, String logCode) {

			if(debug) {
				Log.d(TAG, "addNotice(), logCode:"+logCode+", account:"+account);
			}
			
			SQLiteDatabase db = getWritableDatabase();
			db.beginTransaction();
			
			try {
				ContentValues cv = new ContentValues();
				cv.put(KEY_ACCOUNT, account);
				cv.put(KEY_PAY_TYPE, payType);
				cv.put(KEY_PAY_CODE, payCode);
				cv.put(KEY_PRICE, price);
				cv.put(KEY_LOG_CODE, logCode);
			
				// SQLiteDatabase.insert returns the new row ID, or -1 if the insert failed.
				long ID = db.insert(TABLE_NOTICE, null, cv);

				if(debug) {
					Log.d(TAG, "addNotice(), ID:"+ID);
				}
				
				// Without this call, endTransaction rolls back the insert.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
			db.close();	
			
			// Reads the current account's rows again; with debug on, this logs how many are
			// stored. The returned list is not used.
			getNotices(Main.main.account);
		}

		public void delNotice(String logCode) {

			if(debug) {
				Log.d(TAG, "delNotice(), logCode:"+logCode);
			}
			
			SQLiteDatabase db = getWritableDatabase();
			try {
				String sql = "delete from " + TABLE_NOTICE + " where " + KEY_LOG_CODE + "=?";
				db.execSQL(sql, new Object[]{ logCode });
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			db.close();
		}

		/**
		 * Columns are read by position: 0 id, 1 account, 2 payType, 3 payCode, 4 price, 5 logCode,
		 * following the order in onCreate.
		 */
		public ArrayList<NoticeData> getNotices(String account) {

			ArrayList<NoticeData> list = null;
			SQLiteDatabase db = getReadableDatabase();
			String sql = "select * from " + TABLE_NOTICE + " where " + KEY_ACCOUNT + "=?";
			Cursor cursor = db.rawQuery(sql, new String[]{ account });		
			
			if(debug) {
				Log.d(TAG, "getNotices(), cursor.getCount():"+cursor.getCount());
			}
			
			if(cursor.getCount() > 0) {				
				list = new ArrayList<NoticeData>();
				while(cursor.moveToNext()) {					
					NoticeData p = new NoticeData();
					p.payType = Integer.valueOf(cursor.getString(2));
					p.payCode = cursor.getString(3);
					p.price = cursor.getString(4);					
					p.logCode = cursor.getString(5);
					list.add(p);
				}
			}
			
			cursor.close();
			db.close();
			
			return list;
		}
		
		
		@Override
		public void onCreate(SQLiteDatabase db) {

			try {
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NOTICE + " (" 
						+"id integer primary key autoincrement, "
						+ KEY_ACCOUNT + " varchar(15), " 
						+ KEY_PAY_TYPE + " varchar(10), " 
						+ KEY_PAY_CODE + " varchar(10), " 
						+ KEY_PRICE + " varchar(10), "
						+ KEY_LOG_CODE + " varchar(50)"
						+ ")");
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Any version change drops the notice table, so all stored notices are lost before it is
		 * recreated.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			try {
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTICE);
			} catch(SQLException ex) {
				ex.printStackTrace();
			}
			
			onCreate(db);
		}
	}
}
