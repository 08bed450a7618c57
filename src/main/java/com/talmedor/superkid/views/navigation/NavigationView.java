/*
 * Custom bottom bar that inflates a four-tab layout and wraps each tab's container, icon and label
 * in a ViewTab numbered 0 to 3. Every tab container shares one click listener that reads the
 * number stored as its tag and passes it to the registered OnTabClickListener. The host then calls
 * setSelected(int) to mark the chosen tab, which flips the selected state of that tab's icon and
 * label and clears the rest.
 */
package com.talmedor.superkid.views.navigation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmedor.superkid.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends LinearLayout {

    private List<ViewTab> mTabList = new ArrayList<>();
    /**
     * Null until setOnTabClickListener is called; clicks before that are ignored.
     */
    private OnTabClickListener onTabClickListener;

    private LinearLayout rootView;

    public NavigationView(Context context) {
        super(context);
        init(context);
    }
    public NavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    private void init(Context context){
        // Inflated without a parent, so the root's layout params from XML are not applied; it is
        // then added as this layout's only child at the end of init.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_nav_view,null);

        // Positions are fixed at 0 to 3, matching the id suffixes, and are the numbers passed to
        // listeners and expected by setSelected.
        ViewTab tab0 = new ViewTab(0,rootView.findViewById(R.id.rl_tab0),
                (ImageView)rootView.findViewById(R.id.iv_nav_item0),
                (TextView)rootView.findViewById(R.id.tv_nav_item0));
        ViewTab tab1 = new ViewTab(1,rootView.findViewById(R.id.rl_tab1),
                (ImageView)rootView.findViewById(R.id.iv_nav_item1),
                (TextView)rootView.findViewById(R.id.tv_nav_item1));
        ViewTab tab2 = new ViewTab(2,rootView.findViewById(R.id.rl_tab2),
                (ImageView)rootView.findViewById(R.id.iv_nav_item2),
                (TextView)rootView.findViewById(R.id.tv_nav_item2));
        ViewTab tab3 = new ViewTab(3,rootView.findViewById(R.id.rl_tab3),
                (ImageView)rootView.findViewById(R.id.iv_nav_item3),
                (TextView)rootView.findViewById(R.id.tv_nav_item3));
        tab0.view.setOnClickListener(onClickListener);
        tab1.view.setOnClickListener(onClickListener);
        tab2.view.setOnClickListener(onClickListener);
        tab3.view.setOnClickListener(onClickListener);

        mTabList.add(tab0);
        mTabList.add(tab1);
        mTabList.add(tab2);
        mTabList.add(tab3);

        addView(rootView);
    }

    private class ViewTab{
        public View view;
        private ImageView icon;
        private TextView label;
        private boolean isSelected;
        public int position;

        public ViewTab(int position, View tabView, ImageView icon, TextView label) {
            this.view = tabView;
            this.icon = icon;
            this.label = label;
            this.position = position;
            // The position is stored as a boxed Integer tag, which onClick casts back to int.
            tabView.setTag(position);
        }
        public void setSelected(boolean selected) {
            // Views are only touched when the state changes; isSelected starts false, so
            // unselected tabs need no first call.
            if(selected!=isSelected){
                isSelected = selected;
                icon.setSelected(selected);
                label.setSelected(selected);
            }
        }
    }

    /**
     * For example, setSelected(2) selects tab 2 and deselects 0, 1 and 3; a position outside 0 to
     * 3 deselects all four.
     */
    public void setSelected(int position) {
        for(ViewTab tab : mTabList){
            if(tab.position==position){
                tab.setSelected(true);
            }else{
                tab.setSelected(false);
            }
        }
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onTabClickListener!=null){
                onTabClickListener.onTabClick((int)v.getTag());
            }
        }
    };


    public interface OnTabClickListener{
        void onTabClick(int position);
    }
}
