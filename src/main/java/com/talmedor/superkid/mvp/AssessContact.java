/*
 * Pairs a view that receives assessment results with a presenter that issues the matching
 * requests, each keyed by an integer book_class_id.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.AssessBean;
import com.talmedor.superkid.bean.ClassReportBean;

public class AssessContact {
    public interface AssessView extends IBaseView {
        /**
         * Each view callback reports a success flag and a message, and the two fetch callbacks
         * also carry the fetched bean.
         */
        void onAssessCommit(boolean success,String msg);
        void onGetAssess(boolean success,String msg, AssessBean assess);
        void onGetClassReport(boolean success,String msg, ClassReportBean report);
    }
    public interface AssessPresenter extends IBasePresenter{
        void assessCommit(Context context, int book_class_id, int course, int home, int service, int quality, String content);
        void getAssess(Context context, int page,int book_class_id);
        void getClassReport(Context context, int book_class_id);
    }
}
