/*
 * Sends profile edits (nickname, sex, age, portrait, password) and a profile fetch to the server,
 * and reports each outcome to the SelfInfoView held by BasePresenter. Each update method shows a
 * loading indicator, builds a Request with RequestFactory and passes it to AsyncHttpUtil.loadData
 * with an anonymous callback. That callback checks the request id and the HTTP status, hides the
 * indicator and calls the matching view method. Successful nickname, sex and age changes are also
 * written into the user object held by SuperKidApplication, so other screens read the new value
 * without reloading.
 */
package com.talmedor.superkid.presenter.selftab;

import android.content.Context;

import com.talmedor.superkid.SuperKidApplication;
import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.contact.selftab.SelfInfoContact;
import com.talmedor.superkid.http.LoginResponse;
import com.talmedor.superkid.http.RequestFactory;

import java.io.File;

public class SelfInfoPresenterImpl extends BasePresenter<SelfInfoContact.SelfInfoView> implements SelfInfoContact.SelfInfoPresenter {

    public SelfInfoPresenterImpl(SelfInfoContact.SelfInfoView view) {
        super(view);
    }

    @Override
    public void updateNickname(Context context, final String nickName) {
        showLoading();
        // The numeric argument differs per method (2 here, 3 in updateSex, 4 in updateAge), the
        // value is always passed as a string, and the last argument is null.
        Request request = RequestFactory.obtainUpdateUserRequest(context, 2, nickName, null);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int statusCode, String response) {
                // Only a response with request id 18 is handled, and dismissLoading sits inside
                // that case, so a response with any other id reaches no view method and leaves the
                // indicator showing.
                switch (request.getId()) {
                    case 18:
                        // The server message is read before the status check so the view gets it
                        // on both success and rejection.
                        String msg = request.getResponse().getMsg();
                        if (statusCode == 200) {
                            // 修改成功，并更新本地用户信息
                            SuperKidApplication.getInstance().getUser_2().getUserInfo().setNickname(nickName);
                            view.onUpdateNickname(true, nickName, msg);
                        } else {
                            view.onUpdateNickname(false, nickName, msg);
                        }
                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int statusCode, String response) {
                // Transport failures hide the indicator first and then report with an empty
                // message; the view is checked for null only on this path.
                dismissLoading();
                if (view != null) {
                    view.onUpdateNickname(false, nickName, "");
                }
            }
        });
    }

    @Override
    public void updateSex(Context context, final int sex) {
        showLoading();
        // The int is sent as its decimal text, for example 1 becomes "1".
        Request request = RequestFactory.obtainUpdateUserRequest(context, 3, sex + "", null);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int statusCode, String response) {
                switch (request.getId()) {
                    case 18:
                        String msg = request.getResponse().getMsg();
                        if (statusCode == 200) {
                            // 修改成功，并更新本地用户信息
                            SuperKidApplication.getInstance().getUser_2().getUserInfo().setSex(sex);
                            view.onUpdateSex(true, sex, msg);
                        } else {
                            view.onUpdateSex(false, sex, msg);
                        }
                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int statusCode, String response) {
                dismissLoading();
                if (view != null) {
                    view.onUpdateSex(false, sex, "");
                }
            }
        });
    }

    @Override
    public void updateAge(Context context, final int age) {
        showLoading();
        // Age goes through the same request builder as sex, and on success it is stored with
        // setTrueage.
        Request request = RequestFactory.obtainUpdateUserRequest(context, 4, age + "", null);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int statusCode, String response) {
                switch (request.getId()) {
                    case 18:
                        String msg = request.getResponse().getMsg();
                        if (statusCode == 200) {
                            // 修改成功，并更新本地用户信息
                            SuperKidApplication.getInstance().getUser_2().getUserInfo().setTrueage(age);
                            view.onUpdateAge(true, age, msg);
                        } else {
                            view.onUpdateAge(false, age, msg);
                        }
                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int statusCode, String response) {
                dismissLoading();
                if (view != null) {
                    view.onUpdateAge(false, age, "");
                }
            }
        });
    }

    @Override
    public void updatePortrait(Context context, final File filePath) {
        showLoading();
        // On success the view receives the local file's path, not a server location, and the
        // cached user info is not changed by a portrait upload.
        Request request = RequestFactory.obtainUpdatePortraitRequest(context, filePath);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int statusCode, String response) {
                switch (request.getId()) {
                    case 18:
                        String msg = request.getResponse().getMsg();
                        if (statusCode == 200) {
                            view.onUpdatePortrait(true, filePath.getPath(), msg);
                        } else {
                            view.onUpdatePortrait(false, null, msg);
                        }
                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int statusCode, String response) {
                dismissLoading();
                if (view != null) {
                    // Unlike the other update methods, a failed portrait upload passes the raw
                    // response body to the view as the message.
                    view.onUpdatePortrait(false, null, response);
                }
            }
        });
    }

    @Override
    public void updatePassword(Context context, String oldPsw, final String newPsw) {
        showLoading();
        Request request = RequestFactory.obtainUpdatePswRequest(context, oldPsw, newPsw);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int statusCode, String response) {
                switch (request.getId()) {
                    // Password changes are answered under request id 19 rather than 18.
                    case 19:
                        String msg = request.getResponse().getMsg();
                        if (statusCode == 200) {
                            // The second argument carries the new password on success and the
                            // server message on rejection, so the view must tell them apart by the
                            // boolean.
                            view.onUpdatePassword(true, newPsw);
                        } else {
                            view.onUpdatePassword(false, msg);
                        }
                        dismissLoading();
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int statusCode, String response) {
                dismissLoading();
                if (view != null) {
                    // A transport failure reports the status code as text, for example 500 becomes
                    // "500".
                    view.onUpdatePassword(false, statusCode + "");
                }
            }
        });
    }

    @Override
    public void loadUserData(Context context) {
        // No loading indicator is shown or hidden for this fetch.
        Request request = RequestFactory.obtainGetUserRequest(context);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {

            @Override
            public void onLoadSuccess(Request request, int statusCode, String response) {
                switch (request.getId()) {
                    case 1:
                        if (statusCode == 200) {
                            // The response object is cast to LoginResponse, so the request built
                            // by obtainGetUserRequest must parse into that type.
                            LoginResponse loginResponse = (LoginResponse) request.getResponse();
                            User.UserInfo user = loginResponse.getUser().getUserInfo();
                            // A 200 reply without user info is still reported as a failure; the
                            // raw response string is passed to the view in every case.
                            if (user != null) {
                                view.onLoadUserData(true, response, user);
                            } else {
                                view.onLoadUserData(false, response, null);
                            }
                        } else {
                            view.onLoadUserData(false, response, null);
                        }
                        break;
                }
            }

            @Override
            public void onLoadFailed(Request request, int statusCode, String response) {
                if (view != null) {
                    view.onLoadUserData(false, response, null);
                }
            }
        });
    }
}
