/*
 * Parses three teacher replies into separate fields. Id 5 maps the "data" array to a teacher list,
 * id 6 maps the "data" object to one teacher detail, and id 7 maps the array to teacher time
 * entries. Each call fills only the field for its id, so the other getters return whatever an
 * earlier call set, or null.
 */
package com.talmedor.superkid.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.bean.TeacherTimeBean;

import java.util.List;

public class TeacherInfoResponse extends PostResponse {
    private List<TeacherBean> teacherList;
    private TeacherDetailBean teacherDetail;
    private List<TeacherTimeBean> teacherTimeList;
    public TeacherInfoResponse(Context context) {
        super(context);
    }


    @Override
    protected void handleResp(Request request, String result) {
        if(request.getId()==5){
            teacherList= JSON.parseArray(resp.getJSONArray("data").toJSONString(),TeacherBean.class);
        }else if(request.getId()==6){
            teacherDetail=JSON.parseObject(resp.getJSONObject("data").toJSONString(),TeacherDetailBean.class);
        }else if(request.getId()==7){
            teacherTimeList=JSON.parseArray(resp.getJSONArray("data").toJSONString(),TeacherTimeBean.class);
        }
    }

    public List<TeacherBean> getTeacherList() {
        return teacherList;
    }

    public TeacherDetailBean getTeacherDetail() {
        return teacherDetail;
    }

    public List<TeacherTimeBean> getTeacherTimeList() {
        return teacherTimeList;
    }
}
