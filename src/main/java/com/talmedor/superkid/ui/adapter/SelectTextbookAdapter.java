/*
 * Shows textbooks as selectable rows where at most one row carries a check mark. A row tap toggles
 * the shared clickPosition. Tapping the checked row clears it to -1, and tapping another row moves
 * the check there and tells the listener. Every tap rebinds all rows, so the mark follows
 * clickPosition. Each title gets a label and background colour chosen by the bean's type.
 */
package com.talmedor.superkid.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.TextBookBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.utils.GlideUtils;

import java.util.List;

public class SelectTextbookAdapter extends RecyclerView.Adapter<SelectTextbookAdapter.viewHolder> {

    public static final int CLICK_SELECT = 1;

    /**
     * Adapter position of the checked row, or -1 when nothing is checked. Callers read it through
     * getClickPosition.
     */
    private int clickPosition = -1;

    private Context context;
    private List<TextBookBean> textbookList;
    private OnItemBtnClickListener onItemClickListener;

    public int getClickPosition() {
        return clickPosition;
    }

    public SelectTextbookAdapter(Context context, List<TextBookBean> textbookList) {
        this.context = context;
        this.textbookList = textbookList;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_select_textbook, parent, false);
        final viewHolder holder = new viewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getLayoutPosition();
                // For example, with row 2 checked, tapping row 2 sets -1 and calls no listener,
                // while tapping row 5 sets 5 and calls onItemClick(5). Unchecking a row is never
                // reported to the listener.
                if (clickPosition == position) {
                    clickPosition = -1;
                } else {
                    clickPosition = position;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
                // Rebinding every row hides the old check mark and shows the new one in a single
                // step.
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        TextBookBean bean = textbookList.get(position);
        // Type 1 gets the theme colour and its label, and type 2 gets the other label with the
        // text_book_title colour.
        if (bean.getType() == 1) {
            holder.tvTextBookName.setText("主修课 - " + bean.getMaterialName());
            holder.tvTextBookName.setBackgroundColor(context.getResources().getColor(R.color.app_theme_color));
        } else if (bean.getType() == 2) {
            holder.tvTextBookName.setText("辅修课 - " + bean.getMaterialName());
            holder.tvTextBookName.setBackgroundColor(context.getResources().getColor(R.color.text_book_title));
        }
        holder.tvTextBookInfo.setText(bean.getMaterialInfo());
        // The mark is recomputed on each bind from clickPosition rather than kept in the holder,
        // so recycled rows follow the current selection.
        holder.ivTextBookCheck.setVisibility(clickPosition == position ? View.VISIBLE : View.GONE);
        GlideUtils.getInstance().loadImage(context,holder.ivTextBook, bean.getMaterialImage(),false);
    }

    /**
     * getItem(getClickPosition()) gives the checked textbook, but throws when the position is -1.
     */
    public TextBookBean getItem(int position) {
        return textbookList.get(position);
    }

    @Override
    public int getItemCount() {
        return textbookList.size();
    }

    /**
     * ButterKnife.bind fills the four view fields before onCreateViewHolder adds the row click
     * listener.
     */
    class viewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text_book_name)
        TextView tvTextBookName;
        @BindView(R.id.iv_text_book)
        ImageView ivTextBook;
        @BindView(R.id.tv_text_book_info)
        TextView tvTextBookInfo;
        @BindView(R.id.iv_text_book_check)
        ImageView ivTextBookCheck;

        public viewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Replaces any earlier listener, and null turns off selection callbacks while the check mark
     * still toggles.
     */
    public void setOnItemClickListener(OnItemBtnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
