/*
 * A bar of four fixed tabs inflated from one layout. Each tab's clickable view carries its index
 * as a tag, and one shared click listener turns that tag into an onTabClick call. A click does not
 * change the highlight; the owner must call setSelected with the index itself.
 */
package com.talmedor.superkid.ui.navigation;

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

public class NavigationView extends LinearLayout{

    private LinearLayout rootView;
    /**
     * Holds the four tabs in index order 0 to 3, filled once by init.
     */
    private List<ViewTab> mTabList=new ArrayList<>();
    private OnTabClickListener onTabClickListener;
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

    public void  setOnTabClickListener(OnTabClickListener onTabClickListener)
    {
        this.onTabClickListener=onTabClickListener;
    }

    /**
     * Ties one tab's view, icon and label to its index and remembers whether the tab is
     * highlighted.
     */
    private class  ViewTab{
        public int position;
        private ImageView icon;
        private TextView label;
        private boolean isSelected;
        public View view;
        public ViewTab(int position,View view,ImageView icon,TextView label)
        {
            this.view=view;
            this.icon=icon;
            this.label=label;
            this.position=position;
            // This boxed Integer tag is what the shared click listener casts back to recover the
            // tab index.
            this.view.setTag(position);
        }

        public  void setSelected(boolean isSelected)
        {
            // Skips the view calls when the state is unchanged, so re-applying the current state
            // does nothing.
            if (isSelected!=this.isSelected)
            {
                this.isSelected=isSelected;
                icon.setSelected(isSelected);
                label.setSelected(isSelected);
            }
        }
    }
    private OnClickListener onClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, tab clicks are ignored.
            if (onTabClickListener!=null) {
                // Relies on the Integer tag that each ViewTab puts on its view.
                onTabClickListener.onTabClick((Integer) v.getTag());
            }
        }
    };
    /**
     * Each of the three constructors calls this, so every instance builds its own copy of the bar.
     */
    private void init(Context context)
    {
        // Inflated with a null parent, so the layout root's XML layout parameters are not applied;
        // addView then gives it default ones as this view's only child.
        rootView= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_nav_view,null);
        ViewTab viewTab0=new ViewTab(0, rootView.findViewById(R.id.rl_tab0),(ImageView) rootView.findViewById(R.id.iv_nav_item0),(TextView) rootView.findViewById(R.id.tv_nav_item0));
        ViewTab viewTab1=new ViewTab(1, rootView.findViewById(R.id.rl_tab1),(ImageView) rootView.findViewById(R.id.iv_nav_item1),(TextView) rootView.findViewById(R.id.tv_nav_item1));
        ViewTab viewTab2=new ViewTab(2, rootView.findViewById(R.id.rl_tab2),(ImageView) rootView.findViewById(R.id.iv_nav_item2),(TextView) rootView.findViewById(R.id.tv_nav_item2));
        ViewTab viewTab3=new ViewTab(3, rootView.findViewById(R.id.rl_tab3),(ImageView) rootView.findViewById(R.id.iv_nav_item3),(TextView) rootView.findViewById(R.id.tv_nav_item3));
        viewTab0.view.setOnClickListener(onClickListener);
        viewTab1.view.setOnClickListener(onClickListener);
        viewTab2.view.setOnClickListener(onClickListener);
        viewTab3.view.setOnClickListener(onClickListener);
        mTabList.add(viewTab0);
        mTabList.add(viewTab1);
        mTabList.add(viewTab2);
        mTabList.add(viewTab3);
        addView(rootView);
    }


    /**
     * Highlights the tab whose index equals position and clears the rest; for example
     * setSelected(2) lights tab 2 and clears 0, 1 and 3, while an index outside 0 to 3 clears all
     * four.
     */
    public void setSelected(int position)
    {
        for (ViewTab viewTab:mTabList)
        {
            if (viewTab.position==position)
            {
                viewTab.setSelected(true);
            }else {
                viewTab.setSelected(false);
            }
        }
    }
    /**
     * Receives the index, 0 to 3, of the tapped tab.
     */
    public interface  OnTabClickListener{
        void onTabClick(int position);
    }

}
