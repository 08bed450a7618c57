/*
 * Parses calendar replies into lists of CalendarSimpleDate, with one list per request id.
 * REQUEST_GET_DATE_STATUS fills dateList and REQUEST_GET_DATE_STATUS_TEACHER fills teacherDays.
 * Both go through parseDateStatus, which reads teacher_id and order_id once from the data object.
 * It then stamps those two values on every date built from the inner data array.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
import com.talmedor.superkid.calendar.utils.CalendarUtils;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DateStatusResponse extends PostResponse{

    private List<CalendarSimpleDate> dateList;
    private List<CalendarSimpleDate> teacherDays;

    public DateStatusResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {

        if(request.getId() == RequestFactory.REQUEST_GET_DATE_STATUS){

            dateList = parseDateStatus(resp.getJSONObject("data"));
        }else if(request.getId() == RequestFactory.REQUEST_GET_DATE_STATUS_TEACHER){
            teacherDays = parseDateStatus(resp.getJSONObject("data"));
        }
    }


    /**
     * Always returns a new list, and that list is empty when object is null. An entry is skipped
     * when it has no days_date, a blank days_date, or a value CalendarUtils.getDate cannot parse,
     * so the result can be shorter than the array.
     */
    private List<CalendarSimpleDate> parseDateStatus(JSONObject object) {

        List<CalendarSimpleDate> list = new ArrayList<>();

        if(object != null){

            // A missing teacher_id becomes 0 and a missing order_id becomes an empty string.
            int teacherId = object.containsKey("teacher_id")? object.getInteger("teacher_id"):0;
            String orderId = object.containsKey("order_id")? object.getString("order_id"):"";

            // The inner array is required. If it is absent, array is null and array.size() throws.
            JSONArray array = object.getJSONArray("data");
            JSONObject o;
            CalendarSimpleDate date;
            for(int i = 0;i<array.size();i++){

                o = array.getJSONObject(i);

                // Every path that does not assign date ends in continue. So date is always set by
                // the time it is used, and the null check below only guards against getDate
                // returning null.
                if(o.containsKey("days_date")){

                    String time = o.getString("days_date");
                    if(TextUtils.isEmpty(time)){
                        continue;
                    }
                    try {
                        date = CalendarUtils.getDate(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }
                }else{
                    continue;
                }
                if(date != null){

                    // type is optional. Without it, the date keeps whatever state getDate gave it.
                    if(o.containsKey("type")) {
                        date.setState(o.getInteger("type"));
                    }
                    // Every date from one reply gets the same ids. For example, teacher_id 7 with
                    // two valid days gives two dates, both carrying 7.
                    date.setUserId(teacherId);
                    date.setOrderId(orderId);
                    list.add(date);
                }
            }
        }


        return list;
    }

    public List<CalendarSimpleDate> getDateList() {
        return dateList;
    }

    public List<CalendarSimpleDate> getTeacherDays() {
        return teacherDays;
    }
}
