/*
 * Presenter that turns each query or booking action from the ClassInfoView into an HTTP call and
 * reports the outcome back to that view. Every public method follows one path: RequestFactory
 * builds a Request from the Context and the arguments, AsyncHttpUtil.loadData runs it, and an
 * anonymous OnLoadDataCallBack forwards the result. On success a callback acts only when
 * request.getId() equals the id expected for that call, and most methods then map code 200 to a
 * true flag with the parsed data and any other code to false with null. The only state the methods
 * share is what they inherit from BasePresenter: the view field and the showLoading/dismissLoading
 * pair.
 */
package com.talmedor.superkid.presenter.mainfragment;

import android.content.Context;

import com.talmedor.superkid.calendar.data.CalendarSimpleDate;
import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.bean.ClassOrderBean;
import com.talmedor.superkid.bean.PublicClassBean;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.bean.TeacherTimeBean;
import com.talmedor.superkid.bean.TextBookBean;
import com.talmedor.superkid.contact.classInfo.ClassInfoContact;
import com.talmedor.superkid.http.ClassInfoResponse;
import com.talmedor.superkid.http.CourseInfoResponse;
import com.talmedor.superkid.http.DuobeiResponse;
import com.talmedor.superkid.http.LiveResponse;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.TeacherInfoResponse;

import java.util.List;

/**
 * The outcome of each method reaches the view only through the matching callback, never as a
 * return value, so the view must not expect to be updated when a method call returns.
 */
public class ClassInfoPresenterImpl extends BasePresenter<ClassInfoContact.ClassInfoView> implements ClassInfoContact.ClassInfoPresenter {

    /**
     * Hands the view to BasePresenter, which supplies the inherited view field that every callback
     * below uses to report results.
     */
    public ClassInfoPresenterImpl(ClassInfoContact.ClassInfoView view) {
        super(view);
    }

    /**
     * Fetches the ad images without touching the loading indicator. Only a success reply with id 3
     * and code 200 reaches the view, carrying the images from ClassInfoResponse. A success reply
     * with any other code or id makes no view call at all, while a failed load reports false with
     * a null list.
     */
    @Override
    public void getADImages(Context context) {
        final Request request = RequestFactory.obtainGetADImagesRequest(context);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                // The switch filters by request id: a reply whose id is not the one this call
                // expects falls through without calling the view or the indicator.
                switch (request.getId()) {
                    case 3:
                        if(code == 200){
                            // The cast assumes the response attached to this request is a
                            // ClassInfoResponse. The raw data string is passed along beside the
                            // parsed images.
                            view.onGetADImages(true, data, ((ClassInfoResponse)request.getResponse()).getImages());
                        }
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                // With this check, a failure that arrives while view is null is dropped instead of
                // reported.
                if (view != null) {
                    view.onGetADImages(false, data, null);
                }
            }
        });
    }

    /**
     * Loads the classes for the given date string, whose format is left to RequestFactory. No
     * indicator is shown here, yet both callbacks call dismissLoading, so any indicator already
     * showing is hidden when this reply arrives.
     */
    @Override
    public void getOrderedClasses(Context context, String date) {
        final Request request = RequestFactory.obtainGetClassDataRequest(context, date);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 2:
                        // The response is cast and its list read before the code is checked, so
                        // even a non-200 reply must carry a ClassInfoResponse or the cast throws.
                        // For such a reply the list is then dropped and null is passed instead.
                        List<ClassInfoBean> classInfoBeans = ((ClassInfoResponse)request.getResponse()).getClassData();
                        String msg = request.getResponse().getMsg();
                        if (code == 200) {
                            view.onGetOrderedClasses(true, data, classInfoBeans);
                        } else {
                            view.onGetOrderedClasses(false, data, null);
                        }

                        // The indicator is hidden after the view call, so the view updates while
                        // it is still visible. This line is skipped when the id is not 2.
                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                // Dismissing first means the indicator is hidden even when view is null and
                // nothing else runs.
                dismissLoading();
                if (view != null) {
                    view.onGetOrderedClasses(false, data, null);
                }
            }
        });
    }

    /**
     * Loads the selectable ClassOrderBean entries under reply id 4, using the same steps as
     * getOrderedClasses but reading getClassList.
     */
    @Override
    public void getClassSelectList(Context context) {
        final Request request = RequestFactory.obtainGetSelectClassListRequest(context);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 4:
                        // The list is read whatever the code. On a non-200 reply it is discarded
                        // and null is passed.
                        List<ClassOrderBean> classInfoBeans = ((ClassInfoResponse)request.getResponse()).getClassList();
                        String msg = request.getResponse().getMsg();
                        if (code == 200) {
                            view.onGetClassSelectList(true, data, classInfoBeans);
                        } else {
                            view.onGetClassSelectList(false, data, null);
                        }

                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onGetClassSelectList(false, data, null);
                }
            }
        });
    }

    /**
     * Shows the indicator before sending, and both callbacks hide it once a reply with id 5 or a
     * failure arrives. orderId and isButton go straight to RequestFactory, and this method does
     * not inspect them.
     */
    @Override
    public void getTeacherList(Context context, int orderId, int isButton) {
        showLoading();
        final Request request = RequestFactory.obtainGetTeacherListRequest(context, orderId, isButton);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 5:
                        // This reply is read as a TeacherInfoResponse, unlike the
                        // ClassInfoResponse used by the class queries above.
                        List<TeacherBean> teacherBeans = ((TeacherInfoResponse) request.getResponse()).getTeacherList();
                        String msg = request.getResponse().getMsg();
                        if (code == 200) {
                            view.onGetTeacherList(true, data, teacherBeans);
                        } else {
                            view.onGetTeacherList(false, data, null);
                        }

                        // A success reply carrying another id never reaches this line, so the
                        // indicator shown above stays up.
                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onGetTeacherList(false, data, null);
                }
            }
        });
    }


    /**
     * Fetches CalendarSimpleDate entries for a teacher and an order under reply id 8. Neither
     * callback touches the loading indicator.
     */
    @Override
    public void getDateStatus(Context context, int teacherId, int orderId) {
        final Request request = RequestFactory.obtainGetDateInfoRequest(context, teacherId, orderId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 8:
                        // The date list is read before the code check and is replaced with null
                        // for non-200 replies.
                        List<CalendarSimpleDate> teacherBeans = ((ClassInfoResponse)request.getResponse()).getDateList();
                        if (code == 200) {
                            view.onGetDateStatus(true, data, teacherBeans);
                        } else {
                            view.onGetDateStatus(false, data, null);
                        }
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                if (view != null) {
                    view.onGetDateStatus(false, data, null);
                }
            }
        });
    }

    /**
     * Fetches a teacher's TeacherTimeBean slots for the given order and time string under reply id
     * 7. It shows no indicator itself but dismisses one in both callbacks.
     */
    @Override
    public void getTeacherTime(Context context, int teacherId, int orderId, String time) {
        final Request request = RequestFactory.obtainGetTeacherTimeRequest(context, teacherId, orderId, time);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 7:
                        // Read from TeacherInfoResponse, the same response type the teacher list
                        // uses.
                        List<TeacherTimeBean> teacherTimeBeans = ((TeacherInfoResponse) request.getResponse()).getTeacherTimeList();
                        if (code == 200) {
                            view.onGetTeacherTime(true, data, teacherTimeBeans);
                        } else {
                            view.onGetTeacherTime(false, data, null);
                        }

                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onGetTeacherTime(false, data, null);
                }
            }
        });
    }

    /**
     * Fetches ClassRecordBean entries for the integer type, which is forwarded unchanged to
     * RequestFactory. Replies carry id 12, and both callbacks dismiss the indicator even though
     * none is shown here.
     */
    @Override
    public void getRecordList(Context context, int type) {
        final Request request = RequestFactory.obtainGetRecordListRequest(context, type);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 12:
                        List<ClassRecordBean> recordList = ((ClassInfoResponse)request.getResponse()).getRecordList();
                        if (code == 200) {
                            view.onGetRecordList(true, data, recordList);
                        } else {
                            view.onGetRecordList(false, data, null);
                        }

                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onGetRecordList(false, data, null);
                }
            }
        });
    }

    /**
     * orderId is a String here, while getTeacherList takes an int, and the value goes unchanged
     * into the request. The indicator is shown now and hidden on a reply with id 9 or on failure.
     */
    @Override
    public void getTextbookList(Context context, int teacherId, String orderId, int timeId) {
        showLoading();
        final Request request = RequestFactory.obtainGetTextbookRequest(context, teacherId, orderId, timeId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 9:
                        // Textbook and lesson lists come from CourseInfoResponse rather than from
                        // ClassInfoResponse.
                        List<TextBookBean> textBookBeanList = ((CourseInfoResponse) request.getResponse()).getTextBookBeanList();
                        if (code == 200) {
                            view.onGetTextbookList(true, data, textBookBeanList);
                        } else {
                            view.onGetTextbookList(false, data, null);
                        }

                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onGetTextbookList(false, data, null);
                }
            }
        });
    }

    /**
     * Fetches lessons for a teacher, order, time slot and book under reply id 10. isall is
     * forwarded as is, and the indicator follows the same show-then-dismiss pattern as
     * getTextbookList.
     */
    @Override
    public void getLessonList(Context context, int teacherId, String orderId, int timeId, int bookId, int isall) {
        showLoading();
        final Request request = RequestFactory.obtainGetLessonsRequest(context, teacherId, orderId, timeId, bookId, isall);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 10:
                        List<LessonBean> lessonList = ((CourseInfoResponse) request.getResponse()).getLessonList();
                        if (code == 200) {
                            view.onGetLessonList(true, data, lessonList);
                        } else {
                            view.onGetLessonList(false, data, null);
                        }

                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onGetLessonList(false, data, null);
                }
            }
        });
    }


    /**
     * Submits a booking built from the six ids and orderId, and reports only a flag and the raw
     * reply string, with no parsed body. Code 200 under id 20 counts as success and any other code
     * as failure.
     */
    @Override
    public void eventOrderClass(Context context, int chargeId, int timeId,
                                int bookId, int teacherId, int lessonId, String orderId) {
        showLoading();
        final Request request = RequestFactory.obtainOrderClassRequest(context, chargeId, timeId, bookId, teacherId, lessonId, orderId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 20:
                        if (code == 200) {
                            view.onEventOrderClass(true, data);
                        } else {
                            view.onEventOrderClass(false, data);
                        }

                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onEventOrderClass(false, data);
                }
            }
        });
    }

    /**
     * Books the public course courseId against orderId with the same steps as eventOrderClass,
     * under reply id 24.
     */
    @Override
    public void eventOrderPublic(Context context, String orderId, int courseId) {
        showLoading();
        final Request request = RequestFactory.obtainOrderPublicRequest(context, orderId, courseId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 24:

                        if (code == 200) {
                            view.onEventOrderPublic(true, data);
                        } else {
                            view.onEventOrderPublic(false, data);
                        }

                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onEventOrderPublic(false, data);
                }
            }
        });
    }

    /**
     * Fetches public courses for orderId under id 33. Unlike the earlier list queries, the
     * response is parsed only when the code is 200, and a 200 reply whose list is null is reported
     * as failure. As a result, whenever the flag is true the view receives a non-null list.
     */
    @Override
    public void getPublicList(Context context, int orderId) {
        showLoading();
        final Request request = RequestFactory.obtainGetPublicListRequest(context, orderId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 33:

                        // Starting at null keeps the non-200 branch from ever reading the
                        // response.
                        List<PublicClassBean> publicCourseList = null;
                        if (code == 200) {
                            publicCourseList = ((ClassInfoResponse) request.getResponse()).getPublicCourseList();
                            // Example: code 200 with getPublicCourseList returning null produces
                            // onGetPublicList(false, data, null), the same result as a non-200
                            // reply.
                            if (publicCourseList != null) {
                                view.onGetPublicList(true, data, publicCourseList);
                            } else {
                                view.onGetPublicList(false, data, null);
                            }
                        } else {
                            view.onGetPublicList(false, data, null);
                        }


                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onGetPublicList(false, data, null);
                }
            }
        });
    }

    /**
     * Fetches live room details under reply id 15 from a LiveResponse. As in getPublicList, a 200
     * reply with a null room is reported as failure, so a true flag always comes with a non-null
     * LiveRoomBean.
     */
    @Override
    public void getLiveRoomInfo(Context context, int id) {
        // The indicator shown here is dismissed in both callbacks.
        showLoading();
        final Request request = RequestFactory.obtainGetLiveRoomRequest(context, id);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 15:
                        LiveRoomBean liveRoomBean = null;
                        if (code == 200) {
                            // Parsing waits until the code is known to be 200, so other replies
                            // never need a LiveResponse.
                            liveRoomBean = ((LiveResponse) request.getResponse()).getLiveRoom();
                            if (liveRoomBean != null) {
                                view.onGetLiveRoomInfo(true, data, liveRoomBean);
                            } else {
                                view.onGetLiveRoomInfo(false, data, null);
                            }
                        } else {
                            view.onGetLiveRoomInfo(false, data, null);
                        }

                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onGetLiveRoomInfo(false, data, null);
                }
            }
        });
    }

    /**
     * Sends a request built from the given url and hands the parsed integer status to the view
     * with the flag set to true. No indicator is shown or hidden.
     */
    @Override
    public void requestDuoBeiRoom(Context context, String url) {
        final Request request = RequestFactory.obtainDuoBeiRequest(context, url);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 23:
                        // The status is read without checking code, so a non-200 success reply
                        // still reaches the view as true with whatever status DuobeiResponse
                        // holds.
                        int status = ((DuobeiResponse) request.getResponse()).getDuobeiStatus();
                        view.onRequestDuoBei(true, data, status);
                        break;
                }
            }

            // This failure callback is empty, so a failed load produces no onRequestDuoBei call.
            @Override
            public void onLoadFailed(Request request, int code, String data) {

            }
        });
    }

    /**
     * Cancels a booked lesson by lessonId under reply id 21, reporting only a flag and the raw
     * reply.
     */
    @Override
    public void eventDropClass(Context context, int lessonId) {
        showLoading();
        final Request request = RequestFactory.obtainDropClassRequest(context, lessonId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 21:
                        // The indicator is hidden before the view is told, so it is already gone
                        // when onEventDropClass runs. This is the reverse of the order used by the
                        // query methods above.
                        dismissLoading();
                        if (code == 200) {
                            view.onEventDropClass(true, data);
                        } else {
                            view.onEventDropClass(false, data);
                        }
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onEventDropClass(false, data);
                }
            }
        });
    }

    /**
     * Cancels a public course booking by lessonId under reply id 25, hiding the indicator before
     * reporting, as eventDropClass does.
     */
    @Override
    public void eventDropPublic(Context context, int lessonId) {
        showLoading();
        final Request request = RequestFactory.obtainDropPublickRequest(context, lessonId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 25:
                        dismissLoading();
                        if (code == 200) {
                            view.onEventDropPublic(true, data);
                        } else {
                            view.onEventDropPublic(false, data);
                        }
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onEventDropPublic(false, data);
                }
            }
        });
    }

    /**
     * Checks the slot timeId with the server under reply id 26. The view gets only the flag and
     * the raw reply, so any detail has to be read from data.
     */
    @Override
    public void eventCheckTime(Context context, int timeId) {
        showLoading();
        final Request request = RequestFactory.obtainCheckTimeRequest(context, timeId);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 26:
                        dismissLoading();
                        if (code == 200) {
                            view.onEventCheckTime(true, data);
                        } else {
                            view.onEventCheckTime(false, data);
                        }
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                dismissLoading();
                if (view != null) {
                    view.onEventCheckTime(false, data);
                }
            }
        });
    }

    /**
     * Fetches today's classes under reply id 35 without a loading indicator. The list is read only
     * on code 200 and passed on even if null, unlike getPublicList, which turns a null list into
     * failure.
     */
    @Override
    public void getClassToday(Context context) {
        final Request request = RequestFactory.obtainGetClassToday(context);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String data) {
                switch (request.getId()) {
                    case 35:
                        if (code == 200) {
                            // There is no null check here, so the view can receive true together
                            // with a null list.
                            List<ClassInfoBean> classInfoToday = ((ClassInfoResponse) request.getResponse()).getClassInfoToday();
                            view.onGetClassToday(true, data, classInfoToday);
                        } else {
                            view.onGetClassToday(false, data, null);
                        }
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String data) {
                if (view != null) {
                    view.onGetClassToday(false, data, null);
                }
            }
        });
    }
}
