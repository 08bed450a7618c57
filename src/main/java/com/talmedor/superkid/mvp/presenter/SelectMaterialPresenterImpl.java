/*
 * Supplies the material-selection screen: getTextBookList loads textbooks for a xueduanId, grade
 * and subject, getLessonList loads lessons for a chapter, and orderClass books one lesson for a
 * student. The presenter keeps no state between these calls, so the view must pass in again any id
 * chosen in an earlier step. Both list loads read a SelectMaterialResponse. Status 200 is the only
 * success, and any other outcome passes null data.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.bean.TextBookBean;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.SelectMaterialResponse;
import com.talmedor.superkid.mvp.SelectMaterialContact;

import java.util.List;

public class SelectMaterialPresenterImpl extends BasePresenter<SelectMaterialContact.SelectMaterialView>
        implements SelectMaterialContact.SelectMaterialPresenter {

    public SelectMaterialPresenterImpl(SelectMaterialContact.SelectMaterialView view) {
        super(view);
    }

    /**
     * The three ids go unchanged to RequestFactory.getTextBookList. The cast assumes the response
     * is a SelectMaterialResponse, and the list comes from getTextBookBeanList.
     */
    @Override
    public void getTextBookList(Context context, int xueduanId, int gradeId, int subjectId) {
        AsyncHttpUtil.loadData(RequestFactory.getTextBookList(context, xueduanId, gradeId, subjectId), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                if (status == 200) {
                    List<TextBookBean> textBookBeanList = ((SelectMaterialResponse) request.getResponse())
                            .getTextBookBeanList();
                    view.onGetTextBookList(true, msg, textBookBeanList);
                } else
                    view.onGetTextBookList(false, msg, null);
            }

            @Override
            public void onLoadFailed(Request request, int status, String msg) {
                // When view is null, the failure is dropped.
                if (view != null)
                    view.onGetTextBookList(false, msg, null);
            }
        });
    }

    /**
     * chapterId, semesterId, xueleiId, xueduanId and isMorning are all forwarded unchanged. The
     * same SelectMaterialResponse class supplies getLessonList, so this query's response must also
     * be of that class or the cast throws.
     */
    @Override
    public void getLessonList(Context context, int chapterId, int semesterId, int xueleiId, int xueduanId, boolean isMorning) {
        AsyncHttpUtil.loadData(RequestFactory.getLessonList(context,chapterId, semesterId, xueleiId, xueduanId, isMorning), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                if (status == 200) {
                    List<LessonBean> lessonBeanList = ((SelectMaterialResponse) request.getResponse())
                            .getLessonList();
                    view.onGetLessonList(true, msg, lessonBeanList);
                } else
                    view.onGetLessonList(false, msg, null);
            }

            @Override
            public void onLoadFailed(Request request, int status, String msg) {
                if (view != null)
                    view.onGetLessonList(false, msg, null);
            }
        });
    }

    /**
     * start and order_duration are ints passed straight to RequestFactory.orderClass, which sets
     * their units. The view receives only a flag and the message.
     */
    @Override
    public void orderClass(Context context, int lessonId, int studentId, int start, int order_duration) {
        AsyncHttpUtil.loadData(RequestFactory.orderClass(context, lessonId, studentId, start, order_duration), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int status, String msg) {
                if (status == 200)
                    view.onOrderClass(true, msg);
                else
                    view.onOrderClass(false, msg);
            }

            @Override
            public void onLoadFailed(Request request, int status, String msg) {
                // A null view makes the failure a no-op, matching the other failure handlers.
                if (view != null)
                    view.onOrderClass(false, msg);
            }
        });
    }
}
