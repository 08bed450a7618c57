/*
 * Requests and checks verification codes for a phone number: getCode asks for a code, and
 * checkCode submits the code the user entered. Both pass the type value to RequestFactory
 * unchanged. Each reports only a success flag and the server message to the RegCodeView. Status
 * 200 is the only success, and a null view turns failures into a no-op.
 */
package com.talmedor.superkid.mvp.presenter;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.baseImpl.BasePresenter;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.mvp.RegCodeContact;

public class RegCodePresenterImpl extends BasePresenter<RegCodeContact.RegCodeView>
		implements RegCodeContact.RegCodePresenter {

	public RegCodePresenterImpl(RegCodeContact.RegCodeView view) {
		super(view);
	}

	/**
	 * onLoadFailed and a non-200 status produce the same onGetCode(false, msg) call.
	 */
	@Override
	public void getCode(final Context context, String phone, final int type) {
		AsyncHttpUtil.loadData(RequestFactory.getCode(context, phone, type),
				new OnLoadDataCallBack() {
					@Override
					public void onLoadSuccess(Request request, int status, String msg) {
						if (status == 200)
							view.onGetCode(true, msg);
						else
							view.onGetCode(false, msg);
					}

					@Override
					public void onLoadFailed(Request request, int status, String msg) {
						if (view != null)
							view.onGetCode(false, msg);
					}
				});
	}

	/**
	 * Sends phone, code and type together to RequestFactory.checkCode. The result is only pass or
	 * fail, and nothing from it is stored in the presenter.
	 */
	@Override
	public void checkCode(final Context context, String phone, String code, int type) {
		AsyncHttpUtil.loadData(RequestFactory.checkCode(context, phone, code, type),
				new OnLoadDataCallBack() {
					@Override
					public void onLoadSuccess(Request request, int status, String msg) {
						if (status == 200)
							view.onCheckCode(true, msg);
						else
							view.onCheckCode(false, msg);
					}
					@Override
					public void onLoadFailed(Request request, int status, String msg) {
						if (view != null)
							view.onCheckCode(false, msg);
					}
				});
	}
}
