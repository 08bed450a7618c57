/*
 * Parses user-related replies by request id. User info and city info map the data object onto User
 * and CityBean. The portrait list reads data as an array of strings. Each id fills only its own
 * field, and the others keep their values.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.CityBean;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

import java.util.List;

public class UserResponse extends PostResponse {

    private User user;
    private List<String> portraitList;
    private CityBean cityBean;

    public UserResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {

        if(request.getId() == RequestFactory.REQUEST_GET_USER){

            // A missing data object throws here and leaves user unchanged.
            user = JSON.parseObject(resp.getJSONObject("data").toJSONString(),User.class);
        }else if(request.getId() == RequestFactory.REQUEST_GET_PORTRAIT_LIST){

            // For this id, data is an array of plain strings. It is parsed with String as the
            // element type, not into beans.
            portraitList = JSON.parseArray(resp.getJSONArray("data").toJSONString(),String.class);
        }else if(request.getId() == RequestFactory.REQUEST_GET_CITIES){
            cityBean = JSON.parseObject(resp.getJSONObject("data").toJSONString(),CityBean.class);
        }
    }

    /**
     * Returns null until a user-info reply has been handled. The other getters likewise wait on
     * their own ids.
     */
    public User getUser() {
        return user;
    }

    public List<String> getPortraitList() {
        return portraitList;
    }

    public CityBean getCityBean() {
        return cityBean;
    }
}
