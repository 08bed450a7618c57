/*
 * Handles one broadcast off the receiver's thread. It returns at once unless JCoreInterface.init
 * succeeds, then branches on the action string. Boot, unlock, connectivity and power-mode
 * broadcasts become a Bundle passed to j.a().b with an action name, while package add and remove
 * broadcasts are passed to c.a. Any action that does not return early then reaches the two b calls
 * at the end, which receive the sdktype extra and the intent itself.
 */
package cn.jiguang.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;

import cn.jiguang.a.c.c;
import cn.jiguang.api.JCoreInterface;
import cn.jiguang.d.d.b;
import cn.jiguang.d.d.j;
import cn.jiguang.d.d.q;
import cn.jiguang.g.a_2;
import cn.jiguang.g.h;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Holds the application context, intent and action that ServiceRunner.scheduleReceiverTask
 * captured, until run executes on the worker.
 */
final class ReceiverRunnable implements Runnable {
	
	final Context context;
	final Intent intent;
	final String action;
	
	ReceiverRunnable(Context context, Intent intent, String action){
		this.context = context;
		this.intent = intent;
		this.action = action;
	}
	
	@Override
	public final void run(){
		try{
			// 保证JCoreInterface.init(Context) 做了初始化.
			if(!JCoreInterface.init(this.context, false)){
				cn.jiguang.e.d.c("ServiceRunner", "onReceive :JCoreInterface init failed");
				return;
			}
			if(this.action.equals(Intent.ACTION_BOOT_COMPLETED) || this.action.equals(Intent.ACTION_USER_PRESENT)){
				// Boot completion gets rtc_delay 500 and user-present gets 0; otherwise both send
				// the same "intent.RTC" bundle.
				int delay = 500;
				if(this.action.equals(Intent.ACTION_USER_PRESENT)){
					delay = 0;
				}
				Bundle bundle = new Bundle();
				bundle.putInt("rtc_delay", delay);
				bundle.putString("rtc", "rtc");
				j.a().b(this.context, "intent.RTC", bundle);
			}else if(this.action.equals(Intent.ACTION_PACKAGE_ADDED) || this.action.equals(Intent.ACTION_PACKAGE_REMOVED)){
				String dataString = this.intent.getDataString();
				if (dataString != null) {
					// "package:" is eight characters, so the length check leaves at least one
					// character after it; "package:com.example.app" yields "com.example.app".
					if((dataString.trim().length() > 8) && dataString.startsWith("package:")) {
		                String packageName = dataString.substring(8);
		                if(this.action.equals(Intent.ACTION_PACKAGE_ADDED)){
				            // An added package goes through the two-argument h.a together with a
				            // value built by cn.jiguang.g.d. A removed one uses the one-argument
				            // h.a, and only when a_2.i returns false.
				            JSONObject object = h.a(packageName, cn.jiguang.g.d.a(cn.jiguang.g.d.a(this.context, packageName)));
				            c.a(context, object);
		                }else {
		                    if (!a_2.i(context, packageName)) {
		                        JSONObject object = h.a(packageName);
		                        c.a(context, object);
		                    }
		                }
		                c.a(context, packageName);
					}else{
						// Malformed or missing data returns here, so the closing b calls are
						// skipped for this broadcast.
						cn.jiguang.e.d.c("ServiceRunner", "Get wrong data string from intent: " + dataString);
						return;
					}
				}else{
					cn.jiguang.e.d.c("ServiceRunner", this.action + ": Get no data from intent.");
					return;
				}
			}else if (this.action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)){
				NetworkInfo networkInfo = (NetworkInfo)this.intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (networkInfo == null){
					return;
				}
				// Broadcasts about the MMS and SUPL mobile network types are dropped without
				// forwarding anything.
				if ((ConnectivityManager.TYPE_MOBILE_MMS == networkInfo.getType()) || (ConnectivityManager.TYPE_MOBILE_SUPL == networkInfo.getType())){
					return;
				}
				boolean noConnectivity = this.intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
				// The intent's own extras are reused, so the forwarded bundle carries the
				// platform's connectivity extras plus connection-state.
				Bundle b = this.intent.getExtras();
				if (b == null){
					b = new Bundle();
				}
				if(noConnectivity){
					b.putBoolean("connection-state", false);
				}else{
					try{
						// Only CONNECTED and DISCONNECTED set connection-state; other states such
						// as CONNECTING forward the bundle without that key, and q.a runs only on
						// the connected path.
						if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
							b.putBoolean("connection-state", true);
							q.a(this.context);
						}else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()){
							b.putBoolean("connection-state", false);
						}
					}catch (Throwable localThrowable){
						// If reading the state throws, a_2.c decides the flag instead, and q.a
						// follows when it is true.
						boolean actived = a_2.c(this.context);
						b.putBoolean("connection-state", actived);
						if(actived){
							q.a(this.context);
						}
					}
				}
		        j.a().b(this.context, "intent.CONNECTIVITY_CHANGE", b);
		    }else if(this.action.equals(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED) || this.action.equals(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)){
		    	// Starts as true, so if the reflective lookup or call fails the RTC bundle is not
		    	// sent.
		    	boolean isOptMode = true;
		    	PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
				if (powerManager != null) {
					try {
						Class cls = Class.forName("android.os.PowerManager");
						if (cls != null) {
							if (this.action.equals(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)) {
								Method isDeviceIdleModeMethod = null;
								try {
									isDeviceIdleModeMethod = cls.getDeclaredMethod("isDeviceIdleMode");
								} catch (Exception e) {
								}
								if (isDeviceIdleModeMethod != null) {
									try {
										isOptMode = (Boolean) isDeviceIdleModeMethod.invoke(powerManager);
									} catch (Exception e) {
									}
								}
							} else if (this.action.equals(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)) {
								Method isPowerSaveModeMethod = null;
								try {
									isPowerSaveModeMethod = cls.getDeclaredMethod("isPowerSaveMode");
								} catch (Exception e) {
								}
								if (isPowerSaveModeMethod != null) {
									try {
										isOptMode = (Boolean) isPowerSaveModeMethod.invoke(powerManager);
									} catch (Exception e) {
									}
								}
							}
							if(!isOptMode){
								// 退出优化模式则触发RTC
								Bundle bundle = new Bundle();
								bundle.putInt("rtc_delay", 0);
								bundle.putString("rtc", "rtc");
								j.a().b(this.context, "intent.RTC", bundle);
							}
						}
					} catch (Throwable t) {
					}
				}
		    }else if(this.action.equals("cn.jpush.android.intent.ACTION_REPORT_HISTORY")){
				q.a(this.context);
			}
			// Here b is the imported cn.jiguang.d.d.b class; the Bundle named b above is scoped to
			// the connectivity branch.
			b.a();
			b.a(this.context, this.intent.getStringExtra("sdktype"), this.intent);
		}catch (Throwable localThrowable){
			cn.jiguang.e.d.c("ServiceRunner", "onReceiver error:" + localThrowable.getMessage());
		}
	}
	
}
