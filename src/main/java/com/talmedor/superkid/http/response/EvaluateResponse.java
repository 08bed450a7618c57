package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.AssessStudent;
import com.talmedor.superkid.bean.AssessTeacher;
import com.talmedor.superkid.bean.ClassReportBean;
import com.talmedor.superkid.http.PostResponse;

public class EvaluateResponse extends PostResponse {

    private ClassReportBean classReport;
    private AssessTeacher assessTeacher;
    private AssessStudent assessStudent;

    public EvaluateResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {

        if(request.getId() == 22){

            parseClassReport(resp.getJSONObject("data"));
        }else if(request.getId() == 20){
            assessTeacher = JSON.parseObject(resp.getJSONObject("data").toString(),AssessTeacher.class);

        }else if(request.getId() == 21){
            assessStudent = JSON.parseObject(resp.getJSONObject("data").toString(),AssessStudent.class);
        }
    }

    private void parseClassReport(JSONObject object) {

        if(object == null) return;
        classReport = JSON.parseObject(object.toString(),ClassReportBean.class);

    }

    public ClassReportBean getClassReport() {
        return classReport;
    }

    public AssessStudent getAssessStudent() {
        return assessStudent;
    }

    public AssessTeacher getAssessTeacher() {
        return assessTeacher;
    }
}
