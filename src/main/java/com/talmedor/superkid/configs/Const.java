/*
 * Groups shared constants into nested holder classes so callers use one spelling of each key and
 * code. SP_NAME and SP_KEY hold string names and keys, BUNDLE_KEY holds string extra keys, ZOOM
 * holds replaceable strings, and CHARGE_ID, ClassStatus and ASSESS_TYPE hold int codes. No logic
 * runs here. The only shared mutable state is the three non-final ZOOM fields, which any caller
 * may overwrite.
 */
package com.talmedor.superkid.configs;

/**
 * 配置常量
 */

public class Const {

    /**
     * The strings themselves are the identifiers, so changing a value means lookups with the new
     * string no longer match anything written under the old one.
     */
    public static class SP_NAME {
        /**
         * 登录
         */
        public static final String LOGIN = "sp_name_login";
        /**
         * 更新
         */
        public static final String UPDATE = "sp_name_update";
        /**
         * 版本更新记录
         */
        public static final String VERSION = "sp_name_version";
        /**
         * 服务器相关
         */
        public static final String SERVER = "sp_name_server";

        public static final String NOTIFY = "sp_name_notify";

        public static final String ZOOM = "sp_name_zoom";
    }

    /**
     * Values follow no single prefix: DOWNLOAD_ID and NOTIFY_OPEN lack the sp_key_ prefix the
     * others carry, so keep the existing strings as they are rather than making them uniform.
     */
    public static class SP_KEY {
        /**
         * 是否保存登录信息
         */
        public static final String LOGIN_AUTO = "sp_key_login_auto";
        /**
         * 登录账号
         */
        public static final String LOGIN_NAME = "sp_key_login_name";
        /**
         * 登录密码
         */
        public static final String LOGIN_PWD = "sp_key_login_pwd";
        /**
         * 更新版本下载ID
         */
        public static final String DOWNLOAD_ID = "update_download_id";
        /**
         * 服务器地址
         */
        public static final String SERVER_ADDRESS = "sp_key_server_address";
        /**
         * 通知开启状态
         */
        public static final String NOTIFY_OPEN = "notify_open_state";

        //zoom参数 app key 和 app secret
        public static final String ZOOM_APP_KEY = "sp_key_zoom_app_key";
        public static final String ZOOM_APP_SECRET = "sp_key_zoom_app_secret";
    }

    /**
     * Sender and receiver must both use the same constant rather than a retyped string, because
     * constant names and values do not always match.
     */
    public static class BUNDLE_KEY {

        public static final String ORDER_ID = "order_id";

        public static final String NAME = "name_extra";

        public static final String DATA = "data_extra";

        public static final String DATE = "date_extra";

        public static final String CHARGE_ID = "charge_id";

        public static final String URL = "url_extra";

        public static final String PATH = "path_extra";

        public static final String CONTENT = "content_extra";

        public static final String TEACHER_NAME = "teacher_name";

        public static final String TEACHER_ID = "teacher_id";

        public static final String IS_BUTTON = "is_button";

        /**
         * Named MATERIAL_ID, but its key string is "material_type".
         */
        public static final String MATERIAL_ID = "material_type";

        public static final String BOOK_ID = "book_id";

        public static final String TIME_ID = "time_id";

        public static final String LESSON_ID = "lesson_id";

        public static final String CLASS_RECORD = "class_record";

        public static final String TAG = "tag_extra";

        public static final String TITLE = "title_extra";

        public static final String LESSON_TYPE = "lesson_type";

        /**
         * ORDER_SUC and ORDER_INTENT are spelled out in full as "order_class_success" and
         * "order_class_intent".
         */
        public static final String ORDER_SUC = "order_class_success";

        public static final String ORDER_INTENT = "order_class_intent";
    }

    /**
     * These fields are not final, so they can be reassigned at runtime and readers see the current
     * value. The keys stay empty until fetched from the server (saved under SP_NAME.ZOOM, restored
     * at start).
     */
    public static class ZOOM {
        public static String APP_KEY = "";
        public static String APP_SECRET = "";
        /**
         * Unlike the two empty keys above, WEB_DOMAIN starts with a usable default.
         */
        public static String WEB_DOMAIN = "zoom.us";
    }

    /**
     * 订单类型
     */
    public static class CHARGE_ID {
        /**
         * 试听课
         */
        public static final int PREPARETION = 1;

        /**
         * 先进预备
         */
        public static final int GRADING = 2;

        /**
         * 1v1 季课包
         */
        public static final int O2O_SEASON = 29;

        /**
         * 1v1 半年
         */
        public static final int O2O_HALF_YEAR = 30;

        /**
         * 1v1 年课包
         */
        public static final int O2O_YEAR = 31;

        /**
         * 体验卡1
         */
        public static final int PRESENT_1 = 32;

        /**
         * 体验卡2
         */
        public static final int PRESENT_2 = 33;

        /**
         * EETS课程
         */
        public static final int EETS = 34;

        /**
         * 1v1月度
         */
        public static final int O2O_MONTHLY = 39;

        /**
         * 口语
         */
        public static final int SPOKEN = 40;

        /**
         * 公开课
         */
        public static final int PUBLIC = 41;

        /**
         * 新人指导
         */
        public static final int NEW_GUIDE = 43;
    }

    /**
     * 上课状态
     */
    public static class ClassStatus {
        /**
         * Codes run consecutively from 0 to 5 in listed order, so a status outside that range
         * matches none of these constants.
         */
        public static final int WAITING = 0;   // 待上课
        public static final int NO_ASSECC = 1;  // 未评价
        public static final int TEA_ASSECC = 2; // 老师评价
        public static final int STU_ASSECC = 3; // 学生评价
        public static final int ALL_ASSECC = 4; // 都评价完
        public static final int PAUSEING = 5;  // 已暂停
    }

    /**
     * ASSESS_TYPE starts at 1, and its TEACHER and STUDENT codes (1, 2) differ from ClassStatus
     * TEA_ASSECC and STU_ASSECC (2, 3), so the two code sets are not interchangeable.
     */
    public static class ASSESS_TYPE {
        public static final int TEACHER = 1;    // 老师评价
        public static final int STUDENT = 2;    // 学生评价
        public static final int REPORT = 3;     // 课程报告
    }
}
