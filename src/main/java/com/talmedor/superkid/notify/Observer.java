/*
 * Callback that NotifyHelper calls once per event with the type code and the extra Bundle.
 */
package com.talmedor.superkid.notify;

import android.os.Bundle;

/**
 * 观察者模式通知接口
 */

public interface Observer {

    void onNotify(int type, Bundle extra);
}
