/*
 * Holds the server base addresses and the request path strings used by the HTTP layer, arranged in
 * blocks under the module headings in the comments: users, push binding, teachers, open classes,
 * home page, upgrade check, booking and collections. Every path is a public static final string
 * that begins with a slash and carries no host. The three address fields are static but not final,
 * so any code can reassign them at runtime. The nested UpdateInfoType class adds int codes that
 * are separate from the path strings.
 */
package com.talmedor.superkid.http;

/**
 * Every member is static, so callers read values straight off the class and never create an
 * instance. The host and the API_SERVICE prefix sit in their own fields, apart from the paths.
 */
public class ServerConfig {

    //服务器地址
    public static String SERVER_ADDRESS = "";
    /**
     * Neither the release address nor the debug address is copied into SERVER_ADDRESS anywhere in
     * this class. SERVER_ADDRESS therefore keeps its initial value until other code assigns it.
     */
    public static String SERVER_ADDRESS_RELEASE = "http://www.app-server.example";
    /**
     * Also not final, so it can be replaced at runtime just like the release address.
     */
    public static String SERVER_ADDRESS_DEBUG = "http://test.app-server.example";

    //开放API接口
    public static final String API_SERVICE = "/appapi";

    /**
     * 用户模块{
     */
    //获取注册验证码
    public static final String GET_SMS_CODE = "/send/send_sms";
    //验证手机验证码(注册)
    public static final String CHECK_SMS_CODE_REG = "/userenter/register_check_code";
    //验证手机验证码(修改密码)
    public static final String CHECK_SMS_CODE_PWD = "/userenter/pwd_validate_mobile";
    //用户注册
    public static final String USER_REGISTER = "/userenter/stu_register_new";
    //用户登陆
    public static final String USER_LOGIN = "/userenter/stu_login";
    //重置密码
    public static final String RESET_PASSWORD = "/userenter/reset_password_new";

    //获取城市列表
    public static final String GET_CITY_LIST = "/User/base_info";
    //获取头像列表
    public static final String GET_PORTRAIT_LIST = "/User/get_default_avatar";
    //获取用户信息
    public static final String GET_USER_INFO = "/user/get_user_info";
    //编辑家长信息
    public static final String UPDATE_PARENTS_INFO = "/User/edit_parent_info";
    //修改用户个人资料
    public static final String UPDATE_USER_INFO = "/user/update_user_info";
    //修改用户头像
    public static final String UPDATE_USER_PORTRAIT = "/user/update_user_avatar";
    //修改用户密码
    public static final String UPDATE_PASSWORD = "/user/update_user_password";
    //获取用户订单列表
    public static final String GET_ORDER_LIST = "/user/user_order_list";
    //获取用户订单详情
    public static final String GET_ORDER_DETAIL = "/User/user_order_detail";
    //获取用户上课记录
    public static final String GET_RECORD_LIST = "/user/user_class_records_new";
    /**
     * }用户模块
     */

    /**
     * 推送注册{
     */
    //解绑推送
    public static final String UNBIND_REG_ID = "/Student/logout";
    //绑定推送
    public static final String BINDING_REG_ID = "/student/add_register_id";
    /**
     * 推送注册}
     */

    /**
     * 教师模块{
     */
    //返回评教评学配置
    public static final String GET_ASSESS_TEACHER = "/course/get_teacher_evaluation_new";
    //获取家长对学生评教配置
    public static final String GET_ASSESS_STUDENT = "/course/get_stu_evaluation";
    //提交评教评学
    public static final String COMMIT_ASSESS = "/course/evaluation_class";
    //获取教师列表
    public static final String GET_TEACHER_LIST = "/reserve/reserve_teacher_select";
    /**
     * 教师模块}
     */

    /**
     * 公开课模块{
     */
    //获取公开课列表
    public static final String GET_PUBLIC_LIST = "/Course/get_open_class_list";
    //获取公开课详情
    public static final String GET_PUBLIC_DETAIL = "/Course/get_open_class_info";
    //预约公开课
    public static final String ORDER_PUBLIC = "/Course/reserve_open_class";
    /**
     * 公开课模块}
     */

    /**
     * 首页模块{
     */
    //获取轮播图
    public static final String GET_BANNERS = "/course/get_rotation_chart";

    /**
     * 首页模块}
     */

    /**
     * 升级检测{
     */
    public static final String CHECK_UPDATE = "/Upgrade/checkUpgrade";

    /**
     * 升级检测}
     */
    /**
     * 预约注册模块{
     */
    public static final String GET_TEACHER_OPTIONS = "/reserve/teacher_search_config";
    /**
     * The teacher detail path is under /teacher, while its neighbours use /reserve or /course. The
     * block headings do not follow the path prefixes.
     */
    public static final String GET_TEACHER_DETAIL = "/teacher/teacher_detail";
    //获取课程分类
    public static final String GET_TEXTBOOK_LIST = "/reserve/reserve_material_type";
    //获取教材列表
    public static final String GET_LESSONS_LIST = "/reserve/reserve_material";
    //获取教师可约天
    public static final String GET_TEACHER_DAYS = "/reserve/reserve_teacher_days_new";
    //获取教师课时记录
    public static final String GET_TEACHER_HOURS = "/reserve/reserve_teacher_hour_new";
    //获取月上课情况
    public static final String GET_DATE_CLASS_STATUS = "/course/month_class_records";
    //预约课程
    public static final String ORDER_CLASS = "/reserve/reserve_class";
    //获取预约课程列表
    public static final String GET_CLASSES_LIST = "/reserve/reserve_order_list";
    //获取课程报告
    public static final String GET_CLASS_REPORT ="/course/get_teacher_evaluation_test";
    //获取某天已约课程
    public static final String GET_ORDERED_CLASS ="/course/days_class_records_new";
    //预约检测
    public static final String CHECK_ORDER_TIME = "/reserve/check_yuyue_time";
    //获取课程Zoom ID
    public static final String GET_LIVE_ROOM_ID = "/course/get_room_id";
    //获取appkey zoom_key
    public static final String GET_ZOOM_CONFIG ="/course/app_key";
    //退课
    public static final String DROP_CLASS ="/reserve/pause_class";
    /**
     * 预约注册模块}
     */

    /**
     * 收藏模块 {
     */
    public static final String ADD_COLLECTION_TEACHER = "/collection/add_collection";
    /**
     * This pairs with ADD_COLLECTION_TEACHER, and both sit under the /collection segment.
     */
    public static final String CANCEL_COLLECTION_TEACHER = "/collection/cancel_collection";




    /**
     * ServerConfig.UPDATE_USER_PORTRAIT is a path string, but UpdateInfoType.UPDATE_USER_PORTRAIT
     * is the int 1. A reference must name the nested class to get the code and not the path.
     */
    public static class UpdateInfoType {
        /**
         * The four codes run 1, 2, 3, 4 with no gaps or duplicates. Any new kind needs a value
         * outside that range to stay distinct.
         */
        public static final int UPDATE_USER_PORTRAIT = 1;
        public static final int UPDATE_USER_NICKNAME = 2;
        public static final int UPDATE_USER_SEX = 3;
        public static final int UPDATE_USER_AGE = 4;
    }

}
