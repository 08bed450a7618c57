/*
 * A title bar built from layout_title_bar with a left back area (icon and text), a center title, a
 * right action area (icon and text) and a status bar spacer. Each method looks up its child by id
 * on every call, then sets visibility, content or a click listener. Hiding an area uses INVISIBLE,
 * so it keeps its space, while hideHomeIcon and hide use GONE. Back clicks hide the soft keyboard
 * before the caller's listener runs.
 */
package com.talmedor.superkid.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.utils.InputMethodUtils;

public class TitleLayoutView extends FrameLayout {

    private static final String TAG = "TitleLayoutView";

    /**
     * contextView
     */
    private View contextView;

    public TitleLayoutView(Context context) {
        this(context, null);
    }

    public TitleLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with no parent drops the root's layout attributes from XML, so addView gives
        // it default FrameLayout parameters.
        contextView = LayoutInflater.from(context).inflate(R.layout.layout_title_bar, null);
        addView(contextView);

    }

    /**
     * 显示左边区域
     */
    public void showHomeArea() {
        contextView.findViewById(R.id.layout_title_bar_back).setVisibility(VISIBLE);
    }

    /**
     * 隐藏左边区域
     */
    public void hideHomeArea() {
        // INVISIBLE keeps the area's space in the layout; showHomeArea undoes it.
        contextView.findViewById(R.id.layout_title_bar_back).setVisibility(INVISIBLE);
    }

    /**
     * 隐藏左边图标区域
     */
    public void hideHomeIcon() {
        // GONE removes the icon and its space, and no method here shows it again.
        contextView.findViewById(R.id.iv_title_bar_back).setVisibility(View.GONE);
    }

    /**
     * 显示右边区域
     */
    public void showActionArea() {
        contextView.findViewById(R.id.layout_title_bar_action).setVisibility(VISIBLE);
    }

    /**
     * 隐藏右边区域
     */
    public void hideActionArea() {
        contextView.findViewById(R.id.layout_title_bar_action).setVisibility(INVISIBLE);
    }

    /**
     * 显示标题区域
     */
    public void showTitleArea() {
        contextView.findViewById(R.id.layout_title_bar_title_area).setVisibility(VISIBLE);
    }

    /**
     * 隐藏标题区域
     */
    public void hideTitleArea() {
        contextView.findViewById(R.id.layout_title_bar_title_area).setVisibility(INVISIBLE);
    }

    /**
     * 给左边返回区域设置点击事件,点击时关闭Activity
     */
    public void setHomeBack(final Activity context) {
        // Passing 0 leaves the icon and area visibility unchanged; the wrapper from
        // setHomeBackIcon hides the keyboard before this listener runs and finishes the activity.
        setHomeBackIcon(0, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context.getCurrentFocus() != null) {
                    InputMethodUtils.hideInputMethod(context.getCurrentFocus());
                }
                context.finish();

            }
        });
    }

    /**
     * 给左边返回区域设置点击事件
     */
    public void setHomeBackListener(OnClickListener clickListener) {
        setHomeBackIcon(0, clickListener);
    }

    /**
     * 给左边返回区域设置点击事件,和图标
     *
     * @param backImage 左边区域的icon资源,为0时不修改
     */
    public void setHomeBackIcon(int backImage, final OnClickListener clickListener) {
        // Only a nonzero icon makes the area visible and replaces the icon; with 0 both stay as
        // they were.
        if (backImage != 0) {
            showHomeArea();
        }
        if (backImage != 0) {
            ((ImageView) contextView.findViewById(R.id.iv_title_bar_back)).setImageResource(backImage);
        }

        // Each call replaces the earlier listener; with a null listener a click still hides the
        // keyboard.
        contextView.findViewById(R.id.layout_title_bar_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = getContext();
                // When the view's context is not an Activity, the keyboard step is skipped.
                if (ctx instanceof Activity) {
                    Activity activity = (Activity) ctx;
                    if (activity.getCurrentFocus() != null) {
                        InputMethodUtils.hideInputMethod(activity.getCurrentFocus());
                    }
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }

            }
        });
    }

    /**
     * Empty text clears the label but does not hide the area; dimenId is a dimension resource,
     * read as pixels, and applied only when positive.
     */
    public void setHomeBackText(String txt, int dimenId) {
        if (!TextUtils.isEmpty(txt)) {
            showHomeArea();
        }

        ((TextView) contextView.findViewById(R.id.tv_title_bar_back)).setText(txt);
        if (dimenId > 0) {
            ((TextView) contextView.findViewById(R.id.tv_title_bar_back)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(dimenId));
        }
    }

    /**
     * 设置右方区域事件
     *
     * @param actionWord      右边区域的icon资源
     * @param actionListener  右边区域的点击事件
     */
    public void setActionListener(int actionWord, OnClickListener actionListener) {
        // actionWord is used as an icon resource id, not text.
        setActionIcon(actionWord, actionListener);
    }

    /**
     * 设置右方区域文字
     *
     * @param color 文字颜色
     */
    public void setActionText(String txt, int color) {
        // Empty text clears the label without hiding the area; a color of 0 keeps the current
        // color.
        if (!TextUtils.isEmpty(txt)) {
            showActionArea();
        }
        ((TextView) contextView.findViewById(R.id.tv_title_bar_action)).setText(txt);
        if (color != 0) {
            ((TextView) contextView.findViewById(R.id.tv_title_bar_action)).setTextColor(color);
        }
    }

    /**
     * 设置按钮背景
     */
    public void setActionBg(int resID) {
        // The background goes on the action text view, not the whole action area.
        if (resID != 0) {
            contextView.findViewById(R.id.tv_title_bar_action).setBackgroundResource(resID);
        }
    }

    /**
     * 设置右方区域icon
     *
     * @param actionImage    　右边区域icon
     * @param actionListener 　右边区域的点击事件
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setActionIcon(int actionImage, OnClickListener actionListener) {
        // A zero icon leaves visibility and image unchanged, but the listener is always replaced,
        // and null clears it.
        if (actionImage != 0) {
            showActionArea();
            ((ImageView) contextView.findViewById(R.id.iv_title_bar_action)).setImageResource(actionImage);
        }
        contextView.findViewById(R.id.layout_title_bar_action).setOnClickListener(actionListener);
    }

    /**
     * 给标题设置点击事件
     */
    public void setTitleListener(OnClickListener listener) {
        // Only the title text view gets the listener, not the whole title area.
        contextView.findViewById(R.id.tv_title_bar_title).setOnClickListener(listener);
    }

    /**
     * Unlike setHomeBackText, dimenSize is a raw pixel size, so 36 means 36 px; 0 for size or
     * color leaves that property unchanged, and null or empty text clears the title.
     */
    public void setTitle(String txt, int dimenSize, int color) {
        if (!TextUtils.isEmpty(txt)) {
            ((TextView) contextView.findViewById(R.id.tv_title_bar_title)).setText(txt);
        } else {
            ((TextView) contextView.findViewById(R.id.tv_title_bar_title)).setText("");
        }

        if (dimenSize != 0) {
            ((TextView) contextView.findViewById(R.id.tv_title_bar_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    dimenSize);
        }
        if (color != 0) {
            ((TextView) contextView.findViewById(R.id.tv_title_bar_title)).setTextColor(color);
        }
    }

    /**
     * 隐藏标题栏
     */
    public void hide() {
        // Hides the whole bar and frees its space.
        this.setVisibility(View.GONE);
    }

    /**
     * 显示标题栏
     */
    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * The state_bar view's layout params must be LinearLayout.LayoutParams or the cast throws;
     * height is in pixels.
     */
    public void setStateBar(int height) {
        View view = findViewById(R.id.state_bar);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
