/*
 * Parses material-selection replies. Textbook types come from the array under data.data. Lesson
 * lists go through parseLessonList, which copies four reply-level ids onto every LessonBean so
 * that each lesson carries its own booking context.
 */
package com.talmedor.superkid.http.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.bean.TextBookBean;
import com.talmedor.superkid.http.PostResponse;
import com.talmedor.superkid.http.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public class SelectMaterialResponse extends PostResponse {

    private List<TextBookBean> textBookBeanList;
    private List<LessonBean> lessonList;

    public SelectMaterialResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {
        if(request.getId() == RequestFactory.REQUEST_GET_TEXTBOOK_LIST){
            // The calls are chained, so a missing data object or a missing inner array throws
            // NullPointerException.
            textBookBeanList = JSON.parseArray(resp.getJSONObject("data").getJSONArray("data").toJSONString(),TextBookBean.class);
        }else if(request.getId() == RequestFactory.REQUEST_GET_LESSONS_LIST){
           lessonList = parseLessonList( resp.getJSONObject("data"));
        }
    }

    public List<TextBookBean> getTextBookBeanList() {
        return textBookBeanList;
    }

    public List<LessonBean> getLessonList() {
        return lessonList;
    }

    /**
     * Returns an empty list when data is null. Otherwise it returns the parsed list with the
     * reply's order, teacher, calendar and material-type ids set on each lesson. For example,
     * order_id 12 and teacher_id 3 with two lessons give two beans, both carrying 12 and 3.
     */
    private List<LessonBean> parseLessonList(JSONObject data){
        List<LessonBean> list = new ArrayList<>();
        if(data != null){
            // getInteger returns an Integer, and assigning it to an int unboxes it. If any of
            // these four keys is missing or null, this throws before the array is parsed.
            int order_id = data.getInteger("order_id");
            int teacher_id = data.getInteger("teacher_id");
            int calendar_id = data.getInteger("calendar_id");
            int material_type_id = data.getInteger("material_type_id");

            // This replaces the list created above, so the initial ArrayList survives only when
            // data is null.
            list = JSON.parseArray(data.getJSONArray("data").toString(),LessonBean.class);
            for(LessonBean l : list){
                l.setOrderId(order_id);
                l.setTeacherId(teacher_id);
                l.setCalendarId(calendar_id);
                l.setMaterialType(material_type_id);
            }

        }
        return list;
    }
}
