/*
 * Turns the body of several class-related server replies into typed lists, picking the target
 * field by the request's id. It reads the parsed reply object resp inherited from PostResponse, so
 * only the field for the answered request is filled and the others stay null. Most ids map the
 * data array straight to beans with fastjson; the calendar id goes through parseDateStatus, and
 * the public-course id also copies the shared order id into every course.
 */
package com.talmedor.superkid.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
import com.talmedor.superkid.calendar.utils.CalendarUtils;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.BannerBean;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.bean.ClassOrderBean;
import com.talmedor.superkid.bean.PublicClassBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one reply; callers read the getter that matches the request they sent.
 */
public class ClassInfoResponse extends PostResponse {
    private List<BannerBean> images;
    private List<ClassInfoBean> classData;
    private List<ClassOrderBean> classList;
    private List<CalendarSimpleDate> dateList;
    private List<ClassRecordBean> recordList;
    private String publicOrderID;
    private List<PublicClassBean> publicCourseList;
    private List<ClassInfoBean> classInfoToday;

    public ClassInfoResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {

        // Ids 3, 2, 4, 12 and 35 expect data to be a JSON array; id 33 expects data to be an
        // object.
        if (request.getId() == 3) {
            images = JSON.parseArray(resp.getJSONArray("data").toJSONString(), BannerBean.class);
        } else if (request.getId() == 2) {
            classData = JSON.parseArray(resp.getJSONArray("data").toJSONString(), ClassInfoBean.class);
        } else if (request.getId() == 4) {
            classList = JSON.parseArray(resp.getJSONArray("data").toJSONString(), ClassOrderBean.class);
        } else if (request.getId() == 8) {
            // If a date fails to parse, the exception is printed and dateList is left as it was,
            // null for a fresh response.
            try {
                dateList = parseDateStatus(resp.getJSONArray("data"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (request.getId() == 12) {
            recordList = JSON.parseArray(resp.getJSONArray("data").toJSONString(), ClassRecordBean.class);
        }else if (request.getId() == 33) {
            // Example: data {"orderid":"A","data":[c1,c2]} gives both c1 and c2 order id "A",
            // since the id is given once for the whole list.
            publicOrderID = resp.getJSONObject("data").getString("orderid");
            publicCourseList = JSON.parseArray(resp.getJSONObject("data").getJSONArray("data").toJSONString(), PublicClassBean.class);
            if (publicCourseList != null && publicCourseList.size() > 0){
                for (PublicClassBean publicCourse : publicCourseList){
                    publicCourse.setOrderid(publicOrderID);
                }
            }
        }else if (request.getId() == 35) {
            classInfoToday = JSON.parseArray(resp.getJSONArray("data").toJSONString(), ClassInfoBean.class);

        }
    }

    public List<BannerBean> getImages() {
        return images;
    }

    public List<ClassInfoBean> getClassData() {
        return classData;
    }

    public List<ClassOrderBean> getClassList() {
        return classList;
    }

    /**
     * Collects the non-empty image values from the array's objects, skipping objects without an
     * image key; e.g. [{"image":"a"},{"image":""},{}] gives ["a"].
     */
    private List<String> parseADImages(JSONArray resp) {
        List<String> imageStr = new ArrayList<>();
        for (int i = 0; i < resp.size(); i++) {
            JSONObject jsonObject = resp.getJSONObject(i);
            if (jsonObject.containsKey("image")) {
                String url = jsonObject.getString("image");
                if (!TextUtils.isEmpty(url)){
                    imageStr.add(url);
                }
            }
        }
        return imageStr;
    }

    /**
     * An entry is kept only when its time is present, non-empty and CalendarUtils.getDate returns
     * a date; entries missing any of these are dropped silently.
     */
    private List<CalendarSimpleDate> parseDateStatus(JSONArray resp) throws ParseException {
        List<CalendarSimpleDate> dates = new ArrayList<>();
        for (int i = 0; i < resp.size(); i++) {
            JSONObject jsonObject = resp.getJSONObject(i);
            CalendarSimpleDate date = null;
            if (jsonObject.containsKey("time")) {
                String time = jsonObject.getString("time");
                if (TextUtils.isEmpty(time)) continue;
                date = CalendarUtils.getDate(time);
            }
            if (date == null) continue;
            // The four optional keys are copied only when present, so an entry with just a time
            // keeps the date's own defaults for state, user, order and reservation state.
            if (jsonObject.containsKey("is")) date.setState(jsonObject.getInteger("is"));
            if (jsonObject.containsKey("userid")) date.setUserId(jsonObject.getInteger("userid"));
            if (jsonObject.containsKey("orderid")) date.setOrderId(jsonObject.getString("orderid"));
            if (jsonObject.containsKey("is_reserve")) date.setOrderState(jsonObject.getInteger("is_reserve"));
            dates.add(date);
        }
        return dates;
    }

    public List<CalendarSimpleDate> getDateList() {
        return dateList;
    }

    public List<ClassRecordBean> getRecordList() {
        return recordList;
    }

    public List<PublicClassBean> getPublicCourseList() {
        return publicCourseList;
    }

    public List<ClassInfoBean> getClassInfoToday() {
        return classInfoToday;
    }
}
