/*
 * Builds three popup dialogs through one lazily created singleton: a day's class list with an
 * optional go-to-booking button, a list of public classes to book, and an update prompt. All three
 * share the mDialog field, so each create method first dismisses whatever dialog it still holds.
 * The two inner adapters fill the lists using view holders. When a row button is clicked, they
 * pass that row's bean to the caller's listener and then dismiss the dialog currently stored in
 * mDialog. The create methods do not call show; callers display the returned Dialog themselves.
 */
package com.talmedor.superkid.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.PublicClassBean;
import com.talmedor.superkid.view.CircleImageView;

import java.util.List;

public class ClassInfoDialog {

    private static ClassInfoDialog classInfoDialog = null;
    private Dialog mDialog;

    /**
     * Listener for the go-to-booking button; create sets it and the close icon clears it.
     */
    private OnDialogClickListener clickListener;

    private ClassInfoDialog() {

    }

    public static ClassInfoDialog getInstance() {
        if (classInfoDialog == null) {
            classInfoDialog = new ClassInfoDialog();
        }

        return classInfoDialog;
    }

    /**
     * date supplies the title's month and day and decides whether the booking button appears; data
     * fills the list, and when it is empty the tip text shows instead.
     */
    public Dialog create(Context context, Calendar date, List<ClassInfoBean> data, OnDialogClickListener listener) {
        if (context == null) return null;

        clickListener = listener;
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(R.layout.layout_dialog_class_info);
        // Outside touches do not close it, but the back key still can, since setCancelable is left
        // at its default.
        mDialog.setCanceledOnTouchOutside(false);
        TextView tv_date = (TextView) mDialog.findViewById(R.id.tv_dialog_date);
        TextView tv_tip = (TextView) mDialog.findViewById(R.id.tv_dialog_none_tip);
        ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_dialog_close);
        TextView btn_goOrder = (TextView) mDialog.findViewById(R.id.btn_dialog_go_order);

        ListView lv_data = (ListView) mDialog.findViewById(R.id.lv_dialog_class_info);
        ClassInfoAdapter mAdapter = new ClassInfoAdapter(context, data);
        // Row buttons use the listener passed here directly, not the clickListener field.
        mAdapter.setClickListener(listener);
        lv_data.setAdapter(mAdapter);
        btn_goOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click does nothing and the dialog stays open.
                if (clickListener != null) {
                    clickListener.onBtnClick();
                    mDialog.dismiss();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also clears mDialog, so the next create has no old dialog to dismiss.
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                clickListener = null;
            }
        });

        //判断是否显示前往预约按钮
        if (date.isBefore() && data.size() <= 0) {
            // The button shows only when date.isBefore() holds and the day has no classes; any
            // class on that day hides it.
            btn_goOrder.setVisibility(View.VISIBLE);
        } else {
            btn_goOrder.setVisibility(View.GONE);
        }

        // The format string receives the month first, then the day.
        tv_date.setText(String.format(context.getString(R.string.text_date_month_day), date.getMonth(), date.getDay()));

        if (data != null && !data.isEmpty()) {
            tv_tip.setVisibility(View.GONE);
            lv_data.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.VISIBLE);
            lv_data.setVisibility(View.GONE);
        }

        return mDialog;
    }

    /**
     * Public class booking popup: each row's order button reports its bean to listener and
     * dismisses the dialog. The close icon only dismisses, leaving mDialog pointing at the closed
     * dialog, which the next create dismisses again.
     */
    public Dialog createPublic(Context context, List<PublicClassBean> dataList,
                               OnPublicDialogClickListener listener) {
        if (context == null) return null;

        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(R.layout.layout_dialog_public_order);
        mDialog.setCanceledOnTouchOutside(false);
        ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_dialog_close);

        ListView lv_data = (ListView) mDialog.findViewById(R.id.lv_dialog_public_info);
        PublicInfoAdapter mAdapter = new PublicInfoAdapter(context, dataList);
        mAdapter.setClickListener(listener);
        lv_data.setAdapter(mAdapter);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

        return mDialog;
    }

    /**
     * Update prompt showing the version and info text. The back key cannot close it, and with type
     * 3 the close icon is hidden too, so the update button is the only way out. That button
     * dismisses first and then passes the clicked view to listener.
     */
    public Dialog createUpdate(Context context, String version, String info, int type, View.OnClickListener listener) {
        if (context == null) return null;

        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(R.layout.layout_dialog_update);
        mDialog.setCancelable(false);
        ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_dialog_close);

        TextView tv_version = (TextView) mDialog.findViewById(R.id.tv_update_version);
        TextView tv_description = (TextView) mDialog.findViewById(R.id.tv_update_description);
        TextView btn_update = (TextView) mDialog.findViewById(R.id.btn_update_immediate);

        if (type == 3) {
            iv_close.setVisibility(View.GONE);
        }else{
            iv_close.setVisibility(View.VISIBLE);
        }

        // For version "2.1" the label reads "V 2.1".
        tv_version.setText("V " + version);
        tv_description.setText(info);

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                listener.onClick(v);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

        return mDialog;
    }

    /**
     * Declared as an inner, non-static class, so a row click can reach the outer mDialog and
     * dismiss it.
     */
    class PublicInfoAdapter extends BaseAdapter {

        private Context context;
        private List<PublicClassBean> publicList;
        private OnPublicDialogClickListener clickListener;

        public PublicInfoAdapter(Context context, List<PublicClassBean> data) {
            this.context = context;
            publicList = data;
        }

        @Override
        public int getCount() {
            return publicList.size();
        }

        @Override
        public PublicClassBean getItem(int position) {
            return publicList == null ? null : publicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            PublicViewHolder viewHolder;
            // View holder reuse: a new row inflates its layout once and stores its views in the
            // tag; a recycled row reads them back instead of searching again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_dialog_public, null);
                viewHolder = new PublicViewHolder();

                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_public_name);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_public_date);
                viewHolder.tv_TName = (TextView) convertView.findViewById(R.id.tv_public_tname);
                viewHolder.btn_order = (LinearLayout) convertView.findViewById(R.id.btn_public_order);
                viewHolder.iv_header = (CircleImageView) convertView.findViewById(R.id.iv_public_header);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PublicViewHolder) convertView.getTag();
            }

            PublicClassBean publicCourse = getItem(position);
            viewHolder.tv_TName.setText(publicCourse.getTeacherName());
            viewHolder.tv_name.setText(publicCourse.getProductName());
            viewHolder.tv_time.setText(publicCourse.getStartTime());

            GlideUtils.getInstance().loadImage(context, viewHolder.iv_header, publicCourse.getTeacherImage(), false);

            // A fresh click listener is set on every bind, because recycled rows move to other
            // positions and the captured position must match the bean now shown.
            viewHolder.btn_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses whatever dialog mDialog holds at click time, which is this one
                    // unless another create ran in the meantime.
                    if (clickListener != null) {
                        clickListener.onItemClick(getItem(position));
                        mDialog.dismiss();
                    }
                }
            });

            return convertView;
        }

        public void setClickListener(OnPublicDialogClickListener listener) {
            clickListener = listener;
        }
    }

    class PublicViewHolder {
        public TextView tv_time;
        public TextView tv_name;
        public TextView tv_TName;
        public LinearLayout btn_order;
        public CircleImageView iv_header;
    }

    /**
     * Same view-holder pattern as PublicInfoAdapter, listing a day's classes by chapter name and
     * start time.
     */
    class ClassInfoAdapter extends BaseAdapter {

        private Context context;
        private List<ClassInfoBean> classDatas;
        private OnDialogClickListener clickListener;

        public ClassInfoAdapter(Context context, List<ClassInfoBean> data) {
            this.context = context;
            classDatas = data;
        }

        @Override
        public int getCount() {
            return classDatas.size();
        }

        @Override
        public ClassInfoBean getItem(int position) {

            return classDatas == null ? null : classDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ClassViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_dialog_class, null);
                viewHolder = new ClassViewHolder();

                viewHolder.tv_className = (TextView) convertView.findViewById(R.id.tv_class_name);
                viewHolder.tv_classTime = (TextView) convertView.findViewById(R.id.tv_class_date);
                viewHolder.btn_go = (LinearLayout) convertView.findViewById(R.id.btn_class_go);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ClassViewHolder) convertView.getTag();
            }

            ClassInfoBean classInfoBean = getItem(position);
            viewHolder.tv_className.setText(classInfoBean.getChapterName());
            // DateFormatUtil formats the start time with the pattern HH:mm, for example 09:30.
            viewHolder.tv_classTime.setText(DateFormatUtil.formatSecDate(classInfoBean.getStartTime(), "HH:mm"));

            //收费类型为43且状态为3时隐藏按钮
            if (classInfoBean.getChargeid() == 43 && classInfoBean.getStatus() == 3) {
                // A button set to GONE keeps any listener it had from an earlier row, but it
                // cannot be tapped.
                viewHolder.btn_go.setVisibility(View.GONE);
            } else {
                viewHolder.btn_go.setVisibility(View.VISIBLE);

                // Bound on each pass, so a recycled row reports the class at its current position.
                viewHolder.btn_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(getItem(position));
                            mDialog.dismiss();
                        }
                    }
                });
            }


            return convertView;
        }

        public void setClickListener(OnDialogClickListener listener) {
            clickListener = listener;
        }
    }

    class ClassViewHolder {
        public TextView tv_classTime;
        public TextView tv_className;
        public LinearLayout btn_go;
    }

    /**
     * Called with the chosen row's bean when a public class's order button is pressed, just before
     * the dialog is dismissed.
     */
    public interface OnPublicDialogClickListener {
        void onItemClick(PublicClassBean publicCourse);
    }


    /**
     * onItemClick reports a row's go button and onBtnClick the go-to-booking button; each call is
     * followed by dismissing the dialog.
     */
    public interface OnDialogClickListener {
        void onItemClick(ClassInfoBean classInfoBean);

        void onBtnClick();
    }
}
