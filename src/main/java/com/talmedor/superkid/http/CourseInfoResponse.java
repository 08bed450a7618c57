/*
 * Parses replies for textbooks, lessons, class assessments and class reports from the inherited
 * resp object, choosing the target by request id. Ids 9, 10 and 36 map JSON straight to beans with
 * fastjson, while id 13 builds an AssessBean field by field through parseAssessObject and its two
 * helpers. Only the field for the answered request is set; the rest stay null.
 */
package com.talmedor.superkid.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.bean.AssessBean;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.bean.TextBookBean;
import com.talmedor.superkid.bean.ClassReportBean;

import java.util.List;

public class CourseInfoResponse extends PostResponse {

    private List<TextBookBean> textBookBeanList;
    private List<LessonBean> lessonList;
    private AssessBean assessBean;
    private ClassReportBean classReport;

    public CourseInfoResponse(Context context) {
        super(context);
    }

    @Override
    protected void handleResp(Request request, String data) {
        if (request.getId() == 9){
            // For id 9 the list sits one level deeper, in data.data, while id 10 reads the data
            // array directly.
            textBookBeanList = JSON.parseArray(resp.getJSONObject("data").getJSONArray("data").toString(), TextBookBean.class);
        }else if (request.getId() == 10){
            lessonList = JSON.parseArray(resp.getJSONArray("data").toJSONString(),LessonBean.class);
        }else if (request.getId() == 13){
            assessBean = parseAssessObject((resp.getJSONObject("data")));
        }else if (request.getId() == 36){
            // The report is parsed into a field, but no getter for it is given for id 36 except
            // getClassReport below.
            classReport = JSON.parseObject(resp.getJSONObject("data").toString(), ClassReportBean.class);
        }
    }

    public List<TextBookBean> getTextBookBeanList() {
        return textBookBeanList;
    }

    public List<LessonBean> getLessonList() {
        return lessonList;
    }

    public AssessBean getAssessBean() {
        return assessBean;
    }

    /**
     * The two sub-objects are parsed only when the key exists and holds a JSON object; a string,
     * array or null there leaves t2s or s2t unset on the bean.
     */
    private AssessBean parseAssessObject(JSONObject resp) {
        AssessBean bean = new AssessBean();
        bean.setShowOrNoshow(getIntValue(resp,"show_or_noshow"));
        if (resp.containsKey("t2s") && resp.get("t2s") instanceof JSONObject)
            bean.setT2s(parseT2sObject(bean,resp.getJSONObject("t2s")));
        if (resp.containsKey("s2t") && resp.get("s2t") instanceof JSONObject)
            bean.setS2t(parseS2tObject(bean,resp.getJSONObject("s2t")));
        return bean;
    }

    /**
     * S2t is an inner class, so it is created through the bean it belongs to.
     */
    private AssessBean.S2t parseS2tObject(AssessBean bean, JSONObject jsonObject) {
        AssessBean.S2t s2t = bean.new S2t();
        s2t.setAskfor(getStringValue(jsonObject,"askfor"));
        s2t.setFirsttime(getStringValue(jsonObject,"firsttime"));
        s2t.setLearnAttitude(getIntValue(jsonObject,"learn_attitude"));
        s2t.setWorkQuality(getStringValue(jsonObject,"work_quality"));
        s2t.setNetStatus(getStringValue(jsonObject,"net_status"));
        s2t.setTeachContent(getStringValue(jsonObject,"teach_content"));
        s2t.setTotalEval(getStringValue(jsonObject,"total_eval"));
        return s2t;
    }

    private AssessBean.T2s parseT2sObject(AssessBean bean, JSONObject jsonObject) {
        AssessBean.T2s t2s = bean.new T2s();
        t2s.setTotalLevel(getStringValue(jsonObject,"total_level"));
        t2s.setOverallCommentsLevel(getStringValue(jsonObject,"overall_comments_level"));
        t2s.setCoherenceLevel(getStringValue(jsonObject,"coherence_level"));
        t2s.setSentencesLevel(getStringValue(jsonObject,"sentences_level"));
        t2s.setVocabulariesLevel(getStringValue(jsonObject,"vocabularies_level"));
        t2s.setPronunciationLevel(getStringValue(jsonObject,"pronunciation_level"));
        t2s.setOverallComments(getStringValue(jsonObject,"overall_comments"));
        // These four values sit under key "1" of their nested object, e.g.
        // "coherence":{"1":"good"} sets coherence to "good"; when the nested value is not an
        // object the field stays unset.
        if (jsonObject.containsKey("coherence") && jsonObject.get("coherence") instanceof JSONObject)
            t2s.setCoherence(getStringValue( jsonObject.getJSONObject("coherence"),"1"));
        if (jsonObject.containsKey("sentences") && jsonObject.get("sentences") instanceof JSONObject)
            t2s.setSentences(getStringValue(jsonObject.getJSONObject("sentences"),"1"));
        if (jsonObject.containsKey("vocabularies") && jsonObject.get("vocabularies") instanceof JSONObject)
            t2s.setVocabularies(getStringValue( jsonObject.getJSONObject("vocabularies"),"1"));
        if (jsonObject.containsKey("pronunciations") && jsonObject.get("pronunciations") instanceof JSONObject)
            t2s.setPronunciations(getStringValue( jsonObject.getJSONObject("pronunciations"),"1"));
        t2s.setLearnAttitude(getIntValue(jsonObject,"learn_attitude"));
        t2s.setNetStatus(getStringValue(jsonObject,"net_status"));
        t2s.setWorkQuality(getStringValue(jsonObject,"work_quality"));
        return t2s;
    }

    public ClassReportBean getClassReport() {
        return classReport;
    }


}
