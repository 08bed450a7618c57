/*
 * Parses evaluation replies. Each of the three request ids fills one field by mapping the data
 * object onto a bean: ClassReportBean, AssessTeacher or AssessStudent.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.AssessStudent;
import com.talmedor.superkid.bean.AssessTeacher;
import com.talmedor.superkid.bean.ClassReportBean;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

public class EvaluateResponse extends PostResponse {

    private ClassReportBean classReport;
    private AssessTeacher assessTeacher;
    private AssessStudent assessStudent;

    public EvaluateResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {

        if(request.getId() == RequestFactory.REQUEST_GET_CLASS_REPORT){

            // Only this branch tolerates a missing data object. The two assess branches call
            // toString on it directly, so they throw when it is absent.
            parseClassReport(resp.getJSONObject("data"));
        }else if(request.getId() == RequestFactory.REQUEST_GET_ASSESS_TEACHER){
            // On a fastjson JSONObject, toString gives the same JSON text as toJSONString.
            assessTeacher = JSON.parseObject(resp.getJSONObject("data").toString(),AssessTeacher.class);

        }else if(request.getId() == RequestFactory.REQUEST_GET_ASSESS_STUDENT){
            assessStudent = JSON.parseObject(resp.getJSONObject("data").toString(),AssessStudent.class);
        }
    }

    private void parseClassReport(JSONObject object) {

        // A null object leaves any earlier classReport in place instead of clearing it.
        if(object == null) return;
        classReport = JSON.parseObject(object.toString(),ClassReportBean.class);

    }

    /**
     * Each getter returns null until its own request id has been handled.
     */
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
