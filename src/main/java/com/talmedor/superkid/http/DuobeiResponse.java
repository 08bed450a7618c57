/*
 * Parses the reply to request id 23 from its raw text, reading a status number. A missing or
 * unparsable body, or success false, sets code to -2; success true sets code 200, keeps the raw
 * text as dataJson and stores status when present. A reply without a success key leaves code
 * untouched, as does any other request id.
 */
package com.talmedor.superkid.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.JsonParserUtil;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.asychttp.Response;

public class DuobeiResponse extends Response {

    private int duobeiStatus;
    public DuobeiResponse(Context context) {
        super(context);
    }

    @Override
    public void parse(Request request, String data) {
        if (request.getId() == 23) {
            JSONObject jsonObject = JsonParserUtil.getObject(data);
            if (jsonObject == null) {
                code = -2;
                return;
            }
            // With no success key none of the branches runs, so code keeps whatever value it
            // already had.
            if (jsonObject.containsKey("success")) {
                boolean success = jsonObject.getBoolean("success");
                if (success) {
                    if (jsonObject.containsKey("status")) {
                        duobeiStatus = jsonObject.getInteger("status");
                    }
                    code = 200;
                    dataJson = data;
                } else {
                    code = -2;
                    return;
                }
            }
        }
    }

    public int getDuobeiStatus() {
        return duobeiStatus;
    }
}
