/*
 * Couples paged class-record loading with live-room lookup for one book_class_id, and each
 * presenter request has a same-named on-callback in the view.
 */
package com.talmedor.superkid.mvp;

import android.content.Context;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.IBaseView;
import com.talmedor.superkid.bean.LiveRoomBean;
import com.talmedor.superkid.bean.PageDataRecords;

public class ClassRecordContact {
    public interface ClassRecordView extends IBaseView{
        void onGetClassRecords(boolean success,String msg, PageDataRecords records);

        void onGetLiveRoom(boolean success,String msg, LiveRoomBean room);
    }
    public interface ClassRecordPresenter extends IBasePresenter{
        void getClassRecords(Context context,int book_class_id,int page);

        /**
         * The same getLiveRoom signature, with its int type, also appears in the main and my-class
         * contracts.
         */
        void getLiveRoom(Context context,int book_class_id,int type);
    }
}
