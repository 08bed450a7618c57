/*
 * One request, getClassOrder, takes only a Context, and its result returns to the view as a
 * success flag, a message and a list of ClassOrderBean.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.ClassOrderBean;

import java.util.List;

public class ClassOrderContact {
    public interface ClassOrderView extends IBaseView {
        void onGetClassOrder(boolean success, String msg, List<ClassOrderBean> list);
    }

    public interface ClassOrderPresenter extends IBasePresenter {
        void getClassOrder(Context context);
    }
}
