/*
 * Builds OkGo POST requests for server endpoints without sending them. Each method prefixes a path
 * through spliceServiceUrl, attaches form parameters and returns the PostRequest for the caller to
 * configure and execute. Every URL reads ServerConfig.SERVER_ADDRESS when the request is built, so
 * a changed address affects only requests built afterwards.
 */
package com.talmedor.superkid.http;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * ok请求
 */
public class OkFactory {

    /**
     * 获取课程历史记录/user/user_class_records_new
     *
     * @param page
     * @param Type
     * @return
     */
    public static <T> PostRequest<T> okGetRecordList(int Type, int page) {
        // The method takes (Type, page), but the form fields are added as page then type, so
        // swapping the arguments at a call site would send the page number as the type.
        return OkGo.<T>post(spliceServiceUrl("/user/user_class_records_new"))
                .params("page", page)
                .params("type", Type);
    }

    /**
     * 获取首页轮播图/ appapi/course/get_rotation_chart
     *
     * @return
     */
    public static <T> PostRequest<T> okGetBanner() {
        // No form parameters are sent, and the generic type is inferred from the return type
        // instead of given explicitly.
        return OkGo.post(spliceServiceUrl("/course/get_rotation_chart"));
    }

    /**
     * 获取公开课数据/ appapi/Course/get_open_class_list
     *
     * @return
     */
    public static <T> PostRequest<T> okGetPublicList(int page) {
        return OkGo.<T>post(spliceServiceUrl("/Course/get_open_class_list"))
                .params("page", page);
    }

    /**
     * 预定公开课/ appapi/Course/reserve_open_class
     *
     * @param produce_it
     * @return
     */
    public static <T> PostRequest<T> okOrderPublic(int produce_it) {
        // The Java parameter is named produce_it, but its value is sent under the form key
        // product_id.
        return OkGo.<T>post(spliceServiceUrl("/Course/reserve_open_class"))
                .params("product_id", produce_it);
    }

    /**
     * 获取课程列表/course/days_class_records_new
     *
     * @param days_date
     * @return
     */
    public static <T> PostRequest<T> okGetClassList(String days_date) {
        PostRequest<T> postRequest = OkGo.<T>post(spliceServiceUrl("/course/days_class_records_new"));
        // For null or "" the request goes out with no days_date field at all.
        if (!TextUtils.isEmpty(days_date)) {
            postRequest.params("days_date", days_date);
        }
        return postRequest;
    }

    /**
     * 获取订单列表
     *
     * @param context
     * @return
     */
    public static <T> PostRequest<T> okGetClassOrderList(Context context) {
        PostRequest<T> postRequest = OkGo.<T>post(spliceServiceUrl("/reserve/reserve_order_list"));
        return postRequest;
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public static <T> PostRequest<T> okGetUserInfo() {
        PostRequest<T> postRequest = OkGo.post(spliceServiceUrl("/user/get_user_info"));
        return postRequest;
    }

    /**
     * 拼接后台接口请求地址
     *
     * @param url
     * @return
     */
    public static String spliceServiceUrl(String url) {
        // Plain concatenation with no slash handling: address A plus "/course/get_rotation_chart"
        // gives A/appapi/course/get_rotation_chart, and path case such as Course vs course passes
        // through unchanged.
        return ServerConfig.SERVER_ADDRESS + "/appapi" + url;
    }
}
