/*
 * Supports teacher browsing: filter options arrive as TeacherOptionsBean, a paged list uses page,
 * page_size and a String param, detail is looked up by teacher and subject id, and attention can
 * be added or removed.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.bean.TeacherOptionsBean;

import java.util.List;

public class TeacherContact {
    public interface TeacherView extends IBaseView{
        void onGetTeacherOptions(boolean success,String msg, TeacherOptionsBean options);
        void onGetTeacherList(boolean success,String msg, List<TeacherBean> list);
        void onGetTeacherDetail(boolean success,String msg, TeacherDetailBean teacher);
        /**
         * Both attention callbacks echo the teacher_id, so the view can match each result to its
         * teacher.
         */
        void onAddAttention(boolean success,String msg,int teacher_id);
        void onDellAttention(boolean success,String msg,int teacher_id);
    }
    public interface TeacherPresenter extends IBasePresenter{
        void getTeacherOptions(Context context);
        void getTeacherList(Context mContext, int page, int page_size, String param);
        void getTeacherDetail(Context context, int teacher_id,int subject_id);
        void addTeacherAttention(Context context, int teacher_id);
        void delTeacherAttention(Context context, int teacher_id);
    }
}
