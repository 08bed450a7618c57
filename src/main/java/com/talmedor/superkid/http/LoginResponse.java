/*
 * Handles the login-related server replies and publishes the resulting user to the application.
 * For request id 17, the whole "data" object becomes a User. Its token and check ID go into static
 * AsyncHttpConstant fields, and its username becomes the crash-report user ID. For id 1, only
 * profile fields are parsed and attached to the user the application already holds, or to a new
 * one. The three-argument constructor keeps the credentials passed at login, and the one-argument
 * constructor leaves them null.
 */
package com.talmedor.superkid.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmedor.superkid.SuperKidApplication;
import com.hu.berry.baselib.asychttp.AsyncHttpConstant;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.User;
import com.tencent.bugly.crashreport.CrashReport;

public class LoginResponse extends PostResponse {
    private User user;
    private String password;
    private String userName;

    public LoginResponse(Context context,String userName,String password) {
        super(context);
        this.password=password;
        this.userName=userName;
    }

    @Override
    protected void handleResp(Request request, String result) {


        if (request.getId() == 17) {
            user=JSON.parseObject(resp.getJSONObject("data").toJSONString(),User.class);
            AsyncHttpConstant.TOKEN=user.getToken();
            AsyncHttpConstant.CHECKID=user.getCheckID();
            CrashReport.setUserId(user.getUsername());
        }else if(request.getId()==1){
            User.UserInfo userInfo=parseUserInfo(resp.getJSONObject("data"));
            user = SuperKidApplication.getInstance().getUser_2();
            if(user==null){
                user=new User();
            }
            user.setUserInfo(userInfo);
        }
        // This runs for every id, including ids that match neither branch; in that case the user
        // field from an earlier call, or null, is set.
        SuperKidApplication.getInstance().setUser(user);
    }


    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public LoginResponse(Context context) {
        super(context);
    }

    /**
     * Copies eight fields by key: username, nickname, avatar and level are read as strings, and
     * the other four as ints.
     */
    private User.UserInfo parseUserInfo(JSONObject object){
        User.UserInfo userInfo=new User.UserInfo();
        userInfo.setUsername(getStringValue(object,"username"));
        userInfo.setNickname(getStringValue(object,"nickname"));
        userInfo.setAvatar(getStringValue(object,"avatar"));
        userInfo.setLevel(getStringValue(object,"level"));
        userInfo.setTrueage(getIntValue(object,"trueage"));
        userInfo.setNum(getIntValue(object,"num"));
        userInfo.setSex(getIntValue(object,"sex"));
        userInfo.setCount(getIntValue(object,"count"));
        return userInfo;
    }

}
