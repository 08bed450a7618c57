/*
 * Lists public classes and books one by book_class_id, repeating with identical signatures the
 * getPublicClass and orderPublic pair found in MainContact.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.PublicClassBean;

import java.util.List;

public class PublicContact {
    public interface PublicView extends IBaseView{
        void onGetPublic(boolean success,String msg, List<PublicClassBean> list);
        void onOrderPublic(boolean success,String msg);
    }
    public interface PublicPresenter extends IBasePresenter{
        void getPublicClass(Context context);
        void orderPublic(Context context,int book_class_id);
    }
}
