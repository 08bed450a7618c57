/*
 * Abstract activity base for the shared screens. It creates the common presenter bound to this
 * activity and supplies empty bodies for each view callback, so a subclass overrides only the
 * results it handles, as the assessment screen does for assessment submit and fetch.
 */
package com.talmedor.superkid.activity;

import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.bean.AssessBean;
import com.talmedor.superkid.bean.NotifyBean;
import com.talmedor.superkid.bean.OrderBean;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.bean.ClassReportBean;
import com.talmedor.superkid.contact.common.CommonContact;
import com.talmedor.superkid.presenter.common.CommonPresenterImpl;

import java.util.List;

public abstract class CommonViewImpl
        extends UIBarBaseActivity<CommonContact.CommonPresenter>
        implements CommonContact.CommonView {


    @Override
    public CommonContact.CommonPresenter initPresenter() {
        // Passes this activity as the view, which lets the presenter call the callbacks below.
        return new CommonPresenterImpl(this);
    }

    @Override
    public void onGetOrderList(boolean result, String msg, List<OrderBean> orderList) {
    }

    @Override
    public void onGetNotifyList(boolean result, String msg, List<NotifyBean> notifyList) {
    }

    @Override
    public void onGetTeacherDetail(boolean result, String msg, TeacherDetailBean teacherDetail) {
    }

    @Override
    public void onEventAssessCommit(boolean result, String msg) {
    }

    @Override
    public void onGetAssess(boolean result, String msg, AssessBean assessBean) {
    }

    @Override
    public void onGetClassReport(boolean result, String msg, ClassReportBean classReport) {
    }
}
