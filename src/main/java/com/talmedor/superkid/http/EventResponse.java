/*
 * Accepts replies for request id 20 without keeping anything from them.
 */
package com.talmedor.superkid.http;

import android.content.Context;

import com.hu.berry.baselib.asychttp.Request;

public class EventResponse extends PostResponse {


    public EventResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {
        if (request.getId() == 20) {
        }
    }
}
