/*
 * Builds every network call the app makes as a ready-to-send Request; nothing is sent here. Each
 * factory method builds the full address, fills a CusRequestParams with the form fields, and tags
 * the request with an int id and with the Response object that will parse the reply. There are two
 * families. The upper methods join ServerConfig.SERVER_ADDRESS with "/appapi" and a literal path,
 * and use the named REQUEST_* ids. The lower methods go through postApi, which joins the address
 * with API_SERVICE and a path constant from the statically imported configs.ServerConfig, and use
 * literal ids. The methods share no state and can be called in any order, from any caller.
 */
package com.talmedor.superkid.http;

import android.content.Context;
import android.text.TextUtils;

import com.hu.berry.baselib.asychttp.CusRequestParams;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.asychttp.Response;
import com.talmedor.superkid.http.response.ClassInfoResponse;
import com.talmedor.superkid.http.response.ClassOrderResponse;
import com.talmedor.superkid.http.response.ClassRecordResponse;
import com.talmedor.superkid.http.response.DateStatusResponse;
import com.talmedor.superkid.http.response.EvaluateResponse;
import com.talmedor.superkid.http.response.EventResponse;
import com.talmedor.superkid.http.response.MainResponse;
import com.talmedor.superkid.http.response.OrderResponse;
import com.talmedor.superkid.http.response.PublicResponse;
import com.talmedor.superkid.http.response.RegisterResponse;
import com.talmedor.superkid.http.response.SelectMaterialResponse;
import com.talmedor.superkid.http.response.TeacherResponse;
import com.talmedor.superkid.http.response.UpdateResponse;
import com.talmedor.superkid.http.response.UserResponse;
import com.talmedor.superkid.http.response.ZoomResponse;

import java.io.File;

import static com.talmedor.superkid.configs.ServerConfig.*;

/**
 * 用来处理Request的get/post，分配Request的id值
 */
public class RequestFactory {

    /**
     * Ids for the data-fetching requests of the upper family. Callers compare a finished request's
     * id against these to know which call answered. Their values run 1–9, 16–25 and 32–36, and
     * none repeats within this file's named constants.
     */
    public static final int REQUEST_GET_BANNER = 1;
    public static final int REQUEST_GET_PUBLIC_LIST = 2;
    public static final int REQUEST_GET_PUBLIC_DETAIL = 3;
    public static final int REQUEST_GET_CLASS_LIST = 4;
    public static final int REQUEST_GET_ORDERED_CLASSES = 5;
    public static final int REQUEST_GET_RECORD_LIST = 6;
    public static final int REQUEST_GET_USER = 7;
    public static final int REQUEST_GET_PORTRAIT_LIST = 8;
    public static final int REQUEST_GET_CITIES = 9;
    public static final int REQUEST_GET_DATE_STATUS = 16;
    public static final int REQUEST_GET_DATE_STATUS_TEACHER = 17;
    public static final int REQUEST_GET_LIVE_ROOM = 18;
    public static final int REQUEST_GET_ZOOM_CONFIG = 19;
    public static final int REQUEST_GET_ASSESS_TEACHER = 20;
    public static final int REQUEST_GET_ASSESS_STUDENT = 21;
    public static final int REQUEST_GET_CLASS_REPORT = 22;
    public static final int REQUEST_GET_ORDER_LIST = 23;
    public static final int REQUEST_GET_ORDER_DETAIL = 24;
    public static final int REQUEST_GET_TEACHER_LIST = 25;
    public static final int REQUEST_GET_TEACHER_DETAIL = 32;
    public static final int REQUEST_GET_TEACHER_OPTIONS = 33;
    public static final int REQUEST_GET_TEACHER_TIME = 34;
    public static final int REQUEST_GET_TEXTBOOK_LIST = 35;
    public static final int REQUEST_GET_LESSONS_LIST = 36;

    /**
     * Ids for the action requests of the upper family, in the 161–185 range, so they never equal a
     * REQUEST_GET_* value. Several actions share EventResponse, so this id is the only thing that
     * tells their replies apart.
     */
    public static final int REQUEST_EVENT_LOGIN = 161;
    public static final int REQUEST_EVENT_GET_SMS_CODE = 162;
    public static final int REQUEST_EVENT_CHECK_CODE = 163;
    public static final int REQUEST_EVENT_REGISTER = 164;
    public static final int REQUEST_EVENT_UPDATE_PWD = 165;
    public static final int REQUEST_EVENT_RESET_PED = 166;
    public static final int REQUEST_EVENT_UPDATE_PARENT = 167;
    public static final int REQUEST_EVENT_UPDATE_USER = 168;
    public static final int REQUEST_EVENT_UPDATE_PORTRAIT = 169;
    /*更新版本信息*/
    public static final int REQUEST_EVENT_CHECK_UPDATE = 176;
    /*推送绑定与解绑*/
    public static final int REQUEST_EVENT_BINDING_REG_ID = 177;
    public static final int REQUEST_EVENT_UNBIND_REG_ID = 178;
    /*预约公开课*/
    public static final int REQUEST_EVENT_ORDER_PUBLIC = 179;
    /*取消预约*/
    public static final int REQUEST_EVENT_DROP_CLASS = 185;
    /*提交评价*/
    public static final int REQUEST_EVENT_SUBMIT_ASSESS = 180;
    /*增加关注*/
    public static final int REQUEST_EVENT_ADD_ATTENTION = 181;
    /*取消关注*/
    public static final int REQUEST_EVENT_DEL_ATTENTION = 182;
    /*预约课程*/
    public static final int REQUEST_EVENT_ORDER_CLASS = 183;
    /*检测预约时间*/
    public static final int REQUEST_EVENT_CHECK_TIME = 184;

    /**
     * Prefixes path with the server address and "/appapi". For example, "/course/app_key" becomes
     * SERVER_ADDRESS + "/appapi/course/app_key". The path must begin with "/", because no
     * separator is added here.
     */
    public static String spliceServiceUrl(String path){
        return ServerConfig.SERVER_ADDRESS + "/appapi" + path;
    }

    /**
     * 获取首页幻灯
     * @param context 上下文
     * @return Request
     */
    public static Request getBanner(Context context){
        // Sends an empty parameter set, so the server has to identify the caller by something
        // other than form fields.
        Request request;
        request = Request.obtainPostRequest(context, spliceServiceUrl("/course/get_rotation_chart"),
                new CusRequestParams());
        request.setId(REQUEST_GET_BANNER);
        // MainResponse is only paired with this request, so its parser deals with the banner reply
        // alone.
        request.setResponse(new MainResponse(context));
        return request;
    }

    /**
     * 获取公开课列表
     * @param context 上下文
     * @param classId 最末班级id
     * @return Request
     */
    public static Request getPublicList(Context context, int classId){
        // The classId argument never reaches the parameters; the POST goes out with an empty
        // CusRequestParams whatever value is passed.
        Request request;
        request = Request.obtainPostRequest(context, spliceServiceUrl("/Course/get_open_class_list"),
                new CusRequestParams());
        request.setId(REQUEST_GET_PUBLIC_LIST);
        request.setResponse(new PublicResponse(context));
        return request;
    }

    /**
     * 预约公开课
     * @param context 上下文
     * @param productId 产品id
     * @return Request
     */
    public static Request orderPublic(Context context, int productId) {
        Request request;
        String url = spliceServiceUrl("/Course/reserve_open_class");
        CusRequestParams params = new CusRequestParams();
        // The int is put as-is; the parameter is always sent, including 0.
        params.put("product_id", productId);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_ORDER_PUBLIC);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 获取预约课包的所有天的课程
     * @param context 上下文
     * @param datetime 日期
     * @return Request
     */
    public static Request getClassList(Context context, String datetime){
        Request request;
        String url = spliceServiceUrl("/course/days_class_records_new");
        CusRequestParams params = new CusRequestParams();
        // TextUtils.isEmpty is true for both null and "", so in either case the days_date field is
        // left out entirely rather than sent empty. That lets the server fall back to its own
        // default day.
        if (!TextUtils.isEmpty(datetime)){
            params.put("days_date", datetime);
        }
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_CLASS_LIST);
        request.setResponse(new ClassInfoResponse(context));
        return request;
    }

    /**
     * 获取预约课包
     * @param context 上下文
     * @return Request
     */
    public static Request getClassOrderList(Context context) {
        Request request;
        // Takes no arguments besides the context, so every call yields the same empty-body POST;
        // only the id 5 and ClassOrderResponse distinguish it.
        request = Request.obtainPostRequest(context, spliceServiceUrl(
                "/reserve/reserve_order_list"),
                new CusRequestParams());
        request.setId(REQUEST_GET_ORDERED_CLASSES);
        request.setResponse(new ClassOrderResponse(context));
        return request;
    }

    /**
     * 获取课程列表
     * @param context 上下文
     * @param today 历史，线上，线下
     * @param page 页码
     * @return Request
     */
    public static Request getRecordList(Context context, int today, int page){
        Request request;
        String url = spliceServiceUrl("/user/user_class_records_new");
        CusRequestParams params = new CusRequestParams();
        // Both fields are always sent. The caller's today value travels under the name "type", so
        // the server sees no field called today.
        params.put("page", page);
        params.put("type", today);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_RECORD_LIST);
        request.setResponse(new ClassRecordResponse(context));
        return request;
    }

    /**
     * 获取用户信息
     * @param context 上下文
     * @return Request
     */
    public static Request getUserInfo(Context context) {
        Request request;
        // Shares UserResponse with getPortraitList and getCitiesList; the ids 7, 8 and 9 differ,
        // so a handler keyed on the id can tell the three replies apart.
        request = Request.obtainPostRequest(context, spliceServiceUrl(
                "/user/get_user_info"), new CusRequestParams());
        request.setId(REQUEST_GET_USER);
        request.setResponse(new UserResponse(context));
        return request;
    }

    /**
     * 登录
     * @param context 上下文
     * @param mobile 手机号
     * @param password 密码
     * @param deviceType 设备类型
     * @param deviceNo 设备号
     * @return Request
     */
    public static Request login(Context context, String mobile, String password,
                                 int deviceType, String deviceNo){
        Request request;
        // The password is put into the form unchanged; this method does no hashing or encoding of
        // its own.
        String url = spliceServiceUrl("/userenter/stu_login");
        CusRequestParams params = new CusRequestParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("device_type", deviceType);
        params.put("device_no", deviceNo);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_LOGIN);
        // RegisterResponse also parses the register reply, so login and register replies are
        // handled by one class, distinguished by ids 161 and 164.
        request.setResponse(new RegisterResponse(context));
        return request;
    }

    /**
     * 发送验证码
     * @param code 验证码类型
     * @param mobile 手机号
     * @return Request
     */
    public static Request getCode(Context context, String mobile, int code){
        Request request;
        String url = spliceServiceUrl("/send/send_sms");
        CusRequestParams params = new CusRequestParams();
        params.put("mobile", mobile);
        // The code argument is the SMS type, not a verification code, and is sent as "type";
        // mobile is sent even if null or empty, since no check is made here.
        params.put("type", code);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_GET_SMS_CODE);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 检测验证码
     * @param mobile 手机号
     * @param code 验证码
     * @param type 1:注册 其他:重置
     * @return Request
     */
    public static Request checkCode(Context context, String mobile, String code , int type){
        Request request;
        // Only type 1 selects the register-check path; every other value, including 0 or negative,
        // selects the password-reset path. Both paths get the same id 163, so the id alone does
        // not say which endpoint was hit.
        String url = type == 1 ? spliceServiceUrl("/userenter/register_check_code") :
                spliceServiceUrl("/userenter/pwd_validate_mobile");
        CusRequestParams params = new CusRequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_CHECK_CODE);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 注册
     * @param mobile 手机号
     * @param password 密码
     * @return Request
     */
    public static Request register(Context context, String mobile, String password, String code){
        Request request;
        // The SMS code is sent again here, alongside mobile and password, so the register call
        // carries all three fields.
        String url = spliceServiceUrl("/userenter/stu_register_new");
        CusRequestParams params = new CusRequestParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_REGISTER);
        // The same parser class as login is used because both calls return a logged-in user
        // record.
        request.setResponse(new RegisterResponse(context));
        return request;
    }

    /**
     * 更新密码
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     * @return Request
     */
    public static Request updatePwd(Context context, String oldPwd, String newPwd){
        Request request;
        String url = spliceServiceUrl("/user/update_user_password");
        CusRequestParams params = new CusRequestParams();
        params.put("old_password", oldPwd);
        params.put("new_password", newPwd);
        // newPwd is sent twice, as new_password and confirm_password, so the server's confirmation
        // check is always given matching values.
        params.put("confirm_password", newPwd);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_UPDATE_PWD);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 重置密码
     * @param mobile 手机号
     * @param password 新密码
     * @return Request
     */
    public static Request resetPwd(Context context, String mobile, String password){
        Request request;
        // Only mobile and the new password are sent; the SMS code checked earlier through
        // checkCode is not part of this request.
        String url = spliceServiceUrl("/userenter/reset_password_new");
        CusRequestParams params = new CusRequestParams();
        params.put("mobile", mobile);
        params.put("password", password);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_RESET_PED);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 更新家长信息
     * @param name 家长姓名
     * @param email 邮箱
     * @param province_id 省份
     * @param city_id 城市
     * @return Request
     */
    public static Request updateParentInfo(Context context,String name, String email,
                                           int province_id, int city_id){
        Request request;
        String url = spliceServiceUrl("/User/edit_parent_info");
        CusRequestParams params = new CusRequestParams();
        // Builds a partial update: each field is sent only when supplied. Strings count as missing
        // when null or "", ints when -1. For example, ("", "x", -1, 5) sends only stu_email and
        // city_id.
        if (!TextUtils.isEmpty(name)){
            params.put("parent_name", name);
        }
        if (!TextUtils.isEmpty(email)){
            params.put("stu_email", email);
        }
        // -1 is the "leave unchanged" marker; 0 and every other value, including other negatives,
        // are sent as given.
        if (province_id != -1){
            params.put("province_id", province_id);
        }
        if (city_id != -1){
            params.put("city_id", city_id);
        }
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_UPDATE_PARENT);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 更新用户信息
     * @param name 学生姓名
     * @param nickName 呢称
     * @param sex 性别
     * @param birthday 生日
     * @param url 头像url
     * @return Request
     */
    public static Request updateUserInfo(Context context, String name,
                                         String nickName, int sex, String birthday, String url){
        Request request;
        String servUrl= spliceServiceUrl("/user/update_user_info");
        CusRequestParams params = new CusRequestParams();
        // As in updateParentInfo, only supplied fields are sent. The avatar is given as a URL
        // string here, not as a file upload.
        if (!TextUtils.isEmpty(name)){
            params.put("stu_name", name);
        }
        if (!TextUtils.isEmpty(nickName)){
            params.put("stu_nickname", nickName);
        }
        if (!TextUtils.isEmpty(birthday)){
            params.put("stu_birthday", birthday);
        }
        if (!TextUtils.isEmpty(url)){
            params.put("stu_avatar", url);
        }
        // sex uses -1 as its omit marker, so 0 is a real value that is always sent.
        if (sex != -1){
            params.put("stu_sex", sex);
        }
        request = Request.obtainPostRequest(context, servUrl, params);
        request.setId(REQUEST_EVENT_UPDATE_USER);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 获取默认头像列表
     * @return Request
     */
    public static Request getPortraitList(Context context){
        Request request;
        request = Request.obtainPostRequest(context, spliceServiceUrl(
                "/User/get_default_avatar"),
                new CusRequestParams());
        // Reuses UserResponse, so the portrait list reply goes through the same parser as the user
        // info reply.
        request.setId(REQUEST_GET_PORTRAIT_LIST);
        request.setResponse(new UserResponse(context));
        return request;
    }

    /**
     * 更新默认头像
     * @param image url
     * @return Request
     */
    public static Request updatePortrait(Context context, String image){
        Request request;
        String url = spliceServiceUrl("/user/update_user_avatar");
        CusRequestParams params = new CusRequestParams();
        // Sent even if image is null or empty, unlike updateUserInfo, which skips an empty
        // stu_avatar.
        params.put("stu_avatar", image);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_UPDATE_PORTRAIT);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 获取城市列表
     * @return Request
     */
    public static Request getCitiesList(Context context){
        Request request;
        request = Request.obtainPostRequest(context, spliceServiceUrl(
                "/User/base_info"),
                new CusRequestParams());
        // The "/User/base_info" path is requested for the city list, with no parameters and the
        // user parser.
        request.setId(REQUEST_GET_CITIES);
        request.setResponse(new UserResponse(context));
        return request;
    }

    /**
     * 获取学生预约日历
     * @param context 上下文
     * @return Request
     */
    public static Request getDateStatus(Context context){
        Request request;
        request = Request.obtainPostRequest(context, spliceServiceUrl(
                "/course/month_class_records"),
                new CusRequestParams());
        // Same DateStatusResponse as getDateStateTeacher; ids 16 and 17 keep the student calendar
        // and a teacher's calendar apart.
        request.setId(REQUEST_GET_DATE_STATUS);
        request.setResponse(new DateStatusResponse(context));
        return request;
    }

    /**
     * Fetches a teacher's calendar for one order. The two ids are always sent, even when 0, while
     * month_date is dropped when null or empty. For example, (ctx, 3, 7, "") sends only order_id 3
     * and teacher_id 7.
     */
    public static Request getDateStateTeacher(Context context, int order_id, int teacher_id, String date){
        Request request;
        String url = spliceServiceUrl("/reserve/reserve_teacher_days_new");
        CusRequestParams params = new CusRequestParams();
        params.put("order_id", order_id);
        params.put("teacher_id", teacher_id);
        if (!TextUtils.isEmpty(date)){
            params.put("month_date", date);
        }
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_DATE_STATUS_TEACHER);
        request.setResponse(new DateStatusResponse(context));
        return request;
    }

    /**
     * 获取直播间信息
     * @param id 章节id
     * @param attend 进入类型
     * @return Request
     */
    public static Request getLiveRoom(Context context, int id, int attend){
        Request request;
        String url = spliceServiceUrl("/course/get_room_id");
        CusRequestParams params = new CusRequestParams();
        // The chapter id goes under "chapter_id", and attend under "type". Both ints are always
        // sent, with no range check.
        params.put("chapter_id", id);
        params.put("type", attend);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_LIVE_ROOM);
        request.setResponse(new ZoomResponse(context));
        return request;
    }

    /**
     * 获取直播配置
     * @return Request
     */
    public static Request getZoomConfig(Context context){
        Request request;
        request = Request.obtainPostRequest(context, spliceServiceUrl(
                "/course/app_key"),
                new CusRequestParams());
        // Shares ZoomResponse with getLiveRoom; ids 19 and 18 separate the configuration reply
        // from the room reply.
        request.setId(REQUEST_GET_ZOOM_CONFIG);
        request.setResponse(new ZoomResponse(context));
        return request;
    }

    /**
     * 检测版本更新
     * @return Request
     */
    public static Request checkUpdate(Context context, String version){
        Request request;
        String url = spliceServiceUrl("/Upgrade/checkUpgrade");
        CusRequestParams params = new CusRequestParams();
        params.put("version", version);
        // platform is a fixed 2 on every call; only version varies, and it is sent even if null.
        params.put("platform", 2);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_CHECK_UPDATE);
        request.setResponse(new UpdateResponse(context));
        return request;
    }

    /**
     * 推送绑定
     * @return Request
     */
    public static Request pushBinding(Context context, String registerId){
        Request request;
        // The register id is stored by a POST to "/student/add_register_id", and its reply is read
        // by EventResponse.
        String url = spliceServiceUrl("/student/add_register_id");
        CusRequestParams params = new CusRequestParams();
        params.put("register_id", registerId);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_BINDING_REG_ID);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 推送解绑
     * @return Request
     */
    public static Request pushUnbind(Context context){
        Request request;
        // Unbinding posts no fields at all, unlike pushBinding, so the server must tell which
        // binding to drop without a register_id.
        String url = spliceServiceUrl("/Student/logout");
        request = Request.obtainPostRequest(context, url, new CusRequestParams());
        request.setId(REQUEST_EVENT_UNBIND_REG_ID);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 取消预约
     * @param chapter_id 章节id
     * @return Request
     */
    public static Request dropClass(Context context, int chapter_id){
        Request request;
        // The chapter id is the only field. The response is set before the id here, the reverse of
        // most methods; both are plain setters on the same object.
        String url = spliceServiceUrl("/reserve/pause_class");
        CusRequestParams params = new CusRequestParams();
        params.put("chapter_id", chapter_id);
        request = Request.obtainPostRequest(context, url, params);
        request.setResponse(new EventResponse(context));
        request.setId(REQUEST_EVENT_DROP_CLASS);
        return request;
    }

    /**
     * 检测预约课程时间
     * @param calendar_id 日历id
     * @return Request
     */
    public static Request checkOrderTime(Context context, int calendar_id){
        Request request;
        String url = spliceServiceUrl("/reserve/check_yuyue_time");
        CusRequestParams params = new CusRequestParams();
        // Carries only calendar_id. It uses the same field name as orderClass, so the value
        // checked here can be passed on to orderClass unchanged.
        params.put("calendar_id", calendar_id);
        request = Request.obtainPostRequest(context, url, params);
        request.setResponse(new EventResponse(context));
        request.setId(REQUEST_EVENT_CHECK_TIME);
        return request;
    }

    /**
     * Dispatches on type: 1 to teacherAssess, 2 to studentAssess, 3 to getClassReport. All three
     * send the id as chapter_id and parse with EvaluateResponse, but their ids are 20, 21 and 22.
     */
    public static Request getAssess(Context context, int assess_id, int type){
        if (type == 1){
            return teacherAssess(context, assess_id);
        } else if (type == 2){
            return studentAssess(context, assess_id);
        } else if (type == 3){
            return getClassReport(context, assess_id);
        }
        // Any type outside 1–3 returns null instead of a Request, so callers must check for null
        // before sending.
        return null;
    }

    /**
     * 获取互动评价, 老师评价
     * @param context 上下文
     * @param assess_id 教师评价id
     * @return Request
     */
    public static Request teacherAssess(Context context, int assess_id){
        Request request;
        String url = spliceServiceUrl("/course/get_teacher_evaluation_new");
        CusRequestParams params = new CusRequestParams();
        // Despite the name assess_id, the value is posted as chapter_id, the same field the
        // student and report variants use.
        params.put("chapter_id", assess_id);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_ASSESS_TEACHER);
        request.setResponse(new EvaluateResponse(context));
        return request;
    }

    /**
     * 获取学生评估
     * @param context 上下文
     * @param assess_id 学生评价id
     * @return Request
     */
    public static Request studentAssess(Context context, int assess_id){
        Request request;
        String url = spliceServiceUrl("/course/get_stu_evaluation");
        CusRequestParams params = new CusRequestParams();
        // Differs from teacherAssess only in path and id, so EvaluateResponse must cope with both
        // reply shapes.
        params.put("chapter_id", assess_id);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_ASSESS_STUDENT);
        request.setResponse(new EvaluateResponse(context));
        return request;
    }

    /**
     * 获取互动评价, 学生课堂报告
     * @param context 上下文
     * @param assess_id 学生课堂报告id
     * @return Request
     */
    public static Request getClassReport(Context context, int assess_id){
        Request request;
        // Uses the "_test" evaluation path for the class report. Id 22 is what lets a shared
        // EvaluateResponse handler tell it from the two assessments.
        String url = spliceServiceUrl("/course/get_teacher_evaluation_test");
        CusRequestParams params = new CusRequestParams();
        params.put("chapter_id", assess_id);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_CLASS_REPORT);
        request.setResponse(new EvaluateResponse(context));
        return request;
    }

    /**
     * 提交评分
     * @param context 上下文
     * @param star_1 综合评分
     * @param star_2 教师能力
     * @param star_3 课程内容
     * @param star_4 网络状况
     * @param content 评论内容
     * @return Request
     */
    public static Request submitAssess(Context context, int assess_id, int star_1,
                                       int star_2, int star_3, int star_4, String content){
        Request request;
        String url = spliceServiceUrl("/course/evaluation_class");
        CusRequestParams params = new CusRequestParams();
        // All five fields are always sent. The four star ints go out without a range check, and
        // content is sent even if null or empty.
        params.put("chapter_id", assess_id);
        params.put("stu_overall_feel_star", star_1);
        params.put("stu_teacher_ability_star", star_2);
        params.put("stu_content_star", star_3);
        params.put("stu_network_situation_star", star_4);
        params.put("stu_evaluation", content);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_SUBMIT_ASSESS);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 获取订单列表
     * @param context 上下文
     * @return Request
     */
    public static Request getOrderList(Context context){
        Request request;
        request = Request.obtainPostRequest(context, spliceServiceUrl(
                "/user/user_order_list"),
                new CusRequestParams());
        // getOrderList and getOrderDetail share OrderResponse; ids 23 and 24 distinguish the list
        // from the detail.
        request.setId(REQUEST_GET_ORDER_LIST);
        request.setResponse(new OrderResponse(context));
        return request;
    }

    /**
     * 获取订单详情
     * @param context 上下文
     * @param order_id 订单id
     * @return Request
     */
    public static Request getOrderDetail(Context context, int order_id){
        Request request;
        String url = spliceServiceUrl("/User/user_order_detail");
        CusRequestParams params = new CusRequestParams();
        params.put("order_id", order_id);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_ORDER_DETAIL);
        request.setResponse(new OrderResponse(context));
        return request;
    }

    /**
     * 获取教师列表
     * @param context 上下文
     * @param order_id 订单id, 0表示不限
     * @param gender 性别, 0表示不限
     * @param label 标签id
     * @return Request
     */
    public static Request getTeacherList(Context context, int order_id, int gender, String label){
        Request request;
        String url = spliceServiceUrl("/reserve/reserve_teacher_select");
        CusRequestParams params = new CusRequestParams();
        // 0 means "no filter" for order_id and gender, and such fields are left out. label is
        // omitted when null or empty, so (ctx, 0, 0, null) posts an empty form.
        if (order_id != 0){
            params.put("order_id", order_id);
        }
        if (gender != 0){
            params.put("gender", gender);
        }
        if (!TextUtils.isEmpty(label)){
            params.put("label_ids", label);
        }
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_TEACHER_LIST);
        request.setResponse(new TeacherResponse(context));
        return request;
    }

    /**
     *获取教师详情
     */
    public static Request getTeacherDetail(Context context, int teacher_id, int order_id){
        Request request;
        String url = spliceServiceUrl("/teacher/teacher_detail");
        CusRequestParams params = new CusRequestParams();
        params.put("teacher_id", teacher_id);
        // teacher_id is always sent, while order_id is added only when non-zero, so a teacher can
        // be viewed without an order context.
        if (order_id != 0){
            params.put("order_id", order_id);
        }
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_TEACHER_DETAIL);
        request.setResponse(new TeacherResponse(context));
        return request;
    }

    /**
     *获取老师选项配置
     */
    public static Request getTeacherOptions(Context context){
        Request request;
        request = Request.obtainPostRequest(context, spliceServiceUrl(
                "/reserve/teacher_search_config"),
                new CusRequestParams());
        // Three TeacherResponse requests in a row (ids 25, 32, 33) plus getTeacherHours (34) share
        // one parser class; only the id separates their replies.
        request.setId(REQUEST_GET_TEACHER_OPTIONS);
        request.setResponse(new TeacherResponse(context));
        return request;
    }

    /**
     * 添加关注
     * @param context 上下文
     * @param teacher_id 老师id
     * @return Request
     */
    public static Request addTeacherAttention(Context context, int teacher_id){
        Request request;
        String url = spliceServiceUrl("/collection/add_collection");
        CusRequestParams params = new CusRequestParams();
        // addTeacherAttention and delTeacherAttention post the same single field and differ only
        // in path and in ids 181 and 182.
        params.put("teacher_id", teacher_id);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_ADD_ATTENTION);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 取消关注
     * @param context 上下文
     * @param teacher_id 老师
     * @return Request
     */
    public static Request delTeacherAttention(Context context, int teacher_id){
        Request request;
        String url = spliceServiceUrl("/collection/cancel_collection");
        CusRequestParams params = new CusRequestParams();
        params.put("teacher_id", teacher_id);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_DEL_ATTENTION);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 获取老师剩余时间列表
     * @param order_id 订单id
     * @param teacher_id 老师id
     * @param date 日期
     * @return Request
     */
    public static Request getTeacherHours(Context context, int order_id,
                                          int teacher_id, String date){
        Request request;
        String url = spliceServiceUrl("/reserve/reserve_teacher_hour_new");
        CusRequestParams params = new CusRequestParams();
        params.put("order_id", order_id);
        params.put("teacher_id", teacher_id);
        // Unlike getDateStateTeacher, days_date is always put here, even when date is null or
        // empty.
        params.put("days_date", date);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_TEACHER_TIME);
        request.setResponse(new TeacherResponse(context));
        return request;
    }

    /**
     * 预约一节课程
     * @param order_id 订单id
     * @param teacher_id 老师id
     * @param calender_id 日历id
     * @return Request
     */
    public static Request orderClass(Context context, int order_id,
                                     int teacher_id, int calender_id, int material_id){
        Request request;
        String url = spliceServiceUrl("/reserve/reserve_class");
        CusRequestParams params = new CusRequestParams();
        params.put("order_id", order_id);
        params.put("teacher_id", teacher_id);
        params.put("calendar_id", calender_id);
        // material_id 0 means no textbook chosen and is omitted; order_id, teacher_id and
        // calendar_id are always sent.
        if (material_id != 0){
            params.put("material_id", material_id);
        }
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_EVENT_ORDER_CLASS);
        request.setResponse(new EventResponse(context));
        return request;
    }

    /**
     * 根据order,teach,calendar获取教材类型列表
     * @param order_id 订单id
     * @param teacher_id 老师id
     * @param calender_id 日历id
     * @return Request
     */
    public static Request getTextBookList(Context context, int order_id, int teacher_id, int calender_id){
        Request request;
        String url = spliceServiceUrl("/reserve/reserve_material_type");
        CusRequestParams params = new CusRequestParams();
        params.put("order_id", order_id);
        params.put("teacher_id", teacher_id);
        // The three ids sent here are the same triple orderClass sends, so the textbook types are
        // those valid for that exact slot.
        params.put("calendar_id", calender_id);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_TEXTBOOK_LIST);
        request.setResponse(new SelectMaterialResponse(context));
        return request;
    }

    /**
     * 根据order, teach, calendar, material获取课程库(教材)
     * @param order_id 订单id
     * @param teacher_id 老师id
     * @param calender_id 日历id
     * @param type_id 教材类型id
     * @param all true时is_all传2, 否则传1
     * @return Request
     */
    public static Request getLessonList(Context context, int order_id, int teacher_id,
                                        int calender_id, int type_id, boolean all){
        Request request;
        String url = spliceServiceUrl("/reserve/reserve_material");
        CusRequestParams params = new CusRequestParams();
        params.put("order_id", order_id);
        params.put("teacher_id", teacher_id);
        params.put("calendar_id", calender_id);
        params.put("material_type_id", type_id);
        // The boolean becomes the int is_all: true gives 2 and false gives 1. No value other than
        // 1 or 2 can be sent.
        params.put("is_all", all ? 2 : 1);
        request = Request.obtainPostRequest(context, url, params);
        request.setId(REQUEST_GET_LESSONS_LIST);
        request.setResponse(new SelectMaterialResponse(context));
        return request;
    }

    // ------------------------------------------------------------------------------------------
    // The requests of the profile, password, order, notification and report screens (the
    // activity/, presenter/ and contact/ packages). Their paths are those of configs.ServerConfig
    // (statically imported), on the one server address of http.ServerConfig; each request carries
    // the id its presenter switches on and the response class that reads it.

    /**
     * POST to a configs.ServerConfig path: SERVER_ADDRESS + configs' API_SERVICE + path.
     */
    private static Request postApi(Context context, String path, CusRequestParams params, int id,
                                   Response response) {
        // The address is SERVER_ADDRESS + API_SERVICE + path, with no "/" added between the parts.
        // The id and response are attached before returning, the same three steps every
        // upper-family method repeats by hand.
        Request request = Request.obtainPostRequest(context, ServerConfig.SERVER_ADDRESS + API_SERVICE + path, params);
        request.setId(id);
        request.setResponse(response);
        return request;
    }

    /**
     * The same, with the params given as name, value, name, value...
     */
    private static Request postApi(Context context, String path, int id, Response response, Object... nameValues) {
        CusRequestParams params = new CusRequestParams();
        // Reads the array in pairs, so it must hold an even number of entries with a String at
        // every even index. An odd length throws ArrayIndexOutOfBoundsException on the last name,
        // and a non-String name throws ClassCastException. Example: ("type", 3, "status", 0) puts
        // type=3 and status=0. With no pairs the loop is skipped and the params stay empty.
        for (int i = 0; i < nameValues.length; i += 2) {
            params.put((String) nameValues[i], nameValues[i + 1]);
        }
        return postApi(context, path, params, id, response);
    }

    /**
     * 获取用户信息 (LoginResponse merges it into the user held)
     */
    public static Request obtainGetUserRequest(Context context) {
        // Passes no pairs, so the varargs array is empty and the POST body has no fields; the
        // reply goes to LoginResponse under id 1.
        return postApi(context, GET_USER_INFO, 1, new LoginResponse(context));
    }

    /**
     * 修改用户信息
     * @param type ServerConfig.UpdateInfoType: which field value sets
     * @param file the new portrait, uploaded with type UPDATE_USER_PORTRAIT; null otherwise
     */
    public static Request obtainUpdateUserRequest(Context context, int type, String value, File file) {
        CusRequestParams params = new CusRequestParams();
        // type and value are always sent; value may be "" when the change is a picture, as
        // obtainUpdatePortraitRequest passes.
        params.put("type", type);
        params.put("value", value);
        // The file is attached as an "image/jpeg" part only when non-null; if opening it throws
        // FileNotFoundException, the request is still built with type and value only.
        if (file != null) {
            try {
                params.put("file", file, "image/jpeg");
            } catch (java.io.FileNotFoundException e) {
                // sent without it: the server then reports the missing picture
            }
        }
        // The CusRequestParams overload of postApi is used because the file part cannot be passed
        // as a plain name/value pair.
        return postApi(context, UPDATE_USER_INFO, params, 18, new EventResponse(context));
    }

    /**
     * 上传头像
     */
    public static Request obtainUpdatePortraitRequest(Context context, File file) {
        // A portrait change is an obtainUpdateUserRequest with the portrait type and an empty
        // value, so the file carries the data.
        return obtainUpdateUserRequest(context, UpdateInfoType.UPDATE_USER_PORTRAIT, "", file);
    }

    /**
     * 修改密码
     */
    public static Request obtainUpdatePswRequest(Context context, String oldPsw, String newPsw) {
        // Unlike updatePwd, no confirmation field is sent: only oldpwd and newpwd.
        return postApi(context, UPDATE_PASSWORD, 19, new EventResponse(context), "oldpwd", oldPsw, "newpwd", newPsw);
    }

    /**
     * 获取用户订单
     * @param classType 课程类型, 0 全部
     * @param status 支付状态, 0 全部
     */
    public static Request obtainGetOrederListRequesr(Context context, int classType, int status) {
        // 0 means "all" for both filters, and they are still sent as 0 rather than left out.
        return postApi(context, GET_ORDER_LIST, 14, new OrderInfoResponse(context), "type", classType, "status", status);
    }

    /**
     * 获取用户通知列表
     */
    public static Request obtainGetNotifyListRequest(Context context) {
        // No fields are sent; the list is read by NotifyInfoResponse under id 11.
        return postApi(context, GET_NOTIFY_LIST, 11, new NotifyInfoResponse(context));
    }

    /**
     * 获取某个老师的详情
     */
    public static Request obtainGetTeacherDetailRequest(Context context, int teacherId, int orderId) {
        // Both ids are always sent under tid and orderid, including 0; compare getTeacherDetail,
        // which omits a zero order_id.
        return postApi(context, GET_TEACHER_DETAIL, 6, new TeacherInfoResponse(context), "tid", teacherId, "orderid", orderId);
    }

    /**
     * 获取满意度评估
     * @param id 上课记录id
     */
    public static Request obtainGetAssessRequest(Context context, int id) {
        // The assessment and the class report below share CourseInfoResponse and the single field
        // id; ids 13 and 36 tell them apart.
        return postApi(context, GET_ASSESS, 13, new CourseInfoResponse(context), "id", id);
    }

    /**
     * 获取指定课程的评估报告
     */
    public static Request obtainGetClassReportRequest(Context context, int id) {
        return postApi(context, GET_CLASS_REPORT, 36, new CourseInfoResponse(context), "id", id);
    }

    /**
     * 上课满意度提交评估
     * @param total 总体评价 1-3
     */
    public static Request obtainSubmitAssessRequest(Context context, int id, int total, int teaching,
                                                    int network, int participation, String text) {
        // Six pairs are sent in a fixed order: id, total, teaching, network, participation and
        // content. The ints are not range-checked here, whatever the 1-3 note on total says.
        return postApi(context, COMMIT_ASSESS, 22, new EventResponse(context), "id", id, "total", total,
                "teaching", teaching, "network", network, "participation", participation, "content", text);
    }

    // The requests of version B's class-info presenter (presenter/mainfragment/ClassInfoPresenterImpl).
    // Its ClassInfoResponse is version B's (this package); the program's is in http.response.

    /**
     * 获取广告图片
     */
    public static Request obtainGetADImagesRequest(Context context) {
        // The ClassInfoResponse named with its full package is the one in this package; the
        // imported one from http.response is used only by getClassList.
        return postApi(context, GET_AD_IMAGES, 3, new com.talmedor.superkid.http.ClassInfoResponse(context));
    }

    /**
     * 获取预约记录
     * @param date 某天 (y-M-d), "" 为全部
     */
    public static Request obtainGetClassDataRequest(Context context, String date) {
        // date is always sent, so an empty string goes out as an empty field rather than being
        // dropped as in getClassList.
        return postApi(context, GET_ORDERED_CLASS, 2, new com.talmedor.superkid.http.ClassInfoResponse(context), "date", date);
    }

    /**
     * 获取当天预约的课
     */
    public static Request obtainGetClassToday(Context context) {
        // No fields; id 35 is the only difference from the other empty requests that share this
        // package's ClassInfoResponse.
        return postApi(context, GET_ORDERED_CLASS_TODAY, 35, new com.talmedor.superkid.http.ClassInfoResponse(context));
    }

    /**
     * 获取班级列表 (已购课包)
     */
    public static Request obtainGetSelectClassListRequest(Context context) {
        // Like the ad-image call, this posts no fields and relies on its id (4) to route the
        // reply.
        return postApi(context, GET_CLASSES_LIST, 4, new com.talmedor.superkid.http.ClassInfoResponse(context));
    }

    /**
     * 获取老师列表
     * @param orderId 课包id
     * @param isButton 课包状态
     */
    public static Request obtainGetTeacherListRequest(Context context, int orderId, int isButton) {
        // Both ints are always sent, under the names orderid and is_button.
        return postApi(context, GET_TEACHER_LIST, 5, new TeacherInfoResponse(context), "orderid", orderId, "is_button", isButton);
    }

    /**
     * 日历状态: 老师和课包为0时为用户自己的课
     */
    public static Request obtainGetDateInfoRequest(Context context, int teacherId, int orderId) {
        // Both ids are always sent; passing 0 for both asks for the user's own calendar, as the
        // note above states.
        return postApi(context, GET_DATE_CLASS_STATUS, 8, new com.talmedor.superkid.http.ClassInfoResponse(context),
                "tid", teacherId, "orderid", orderId);
    }

    /**
     * 获取该老师某天可预约的时间
     * @param date y-M-d
     */
    public static Request obtainGetTeacherTimeRequest(Context context, int teacherId, int orderId, String date) {
        // Three pairs are always sent, and date is included even if null; the reply goes to
        // TeacherInfoResponse under id 7.
        return postApi(context, GET_TEACHER_TIMES, 7, new TeacherInfoResponse(context),
                "tid", teacherId, "orderid", orderId, "date", date);
    }

    /**
     * 获取上课记录
     * @param type ServerConfig.RecordType
     */
    public static Request obtainGetRecordListRequest(Context context, int type) {
        // type is the only field, and the reply is parsed by this package's ClassInfoResponse
        // under id 12.
        return postApi(context, GET_RECORD_LIST, 12, new com.talmedor.superkid.http.ClassInfoResponse(context), "type", type);
    }

    /**
     * 获取教材类型
     */
    public static Request obtainGetTextbookRequest(Context context, int teacherId, String orderId, int timeId) {
        // orderId is a String here while teacherId and timeId are ints; the pair helper accepts
        // any Object, so each is put with its own type.
        return postApi(context, GET_TEXTBOOK_LIST, 9, new CourseInfoResponse(context),
                "tid", teacherId, "orderid", orderId, "timeid", timeId);
    }

    /**
     * 获取课程 (教材的课)
     * @param isAll 2 全部, 1 推荐
     */
    public static Request obtainGetLessonsRequest(Context context, int teacherId, String orderId, int timeId,
                                                  int bookId, int isAll) {
        // isAll is passed through unchanged as is_all, so a value other than 1 or 2 reaches the
        // server as given.
        return postApi(context, GET_LESSONS_LIST, 10, new CourseInfoResponse(context),
                "tid", teacherId, "orderid", orderId, "timeid", timeId, "catid", bookId, "is_all", isAll);
    }

    /**
     * 预约课程
     */
    public static Request obtainOrderClassRequest(Context context, int chargeId, int timeId, int bookId,
                                                  int teacherId, int lessonId, String orderId) {
        // Six pairs are sent. timeid, catid, tid and orderid match the names used by the textbook
        // and lesson requests, so values from those steps carry over.
        return postApi(context, ORDER_CLASS, 20, new EventResponse(context), "chargeid", chargeId, "timeid", timeId,
                "catid", bookId, "tid", teacherId, "lessonid", lessonId, "orderid", orderId);
    }

    /**
     * 预检测时间
     */
    public static Request obtainCheckTimeRequest(Context context, int timeId) {
        // Only timeid is sent, the same key obtainOrderClassRequest uses for the slot.
        return postApi(context, CHECK_TIME, 26, new EventResponse(context), "timeid", timeId);
    }

    /**
     * 取消预约课程
     */
    public static Request obtainDropClassRequest(Context context, int id) {
        // Dropping a class (id 21) and dropping a public class (id 25) differ only in path
        // constant and id; both send the single field id.
        return postApi(context, DROP_CLASS, 21, new EventResponse(context), "id", id);
    }

    /**
     * 取消预约公开课
     */
    public static Request obtainDropPublickRequest(Context context, int id) {
        // The single field id is posted to DROP_PUBLIC, and EventResponse reads the reply under id
        // 25.
        return postApi(context, DROP_PUBLIC, 25, new EventResponse(context), "id", id);
    }

    /**
     * 获取公开课列表
     */
    public static Request obtainGetPublicListRequest(Context context, int orderId) {
        // orderId is sent as an int here, while obtainOrderPublicRequest takes it as a String.
        return postApi(context, GET_PUBLIC_LIST, 33, new com.talmedor.superkid.http.ClassInfoResponse(context), "orderid", orderId);
    }

    /**
     * 预约公开课
     */
    public static Request obtainOrderPublicRequest(Context context, String orderId, int courseId) {
        // orderId is posted as the String it was given, together with courseid.
        return postApi(context, ORDER_PUBLIC, 24, new EventResponse(context), "orderid", orderId, "courseid", courseId);
    }

    /**
     * 获取直播房间号
     */
    public static Request obtainGetLiveRoomRequest(Context context, int id) {
        // LiveResponse, not the ZoomResponse used by getLiveRoom, parses this room reply.
        return postApi(context, GET_LIVE_ROOM_ID, 15, new LiveResponse(context), "id", id);
    }

    /**
     * 多贝房间状态: a GET of the room's own address
     */
    public static Request obtainDuoBeiRequest(Context context, String url) {
        // The only GET in the file. url is used as-is, with no server prefix and no parameters, so
        // the caller must pass a full address.
        Request request = Request.obtainGetRequest(context, url);
        // The id is set by hand because postApi builds only POSTs; 23 does not repeat any other
        // literal id used by the postApi calls.
        request.setId(23);
        request.setResponse(new DuobeiResponse(context));
        return request;
    }
}
