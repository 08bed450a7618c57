/*
 * Parses a reply body into the inherited code, msg and dataJson fields, then acts on code: 200
 * calls the handleResp hook, 1002 calls the application's logonPast, and any other code stops
 * there. Subclasses override handleResp and read resp through the helpers.
 */
package com.talmedor.superkid.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.JsonParserUtil;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.asychttp.Response;
import com.talmedor.superkid.SuperKidApplication;

/**
 * 处理Post响应结果
 */
public class PostResponse extends Response {

    public static final String KEY_RESPONSE_CODE = "code";
    public static final String KEY_RESPONSE_MSG = "msg";
    public static final String KEY_RESPONSE_DATA = "data";
    protected JSONObject resp;

    public PostResponse(Context context) {
        super(context);
    }

    @Override
    public void parse(Request request, String response) {
        // resp is assigned only here, so a body that is not a JSON object leaves it unchanged,
        // null on a fresh instance.
        if (JsonParserUtil.isJsonObject(response)) {
            resp = JSONObject.parseObject(response);
        }

        if (resp != null) {
            dataJson = resp.getString(KEY_RESPONSE_DATA);
            msg = resp.getString(KEY_RESPONSE_MSG);
            code = resp.getInteger(KEY_RESPONSE_CODE);
        } else {
            // -2 matches neither branch below, so handleResp is skipped.
            code = -2;
        }

        // 状态码统一处理
        if (code == 200) {
            handleResp(request, response);
        } else if (code == 1002) {
            // 未登录
            SuperKidApplication.getInstance().logonPast();
        }
    }

    protected void handleResp(Request request, String response) {
    };

    public JSONObject getResp() {
        return resp;
    }

    public void setResp(JSONObject resp) {
        this.resp = resp;
    }

    public String getStringValue(JSONObject json, String text)
    {
        if ((json != null) && (json.containsKey(text)))
        {
            if (json.getString(text) == null)
                return "";
            return json.getString(text);
        }
        return "";
    }

    public int getIntValue(JSONObject json, String text)
    {
        if ((json != null) && (json.containsKey(text)))
        {
            // Null json, a missing key and a null value all give -1, which is indistinguishable
            // from a stored -1.
            if (json.get(text) == null)
                return -1;
            return json.getInteger(text).intValue();
        }
        return -1;
    }
}
