/*
 * Supplies TeacherBean rows, each with a photo, a name and a rating bar, to a list view through
 * BaseAdapter. Taps on the order button and on the photo go to one OnItemBtnClickListener with an
 * action code and the row position. getView reuses convertView and keeps the looked-up child views
 * in a ViewHolder stored as the view's tag, so findViewById runs only when a row is first
 * inflated. The click listeners are reattached on every getView call so that they capture the
 * current position.
 */
package com.talmedor.superkid.adapter.classinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.view.CustomRatingBar;

import java.util.List;

public class SelectTeacherAdapter extends BaseAdapter {

    /**
     * 点击预约
     */
    public static final int CLICK_ORDER = 1;
    /**
     * 点击头像
     */
    public static final int CLICK_HEADER = 2;

    private LayoutInflater inflater;
    private List<TeacherBean> teacherBeans;
    private Context context;
    private OnItemBtnClickListener onItemBtnClickListener;

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    public SelectTeacherAdapter(Context context, List<TeacherBean> teachers) {
        this.context = context;
        this.teacherBeans = teachers;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return teacherBeans.size();
    }

    @Override
    public TeacherBean getItem(int position) {
        return teacherBeans.get(position);
    }

    /**
     * Ids are just positions, so an id does not follow a teacher when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.layout_item_teacher,null);
            viewHolder = new ViewHolder();
            viewHolder.btn_order = convertView.findViewById(R.id.btn_select_teacher_order);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_select_teacher_name);
            viewHolder.iv_header = (ImageView) convertView.findViewById(R.id.iv_select_teacher_header);
            viewHolder.rb_recommend = (CustomRatingBar) convertView.findViewById(R.id.rb_select_teacher_recommend);
            // Storing the holder as the tag lets later calls with a recycled convertView skip the
            // view lookups.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener is set on every call, not only on inflation, because it closes over the
        // final position parameter; without this, a recycled row would report the position it was
        // first built for.
        viewHolder.btn_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemBtnClickListener != null){
                    onItemBtnClickListener.onItemBtnClick(CLICK_ORDER,position);
                }
            }
        });

        // The photo gets a separate action code so one listener can tell a profile tap from an
        // order tap at the same position.
        viewHolder.iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemBtnClickListener != null){
                    onItemBtnClickListener.onItemBtnClick(CLICK_HEADER,position);
                }
            }
        });


        TeacherBean teacher = getItem(position);

        GlideUtils.getInstance().loadImage(context,viewHolder.iv_header,teacher.getTeacherImage(),false);
        viewHolder.tv_name.setText(teacher.getTeacherName());
        // The rating is passed through from getRecmedal unchanged; how it is clamped or drawn is
        // up to CustomRatingBar.
        viewHolder.rb_recommend.setRating(teacher.getRecmedal());

        return convertView;
    }

    /**
     * Caches one row's child views; btn_order is kept as a plain View, so any clickable widget
     * with that id works.
     */
    class ViewHolder{
        public View btn_order;
        public TextView tv_name;
        public CustomRatingBar rb_recommend;
        public ImageView iv_header;
    }
}
