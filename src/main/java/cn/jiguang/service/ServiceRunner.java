/*
 * Wraps each kind of work in its own Runnable and submits it through i.a().b. The Context-taking
 * methods first replace their argument with its application context, so the queued task holds no
 * shorter-lived Activity, Service or receiver context.
 */
package cn.jiguang.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.d.g.i;
import cn.jpush.android.service.PushService;

public final class ServiceRunner {
	
    public static void scheduleServiceTask(Service srv) {
    	Context cxt = srv.getApplicationContext();
		// The service itself is still passed alongside its application context.
		i.a().b(new c(cxt, srv));
    }
    
    public static void scheduleContextTask(Context cxt) {
    	cxt = cxt.getApplicationContext();
		i.a().b(new b(cxt));
    }
    
    public static void scheduleReceiverTask(Context context, Intent intent, String action) {
    	context = context.getApplicationContext();
		i.a().b(new ReceiverRunnable(context, intent, action));
    }
    
    public static void schedulePushTask(PushService srv){
    	i.a().b(new d(srv));
    }
    
	public static void schedulePushIntentTask(PushService srv, Intent intent) {
		i.a().b(new e(srv, intent));
	}
	
    public static void schedulePushStopTask(PushService srv) {
		i.a().b(new f(srv));
    }
	
}
