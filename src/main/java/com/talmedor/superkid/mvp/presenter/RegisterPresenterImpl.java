/*
 * Handles sign-up and password reset: register sends phone, password and code, and resetPwd sends
 * phone and new password, each through AsyncHttpUtil.loadData. The RegisterView gets a success
 * flag and the server message. Status 200 is the only success, and a null view makes failures a
 * no-op.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.mvp.RegisterContact;

public class RegisterPresenterImpl extends BasePresenter<RegisterContact.RegisterView>
		implements RegisterContact.RegisterPresenter {

	public RegisterPresenterImpl(RegisterContact.RegisterView view) {
		super(view);
	}

	/**
	 * The request is built from phone, pwd and code. A non-200 status and onLoadFailed both result
	 * in onRegister(false, msg).
	 */
	@Override
	public void register(final Context context, String phone, String pwd, String code,String studentId) {
		AsyncHttpUtil.loadData(RequestFactory.register(context, phone, pwd, code),
				new OnLoadDataCallBack() {
					@Override
					public void onLoadSuccess(Request request, int status, String msg) {
						if (status == 200)
							view.onRegister(true, msg);
						else
							view.onRegister(false, msg);
					}

					@Override
					public void onLoadFailed(Request request, int status, String msg) {
						if (view != null)
							view.onRegister(false, msg);
					}
				});
	}

	/**
	 * No code is sent with the reset request; RequestFactory.resetPwd receives only phone and pwd.
	 */
	@Override
	public void resetPwd(Context context, String phone, String pwd) {
		AsyncHttpUtil.loadData(RequestFactory.resetPwd(context, phone, pwd),
				new OnLoadDataCallBack() {
					@Override
					public void onLoadSuccess(Request request, int status, String msg) {
						if (status == 200)
							view.onResetPwd(true, msg);
						else
							view.onResetPwd(false, msg);
					}

					@Override
					public void onLoadFailed(Request request, int status, String msg) {
						if (view != null)
							view.onResetPwd(false, msg);
					}
				});
	}
}
