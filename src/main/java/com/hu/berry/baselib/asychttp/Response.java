package com.hu.berry.baselib.asychttp;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;

/**
 * Parses the body of one request. AsyncHttpUtil calls setHandler, then parse on a worker thread,
 * then handleData on the same thread; the callbacks read getCode and getMsg on the main thread.
 * Subclasses override parse (and handleData for extra work off the main thread).
 */
public class Response {

    protected Context context;
    /**
     * The server's code. -1 suppresses every success callback, -2 marks a body that is not a JSON
     * object.
     */
    protected int code;
    protected String msg;
    /**
     * The "data" member as JSON text, or null when absent.
     */
    protected String dataJson;
    /**
     * The main-looper handler given by AsyncHttpUtil, for subclasses that post results.
     */
    protected Handler handler;

    public Response(Context context) {
        this.context = context;
    }

    /**
     * Reads {code, msg, data} from the body; anything that is not a JSON object gives code -2.
     */
    public void parse(Request request, String response) {
        JSONObject json = JsonParserUtil.isJsonObject(response)
                ? JsonParserUtil.getObject(response) : null;
        if (json == null) {
            code = -2;
            return;
        }
        code = JsonParserUtil.getIntValue(json, "code");
        msg = json.getString("msg");
        dataJson = json.getString("data");
    }

    /**
     * Runs on the worker thread after parse. Nothing to do here by default.
     */
    public void handleData() {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
