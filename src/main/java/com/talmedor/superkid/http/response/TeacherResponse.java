/*
 * Parses teacher replies, and each of four request ids fills its own field. The list id reads the
 * array under data.data. The detail and options ids map the data object onto a bean. The time id
 * parses hours from the inner array, then applies the reply-level is_reserve flag to them. One
 * instance can hold all four results at once.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.CalendarHour;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.bean.TeacherOptionsBean;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

import java.util.List;

public class TeacherResponse extends PostResponse {

    private List<TeacherBean> teacherList;
    private TeacherDetailBean teacherDetail;
    private TeacherOptionsBean teacherOptions;
    private List<CalendarHour> teacherHours;

    public TeacherResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {

        if(request.getId() == RequestFactory.REQUEST_GET_TEACHER_LIST){

            JSONObject object = resp.getJSONObject("data");
            // A missing data object leaves object null and makes this line throw.
            teacherList = JSON.parseArray(object.getJSONArray("data").toJSONString(),TeacherBean.class);
        }else if(request.getId() == RequestFactory.REQUEST_GET_TEACHER_DETAIL){

            // Here the whole data object is mapped, not an inner array.
            teacherDetail = JSON.parseObject(resp.getJSONObject("data").toJSONString(),TeacherDetailBean.class);
        }else if(request.getId() == RequestFactory.REQUEST_GET_TEACHER_OPTIONS){

            teacherOptions = JSON.parseObject(resp.getJSONObject("data").toJSONString(),TeacherOptionsBean.class);
        }else if(request.getId() == RequestFactory.REQUEST_GET_TEACHER_TIME){
                // is_reserve is unboxed to an int, so it must be present and non-null or this
                // throws.
                int is_reserve = resp.getJSONObject("data").getInteger("is_reserve");
                teacherHours = JSON.parseArray(resp.getJSONObject("data").getJSONArray("data").toJSONString(),CalendarHour.class);
                // Only the value 1 is copied onto the hours. For example, is_reserve 1 with three
                // hours sets all three to 1, while 0 leaves each CalendarHour with the value it
                // was parsed with.
                if(is_reserve == 1){
                    for(CalendarHour hour: teacherHours){
                        hour.setIsReserve(is_reserve);
                    }
                }
        }
    }

    public List<TeacherBean> getTeacherList() {
        return teacherList;
    }

    public TeacherDetailBean getTeacherDetail() {
        return teacherDetail;
    }

    public TeacherOptionsBean getTeacherOptions() {
        return teacherOptions;
    }

    /**
     * Returns null until a time reply has been handled. The other getters likewise wait on their
     * own ids.
     */
    public List<CalendarHour> getTeacherHours() {
        return teacherHours;
    }
}
