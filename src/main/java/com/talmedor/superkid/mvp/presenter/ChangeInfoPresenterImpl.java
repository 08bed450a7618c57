/*
 * Sends profile edits for the student and the parent to the server, and on a 200 answer copies the
 * same edits into the cached User held by the application instance. The rest of the app then sees
 * the change without a reload. When patching the cache, each method reads an empty string, a -1 or
 * a null argument as "leave this field unchanged". It stores the User back with setUser before
 * telling the view. A failed request leaves the cached User untouched.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.bean.CityBean;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.mvp.ChangeInfoContact;

public class ChangeInfoPresenterImpl extends BasePresenter<ChangeInfoContact.ChangeInfoView> implements
        ChangeInfoContact.ChangeInfoPresenter {
    public ChangeInfoPresenterImpl(ChangeInfoContact.ChangeInfoView view) {
        super(view);
    }

    @Override
    public void updateUserInfo(Context context, String name, String nickName, int sex, String birth,
                               String path) {
        // All arguments reach the request unchanged, including empty strings and a sex of -1; only
        // the local patch below skips them.
        Request request = RequestFactory.updateUserInfo(context, name, nickName, sex, birth, path);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                if (stateCode == 200) {
                    // The cached user is changed in place and set again, so getUser_2 must return
                    // a non-null user here or the setters throw.
                    User user = SuperKidApplication.getInstance().getUser_2();
                    // TextUtils.isEmpty is true for both null and "", so both mean no change; for
                    // example name "Amy" with nickName "" updates only stuName.
                    if (!TextUtils.isEmpty(name)) {
                        user.setStuName(name);
                    }
                    if (!TextUtils.isEmpty(nickName)) {
                        user.setStuNickname(nickName);
                    }
                    if (!TextUtils.isEmpty(birth)) {
                        user.setStuBirthday(birth);
                    }
                    // -1 marks an unchanged sex, so any other int, including 0, is written to the
                    // user.
                    if (sex != -1) {
                        user.setStuSex(sex);
                    }
                    if (!TextUtils.isEmpty(path)) {
                        user.setStuAvatar(path);
                    }
                    // Saving the patched user before the view callback means the view already sees
                    // the stored copy matching what the server accepted.
                    SuperKidApplication.getInstance().setUser(user);
                    view.onUpdateUserInfo(true, msg);
                } else {
                    view.onUpdateUserInfo(false, msg);
                }
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                if (view != null) {
                    view.onUpdateUserInfo(false, msg);
                }
            }
        });
    }

    @Override
    public void updateParentInfo(Context context, String parentName, String parentEmail, CityBean.ProvinceInfo provinceInfo, CityBean.CityInfo cityInfo) {
        Request request;
        // A null province or city is sent as id -1 in place of a real id.
        request = RequestFactory.updateParentInfo(context, parentName, parentEmail,
                provinceInfo != null ? provinceInfo.getProvinceId() : -1, cityInfo != null ? cityInfo.getCityId() : -1);
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                if (stateCode == 200) {
                    User user = SuperKidApplication.getInstance().getUser_2();
                    if (!TextUtils.isEmpty(parentName)) {
                        user.setParentName(parentName);
                    }
                    if (!TextUtils.isEmpty(parentEmail)) {
                        // The parent email is stored in the user's stuEmail field.
                        user.setStuEmail(parentEmail);
                    }
                    // Name and id are both taken from the same ProvinceInfo so they stay
                    // consistent; the city block below does the same with CityInfo.
                    if (provinceInfo != null) {
                        user.setProvinceName(provinceInfo.getProvinceName());
                        user.setProvinceId(provinceInfo.getProvinceId());
                    }
                    if (cityInfo != null) {
                        user.setCityName(cityInfo.getCityName());
                        user.setCityId(cityInfo.getCityId());
                    }
                    // Same write-back as in updateUserInfo, done only after a 200 answer.
                    SuperKidApplication.getInstance().setUser(user);
                    view.onUpdateParentInfo(true, msg);
                } else {
                    view.onUpdateParentInfo(false, msg);
                }
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                if (view != null) {
                    view.onUpdateParentInfo(false, msg);
                }
            }
        });
    }
}
