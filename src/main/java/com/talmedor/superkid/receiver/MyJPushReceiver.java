/*
 * Handles push broadcasts from JPush by their action string, first logging every intent together
 * with its extras. When a notification is opened, it starts the app's UI and hands the
 * notification's extras to the started activity. If the app process is alive, the target is
 * MainActivity when the saved auto-login flag is true and LoginActivity otherwise. If the process
 * is not alive, the package's launch intent is used instead.
 */
package com.talmedor.superkid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.utils.LogUtil;
import com.talmedor.superkid.utils.SystemUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends BroadcastReceiver {

	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			// printBundle reads the extras before the action is checked, so an intent without
			// extras throws here and the outer catch ends handling with nothing done.
			LogUtil.d(TAG, "[MyJPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				//自定义消息，这里可以对消息进行解析处理。

			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				if (SystemUtils.isAppAlive(context, "com.talmedor.superkid")) {
					//自己的app已经启动了，自己配置处理代码
					Intent mainIntent = new Intent(context, LoginActivity.class);
					SharedPreferences sp = context.getSharedPreferences("sp_name_login", 0);
					// Auto-login counts only when the key exists and holds true; a missing key
					// keeps LoginActivity as the target.
					if (sp.contains("sp_key_login_auto") && sp.getBoolean("sp_key_login_auto", false)) {
						mainIntent = new Intent(context, MainActivity.class);
					}
					// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
					// Activity.
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					if (bundle != null) {
						mainIntent.putExtras(bundle);
					}
					context.startActivity(mainIntent);
				} else {
					// 通过获取包管理器来得到与包相关的东西
					Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
							"com.talmedor.superkid");
					// CLEAR_TASK is added on this path so the launch intent always starts a fresh
					// task.
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					if (bundle != null) {
						launchIntent.putExtras(bundle);
					}
					context.startActivity(launchIntent);
				}
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			} else {
				LogUtil.d(TAG, "[MyJPushReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e) {

		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Known keys are read with typed getters so ints and booleans print as values.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty EXTRA is logged and skipped; a JSON parse error is logged and the loop
				// goes on with the remaining keys.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					LogUtil.i(TAG, "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it = json.keys();
					while (it.hasNext()) {
						String myKey = it.next();
						// Each JSON field becomes its own line under the EXTRA key, for example
						// key:cn.jpush.android.EXTRA, value: [id - 5].
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					LogUtil.e(TAG, "Get message extra JSON error!");
				}
			} else {
				// Any other key is printed through bundle.get, which gives "null" for a null
				// value.
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}
}
