/*
 * Handles the REQUEST_EVENT_LOGIN reply. It parses a User from the data object and then publishes
 * it beyond this response: it becomes the application's user, the login state is set to REGISTED,
 * and its check id and token go into static fields of AsyncHttpConstant. Other request ids change
 * nothing.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hu.berry.baselib.asychttp.AsyncHttpConstant;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

public class RegisterResponse extends PostResponse{

    private User user;
    private String smsCode;

    public RegisterResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {

        if(request.getId() == RequestFactory.REQUEST_EVENT_LOGIN){

            // A missing data object throws here, before any shared state is touched.
            user = JSON.parseObject(resp.getJSONObject("data").toJSONString(),User.class);
            SuperKidApplication.getInstance().setUser(user);
            UserStatus.ins().setState(UserStatus.LoginState.REGISTED);
            // These are static fields, so the values outlive this response object. Later code that
            // reads them sees this user's check id and token.
            AsyncHttpConstant.CHECKID = user.getCheckID();
            AsyncHttpConstant.TOKEN = user.getToken();
        }

    }

    /**
     * Returns null until a login reply has been handled.
     */
    public User getUser() {
        return user;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
