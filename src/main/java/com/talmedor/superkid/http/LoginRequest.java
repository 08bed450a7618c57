/*
 * Builds the login request. setArgs writes the user name, password and code into the request
 * parameters under the keys "user", "pwd" and "code", and also keeps the name and password in
 * fields for later reads. getUrl rebuilds the endpoint through RequestFactory on every call and
 * stores it in the inherited url field before returning it.
 */
package com.talmedor.superkid.http;

import android.content.Context;

import com.talmedor.superkid.baselib.asychttp.AccessibleRequestParams;
import com.talmedor.superkid.baselib.asychttp.Request;

public class LoginRequest extends Request {
    public static final String KEY_LOGIN_NAME = "user";
    public static final String KEY_PASSWORD = "pwd";
    public static final String KEY_CODE = "code";
    private String password;
    private String loginName;

    public LoginRequest(Context context) {
        super(context);
    }

    @Override
    public int getHttpType() {
        return 1;
    }

    @Override
    public AccessibleRequestParams getParams() {
        // The parameter object is created on first access, so setArgs can put values without a
        // separate setup call.
        if (super.getParams() == null) {
            setParams(new AccessibleRequestParams());
        }
        return super.getParams();
    }

    public void setArgs(String userName, String password,String code) {
        getParams().put(KEY_LOGIN_NAME, userName);
        getParams().put(KEY_PASSWORD, password);
        getParams().put(KEY_CODE, code);
        this.loginName = userName;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getLoginName() {
        return loginName;
    }

    @Override
    public String getUrl() {
        url = RequestFactory.replaceSsl(RequestFactory.spliceServiceUrl("/login/Login/login"));
        return url;
    }

}
