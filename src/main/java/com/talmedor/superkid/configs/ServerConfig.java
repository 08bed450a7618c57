/*
 * Keeps server endpoint settings in static members: a base address field with debug and release
 * alternatives, nested constant sets for update and record types, and relative request paths. The
 * paths cover login, users, courses, bookings, notifications, reports, orders and assessments.
 * Nothing here builds a full URL; the paths start with a slash and carry no host, so the code that
 * sends a request must join one to an address. The address fields are not final, so any code can
 * reassign them at run time and later readers see the new value.
 */
package com.talmedor.superkid.configs;

public class ServerConfig {
    /**
     * This field is neither final nor tied to the two alternatives below. Reads return whatever
     * was last assigned, and the value is shared by all callers because it is static.
     */
    public static String SERVER_ADDRESS = "";

    /**
     * 调试用服务器地址
     */
    public static String SERVER_ADDRESS_DEBUG = "http://debug-server.example";

    /**
     * 正式服务器地址
     */
    public static String SERVER_ADDRESS_RELEASE = "http://release-server.example";

    /**
     * Unlike the address fields, this one is final and cannot be reassigned.
     */
    public static final String API_SERVICE = "";

    /**
     * 更新信息类型
     */
    public static class UpdateInfoType {
        /**
         * Codes naming which user field an update touches. The values 1 to 4 are distinct, so a
         * switch on them can tell each case apart.
         */
        public static final int UPDATE_USER_PORTRAIT = 1;    // 用户头像
        public static final int UPDATE_USER_NICKNAME = 2;    // 用户昵称
        public static final int UPDATE_USER_SEX = 3;    // 用户性别
        public static final int UPDATE_USER_AGE = 4;    // 用户年龄
    }

    /**
     * 记录获取类型
     */
    public static class RecordType {
        /**
         * Filters for fetching records: ALL is 0, and each of the values 1 to 3 picks a single
         * state.
         */
        public static final int ALL = 0;  // 全部
        public static final int UN_FINISH = 1;  // 未完成
        public static final int HAD_FINISH = 2;  // 已完成
        public static final int HAD_CANCEL = 3;  // 已取消
    }

    //-------------------------------------------网络接口-----------------------------------------------

    /**
     * 检测更新
     */
    public static final String CHECK_UPDATE = "/course/upgrade/checkUpgrade";

    /*
     *通过uid查询用户信息
     */
    public static final String GET_USER_INFO = "/user/User/getUser";
    /*
     *用户登录
     */
    public static final String USER_LOGIN = "/login/Login/login";
    /*
    获取该老师可预约的时间
     */
    public final static String GET_TEACHER_TIMES = "/course/Course/fast_select_calendar";
    /*
    预约课程
     */
    public final static String ORDER_CLASS = "/course/Course/yuyue";
    /*
     预检测时间
      */
    public final static String CHECK_TIME = "/course/Course/check_yuyue_time";
    /*
     获取预约记录
      */
    public final static String GET_ORDERED_CLASS = "/course/Course/userRecords";
    /*
     获取当天预约的课
      */
    public final static String GET_ORDERED_CLASS_TODAY =
                        "/course/Course/today_course";

    /**
     * 获取某个老师的详情
     */
    public final static String GET_TEACHER_DETAIL = "/course/Course/tdetail";
    /*
        获取老师列表
         */
    public static final String GET_TEACHER_LIST = "/course/Course/selClass";
    /*
    获取班级列表
     */
    public static final String GET_CLASSES_LIST = "/course/Course/getClass";
    /*
      课程管理查老师和课程类型
       */
    public static final String GET_LESSONS_LIST = "/course/Course/getCategorys";
    /*
    绑定推送信息
     */
    public static final String BINDING_REG_ID = "/login/Login/add_register_id";
    /*
    解除推送信息
     */
    public static final String UNBIND_REG_ID = "/login/Login/logout";
    /*
    获取直播房间号
     */
    public static final String GET_LIVE_ROOM_ID = "/course/Course/selRoom";
    /*
    检测是否有课，是否上课，是否在观看直播
     */
    public static final String GET_DATE_CLASS_STATUS = "/course/Course/selCourse";

    /**
     * 获取SDK初始化配置
     */
    public static final String GET_ZOOM_CONFIG = "/course/Course/app_key";

    /**
     * 修改用户信息
     */
    public static final String UPDATE_USER_INFO = "/user/User/updateUser";

    /**
     * 获取上课记录
     */
    public static final String GET_RECORD_LIST = "/user/User/init";

    /**
     * 获取教材类型
     */
    public final static String GET_TEXTBOOK_LIST = "/course/Course/getCategory";

    /**
     * 获取公开课列表
     */
    public final static String GET_PUBLIC_LIST = "/course/Course/special_course";

    /**
     * 取消预约课程
     */
    public static final String DROP_CLASS = "/course/Course/pause_course";

    /**
     * 取消预约公开课
     */
    public static final String DROP_PUBLIC = "/course/Course/special_pause";

    /**
     * 预约公开课
     */
    public static final String ORDER_PUBLIC = "/course/Course/special_book";

    /**
     * 修改密码
     */
    public static final String UPDATE_PASSWORD = "/user/User/updatePwd";

    /**
     * 获取用户通知列表
     */
    public static final String GET_NOTIFY_LIST = "/user/User/lists";

    /**
     * 获取指定课程的评估报告
     */
    public static final String GET_CLASS_REPORT = "/course/Course/show_pinggu_result";

    /**
     * 获取广告图片
     */
    public static final String GET_AD_IMAGES = "/user/User/getImage";

    /**
     * 获取用户订单
     */
    public static final String GET_ORDER_LIST = "/user/User/myOrder";

    /**
     * 上课满意度提交评估
     */
    public static final String COMMIT_ASSESS = "/user/User/getAssess";

    /**
     * 获取满意度评估
     */
    public static final String GET_ASSESS = "/user/User/selAssess";
}
