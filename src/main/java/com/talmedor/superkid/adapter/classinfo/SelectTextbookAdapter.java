/*
 * Shows TextBookBean rows with a cover, a title and a type icon in a RecyclerView, and keeps at
 * most one row selected. The select icon's handler, attached once per holder, toggles
 * clickPosition, calls the listener and then rebinds every row. onBindViewHolder marks a row
 * selected only when its position equals clickPosition. Because the selection is stored as an
 * index, it stays with the index rather than the book if the list is changed.
 */
package com.talmedor.superkid.adapter.classinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.TextBookBean;
import com.talmedor.superkid.listener.OnItemBtnClickListener;
import com.talmedor.superkid.utils.GlideUtils;

import java.util.List;

public class SelectTextbookAdapter extends RecyclerView.Adapter<SelectTextbookAdapter.viewHolder> {

    public static final int CLICK_SELECT = 1;

    private Context context;
    private List<TextBookBean> textbookList;
    /**
     * Index of the selected row, or -1 for none. Example: tapping row 2 sets it to 2, tapping row
     * 2 again resets it to -1, and tapping row 4 then moves it to 4.
     */
    private int clickPosition = -1;
    private OnItemBtnClickListener onItemClickListener;

    /**
     * After a CLICK_SELECT callback, callers compare this with the reported position to tell
     * whether the tap selected the row or cleared it.
     */
    public int getClickPosition() {
        return clickPosition;
    }

    public SelectTextbookAdapter(Context context,List<TextBookBean> textbookList) {
        this.context = context;
        this.textbookList = textbookList;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_textbook,parent,false);
        final viewHolder holder = new viewHolder(view);

        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                // A second tap on the selected row clears the selection instead of keeping it.
                if (clickPosition == position){
                    clickPosition = -1;
                }else {
                    clickPosition = position;
                }
                // The listener runs after clickPosition is updated, so getClickPosition inside the
                // callback already reflects this tap.
                if(onItemClickListener != null){
                    onItemClickListener.onItemBtnClick(CLICK_SELECT,position);
                }
                // A full rebind is needed so that the previously selected row loses its selected
                // state too, not only the tapped one.
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        TextBookBean textbook = textbookList.get(position);
        holder.tv_title.setText(textbook.getBookName());
        // Types 1 and 2 each get their own icon, and any other type hides it. Visibility is reset
        // in every branch because holders are recycled.
        if (textbook.getType() == 1){
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.iv_type.setImageResource(R.drawable.icon_text_book_type1);
        }else if(textbook.getType() == 2){
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.iv_type.setImageResource(R.drawable.icon_text_book_type2);
        }else {
            holder.iv_type.setVisibility(View.GONE);
        }
        // Every row whose position differs from clickPosition is cleared, so all rows are
        // unselected while it is -1.
        holder.iv_select.setSelected(clickPosition == position);
        GlideUtils.getInstance().loadImage(context,holder.iv_textbook,textbook.getImage(),false);
    }

    public TextBookBean getItem(int position) {
        return textbookList.get(position);
    }

    @Override
    public int getItemCount() {
        return textbookList.size();
    }

    public void setOnItemClickListener(OnItemBtnClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    class viewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_textbook;
        private TextView tv_title;
        private ImageView iv_type;
        private ImageView iv_select;

        public viewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_textbook_title);
            iv_textbook= (ImageView) itemView.findViewById(R.id.iv_textbook);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_book_type);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_book_select);
        }
    }
}
