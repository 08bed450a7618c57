/*
 * A handler that parses nothing. handleResp reads the request id and discards it, so this class
 * adds no fields or getters to PostResponse.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.http.PostResponse;

public class EventResponse extends PostResponse {
    public EventResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {
        request.getId();
    }
}
