/*
 * Drives textbook and lesson selection: getTextBookList filters by subject, grade and book_type,
 * getLessonList narrows by textbook, version, grade and unit, and orderClass books using the
 * chosen ids.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.LessonBean;
import com.talmedor.superkid.bean.TextBookBean;

import java.util.List;

public class SelectMaterialContact {
    public interface SelectMaterialView extends IBaseView {

        void onGetTextBookList(boolean success, String msg, List<TextBookBean> list);

        void onGetLessonList(boolean success, String msg, List<LessonBean> list);

        void onOrderClass(boolean success,String msg);
    }
    public interface SelectMaterialPresenter  extends IBasePresenter{

        void getTextBookList(Context context, int subject, int grade, int book_type);

        void getLessonList(Context context, int text_book_id, int version_id, int grade, int unit_id, boolean isRefresh);

        /**
         * orderClass has the same signature as SelectTimePresenter.orderClass, with sculitam_id
         * spelled as here.
         */
        void orderClass(Context context, int sculitam_id,int grade, int text_book_id, int lesson_id);
    }
}
