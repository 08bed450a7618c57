/*
 * Holds seven distinct integer event codes, 1 to 7, of the kind NotifyHelper.doNotify forwards to
 * observers as its type argument.
 */
package com.talmedor.superkid.notify;

/**
 * 通知类型
 */

public class NotifyType {

    public static final int TYPE_ORDER_CLASS = 0x0001;

    public static final int TYPE_DROP_CLASS = 0x0002;

    public static final int TYPE_UPDATE_INFO = 0x0003;

    public static final int TYPE_ORDER_INTENT = 0x0004;

    public static final int TYPE_RECORD_INTENT = 0x0005;

    /**
     * 注册成功
     */
    public static final int TYPE_REGISTER_SUCCESS = 0x0006;

    public static final int TYPE_RESET_PWD_SUCCESS = 0x0007;

}
