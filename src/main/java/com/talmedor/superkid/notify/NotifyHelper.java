/*
 * Delivers integer-typed events with an optional Bundle to every registered Observer through one
 * lazily created shared instance. Callers register observers, any caller can fire doNotify, and
 * observers should unregister when done, since the list keeps them.
 */
package com.talmedor.superkid.notify;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者模式通知帮助类
 */

public class NotifyHelper {
    private static NotifyHelper mNotifyHelper;

    /**
     * Stays null until the first regist call, so both unRegist and doNotify check for null.
     */
    private List<Observer> observers;

    private NotifyHelper() {

    }

    public static NotifyHelper getInstance() {
        if(mNotifyHelper == null) {
            mNotifyHelper = new NotifyHelper();
        }

        return mNotifyHelper;
    }

    public void regist(Observer observer) {
        if(observers == null) {
            observers = new ArrayList<>();
        }

        // Duplicates are not filtered, so an observer registered twice receives each event twice.
        observers.add(observer);
    }

    public void unRegist(Observer observer) {
        if(observers != null && observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    public void doNotify(int type, Bundle extra) {
        if(observers != null) {
            for (Observer observer : observers) {
                // Observers run in registration order, on the caller's thread.
                observer.onNotify(type, extra);
            }
        }
    }
}
