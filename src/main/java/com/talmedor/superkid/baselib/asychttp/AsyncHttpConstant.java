/*
 * Collects constants in nested types: a status enum, a login-source enum carrying string codes,
 * preference key names, event names with their parameter keys, and two shared static strings. No
 * nested type here reads or writes anything itself; each one only supplies names and values.
 */
package com.talmedor.superkid.baselib.asychttp;

public class AsyncHttpConstant {
    public static enum Status {
        no_network(0), timeout(1),
        ;

        private Status(int value) {

        }

    }


    /**
     * Each constant stores its code in val, from email "1" to google "4" in declaration order. val
     * is public and not final, so other code can reassign it.
     */
    public static enum FromType {
        email("1"), facebook("2"), twitter("3"), google("4"),
        ;

        public String val;
        private FromType(String val) {
            this.val = val;
        }
    }

    /**
     * These are key names only. The class opens no preferences file and stores no values.
     */
    public static final class SharedPreferences {

        public static  final String LIVE_HOSTS = "LIVE_HOSTS";
        public static final String LIVE_HOST_JSON_DATA = "live_host_json_data";
        // 关注的主播的集合
        public static final String FOLLOW_HOSTS = "follow_hosts";
    }

    public static final class LoginSharedPreferences {
        // 是否已经登录
        public static final String KEY_IS_LOGIN = "is_login";
        // 用户信息
        public static final String KEY_USER_INFO = "user_info";
        // 用户密码
        public static final String KEY_USER_PWD = "user_pwd";
        // 类型： 1-邮箱，2-facebook，3-twitter，4- google play帐号
        public static final String KEY_FROM_TYPE = "from_type";

        public static  final String NAME_LOGIN_STATUS = "login_status";
    }
    /**
     * The EVENT_NAME_ constants are event names, and the EVENT_PARAM_ constants are parameter keys
     * to go with them. All are plain strings, and nothing in this class ties a given parameter to
     * a given event.
     */
    public static final class Events {

        public static final String EVENT_NAME_ENTER_ROOM = "enter_room";
        public static final String EVENT_NAME_STAY_IN_ROOM = "stay_in_room";
        public static final String EVENT_NAME_ENTER_ACTIVITY_PAGE = "enter_activity_page";
        public static final String EVENT_NAME_REGISTER_LOGIN_CLICK = "register_login_click";
        public static final String EVENT_NAME_ENTER_RECHARGE_PAGE = "enter_recharge_page";
        public static final String EVENT_NAME_RECHARGE = "recharge";
        public static final String EVENT_NAME_SEND_MESSAGE = "send_message";
        public static final String EVENT_NAME_SEND_GIFT = "send_gift";
        public static final String EVENT_NAME_BUY_VIP = "buy_vip";
        public static final String EVENT_NAME_REGISTER = "register";
        public static final String EVENT_NAME_LOGIN_SUCCESS = "login_success";
        public static final String EVENT_NAME_SEND_MSG_SUCCESS = "send_message_success";
        public static final String EVENT_NAME_SEND_GIFT_SUCCESS = "send_gift_success";
        public static final String EVENT_NAME_BUY_VIP_SUCCESS = "buy_vip_success";


        public static final String EVENT_PARAM_ROOM_ID = "room_id";
        public static final String EVENT_PARAM_TIME = "time";
        public static final String EVENT_PARAM_USER_ID = "user_id";
        public static final String EVENT_PARAM_LOGIN_WAY = "login_way";
        public static final String EVENT_PARAM_GIFT_ID = "gift_id";
        public static final String EVENT_PARAM_AMOUNT = "amount";
        public static final String EVENT_PARAM_VIP_TYPE = "VipType";

    }

   /**
    * Both fields are public, static and not final, so any code can reassign them and every later
    * reader sees the newest value.
    */
   public static String TOKEN = "";
   public static String CHECKID = "";
}
