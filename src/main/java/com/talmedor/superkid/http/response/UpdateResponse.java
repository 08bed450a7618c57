package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

/**
 * The answer to the update check (id 176): data {type, version, description, url}.
 */
public class UpdateResponse extends PostResponse {

    // 3 forced, 2 optional, anything else: no update
    private int type;
    private String version;
    private String description;
    private String url;

    public UpdateResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {
        if (request.getId() == RequestFactory.REQUEST_EVENT_CHECK_UPDATE) {
            Object raw = resp.get("data");
            // No data object means no update; a missing type reads as -1
            JSONObject object = raw instanceof JSONObject ? (JSONObject) raw : null;
            type = getIntValue(object, "type");
            version = getStringValue(object, "version");
            description = getStringValue(object, "description");
            url = getStringValue(object, "url");
        }
    }

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
