package com.talmedor.superkid.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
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
import com.talmedor.superkid.utils.BitmapRGBHandler;
import com.talmedor.superkid.utils.InputMethodUtils;

/**
 * Wraps the layout_title_bar layout as its only child; every setter looks up its target view by id
 * inside that inflated view.
 */
public class TitleLayoutView extends FrameLayout {

	/**
	 * Stays 0 until setThemeColor is called; icons read it only when they are set.
	 */
	private int themeColor;
	private KeyBroadListener mKeyBroadListener;

	private static final String TAG = TitleLayoutView.class.getSimpleName();
	private View contextView;
		
	public TitleLayoutView(Context context) {
		this(context, null);
	}
	
	public TitleLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with a null root drops the XML root's layout params, so addView gives it
		// FrameLayout's default params instead.
		contextView = LayoutInflater.from(context)
				.inflate(R.layout.layout_title_bar, null);
		addView(contextView);
	}
	
	/**
	 * on close soft keybroad
	 */
	public interface KeyBroadListener {
		void onCloseSoftKeybroad();
	}
	
	/**
	 * set key broad listener
	 * 
	 * @param listener
	 */
	public void setKeyBroadListener(KeyBroadListener listener) {
		mKeyBroadListener = listener;
	}
	
	/**
	 * set theme color
	 * 
	 * @param themeColor
	 */
	public void setThemeColor(int themeColor) {
		this.themeColor = themeColor;
	}
	
	/**
	 * set backgound of title bar
	 * 
	 * @param resDrawableId
	 */
	public void setTitleBarBackgroundResource(int resDrawableId) {
		contextView.setBackgroundResource(resDrawableId);
	}
	
	/**
	 * set backgound color of title bar
	 * 
	 * @param color
	 */
	public void setTitleBarBackgroundColor(int color) {
		contextView.setBackgroundDrawable(new ColorDrawable(color));
	}

	/**
	 * show home area
	 */
	public void showHomeArea() {
		contextView.findViewById(R.id.layout_title_bar_back).setVisibility(View.VISIBLE);
	}

	/**
	 * hide home area
	 */
	public void hideHomeArea() {
		// INVISIBLE rather than GONE, so the area keeps its space in the layout.
		contextView.findViewById(R.id.layout_title_bar_back).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * hide home icon
	 */
	public void hideHomeIcon() {
		// GONE removes only the icon; the back area's visibility is unchanged.
		contextView.findViewById(R.id.iv_title_bar_back).setVisibility(View.GONE);
	}
	
	
	/**
	 * show action area
	 */
	public void showActionArea() {
		contextView.findViewById(R.id.layout_title_bar_action).setVisibility(View.VISIBLE);
	}

	/**
	 * hide action area
	 */
	public void hideActionArea() {
		contextView.findViewById(R.id.layout_title_bar_action).setVisibility(View.INVISIBLE);
	}
	
	
	/**
	 * show title area
	 */
	public void showTitleArea() {
		contextView.findViewById(R.id.layout_nav_bar_title_area).setVisibility(View.VISIBLE);
	}
	
	/**
	 * hide title area
	 */
	public void hideTitleArea() {
		contextView.findViewById(R.id.layout_nav_bar_title_area).setVisibility(View.INVISIBLE);
	}

	/**
	 * set back visibility visible and add a click listener
	 * <p>
	 * if user clicks the back home icon, then {@link Activity#finish()} will
	 * invoke. If ones want to cancel this operation, then they can use
	 * {@link #setHomeBackListener(OnClickListener)} to add their own listener.
	 * 
	 * @param context
	 */
	public void setHomeAsUp(final Activity context) {
		// Order matters: the keyboard is hidden and the listener notified before finish(), while
		// the activity still has its focused view.
		setHomeIcon(R.drawable.icon_back, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (context.getCurrentFocus() != null) {
					InputMethodUtils.hideInputMethod(context.getCurrentFocus());
				}
				if (mKeyBroadListener != null) {
					mKeyBroadListener.onCloseSoftKeybroad();
				}
				context.finish();
			}
		});
	}

	/**
	 * add a custom back click listener
	 * 
	 * @param backListener
	 */
	public void setHomeBackListener(OnClickListener backListener) {
		setHomeIcon(R.drawable.icon_back, backListener);
	}

	/**
	 * Add a custom click listener for custom action icon
	 * 
	 * @param backListener
	 */
	public void setActionListener(int iconResId, OnClickListener backListener) {
		setActionIcon(iconResId, backListener);
	}

	/**
	 * set back icon of resource id
	 * 
	 * @param iconResId
	 */
	public void setHomeIcon(int iconResId) {
		if (iconResId != 0) {
			showHomeArea();
		}
		
		if (iconResId != 0) {
			// The icon is recoloured using themeColor as it is at this moment, so call
			// setThemeColor before setting icons or they use 0. The tag keeps the resource id of
			// the current icon.
			Bitmap bitmap = BitmapRGBHandler.handleRGB(this.getContext(),iconResId, 0xFFFFFF, themeColor, getResources().getColor(R.color.transparent));
			((ImageView)contextView.findViewById(R.id.iv_title_bar_back)).setTag(iconResId);
			((ImageView)contextView.findViewById(R.id.iv_title_bar_back)).setImageBitmap(bitmap);
		}
	}

	/**
	 * set back text
	 * 
	 * @param text
	 * @param size
	 */
	public void setHomeText(String text, int size) {
		if (!TextUtils.isEmpty(text)) {
			showHomeArea();
		}
		contextView.findViewById(R.id.tv_title_bar_back).setVisibility(View.VISIBLE);
		((TextView)contextView.findViewById(R.id.tv_title_bar_back)).setText(text);
		
		// size is a dimension resource id, not a pixel value; it is resolved to pixels here. The
		// text view is made visible even when text is empty.
		if (size > 0) {
			((TextView)contextView.findViewById(R.id.tv_title_bar_back)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(size));
		}
	}

	/**
	 * set action text
	 * 
	 * @param text
	 */
	public void setActionText(int text) {
		if (text != 0) {
			showActionArea();
		}
		
		((TextView)contextView.findViewById(R.id.tv_title_bar_action)).setText(text != 0 ? getResources().getText(text) : null);
	}
	
	/**
	 * set action text
	 * 
	 * @param text
	 */
	public void setActionText(String text) {
		if (!TextUtils.isEmpty(text)) {
			showActionArea();
		}
		
		((TextView)contextView.findViewById(R.id.tv_title_bar_action)).setText(text);
	}
	
	/**
	 * set text color
	 * @param color
	 */
	public void setActionTextColor(int color) {
		// 0 means "leave unchanged", so a fully transparent 0x00000000 cannot be set through this
		// method.
		if (color != 0) {
			((TextView)contextView.findViewById(R.id.tv_title_bar_action)).setTextColor(color);
		}
	}
	
	public void setActionBG(int resId){
		if(resId!=0){
			View view = contextView.findViewById(R.id.tv_title_bar_action);
			view.setBackgroundResource(resId);
		}
	}
	

	/**
	 * set action icon
	 * 
	 * @param iconResId
	 * @param clickListener
	 */
	public void setActionIcon(int iconResId, OnClickListener clickListener) {
		if (iconResId != 0) {
			showActionArea();
		}
		
		if (iconResId != 0) {
			Bitmap bitmap = BitmapRGBHandler.handleRGB(getContext(),iconResId, 0xFFFFFF, themeColor, getResources().getColor(R.color.transparent));
				((ImageView)contextView.findViewById(R.id.iv_title_bar_action)).setTag(iconResId);
				((ImageView)contextView.findViewById(R.id.iv_title_bar_action)).setImageBitmap(bitmap);
		}
		
		// Set even when iconResId is 0, replacing any earlier listener on the action area.
		contextView.findViewById(R.id.layout_title_bar_action).setOnClickListener(clickListener);
	}
	
	public void setActionIcon(int iconResId) {
		if (iconResId != 0) {
			showActionArea();
		}
		
		if (iconResId != 0) {
			Bitmap bitmap = BitmapRGBHandler.handleRGB(getContext(),iconResId, 0xFFFFFF, themeColor, getResources().getColor(R.color.transparent));
			((ImageView)contextView.findViewById(R.id.iv_title_bar_action)).setTag(iconResId);
			((ImageView)contextView.findViewById(R.id.iv_title_bar_action)).setImageBitmap(bitmap);
		}
	}

	/**
	 * set back icon and listener
	 * 
	 * @param iconResId
	 * @param clickListener
	 */
	public void setHomeIcon(int iconResId,final OnClickListener clickListener) {
		if (iconResId != 0) {
			showHomeArea();
		}
		 
		
		if (iconResId != 0) {
			
			// Unlike setHomeIcon(int), this shows the resource as is, without theme recolouring,
			// and attaches a listener only when iconResId is not 0.
			contextView.findViewById(R.id.iv_title_bar_back).setTag(iconResId);
			((ImageView)contextView.findViewById(R.id.iv_title_bar_back)).setImageResource(iconResId);
			contextView.findViewById(R.id.layout_title_bar_back).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Context context = getContext();
					// Only an Activity has a current focus to close the keyboard from;
					// clickListener may be null, in which case a click only hides the keyboard.
					if (context != null && (context instanceof Activity)) {
						if (((Activity)context).getCurrentFocus() != null) {
							InputMethodUtils.hideInputMethod(((Activity)context).getCurrentFocus());
						}
					}
					
					if (clickListener != null) {
						clickListener.onClick(v);
					}
				}
			});
		}
	}

	/**
	 * set title of nav bar
	 * 
	 * @param titleResId
	 */
	public void setTitle(int titleResId) {
		// 0 clears the title instead of looking up a resource.
		if (titleResId != 0) {
			((TextView)contextView.findViewById(R.id.tv_title_bar_title)).setText(titleResId);
		}
		else {
			((TextView)contextView.findViewById(R.id.tv_title_bar_title)).setText(null);
		}
	}
	
	/**
	 * set title of nav bar
	 * 
	 * @param title
	 */
	public void setTitle(CharSequence title) {
		// Null or empty clears the title.
		if (!TextUtils.isEmpty(title)) {
			((TextView)contextView.findViewById(R.id.tv_title_bar_title)).setText(title);
		}
		else {
			((TextView)contextView.findViewById(R.id.tv_title_bar_title)).setText(null);
		}
	}
	
	/**
	 * set title listener
	 * 
	 * @param clickListener
	 */
	public void setTitleListener(OnClickListener clickListener) {
		contextView.findViewById(R.id.tv_title_bar_title).setOnClickListener(clickListener);
	}
	
	/**
	 * set title text
	 * @param title
	 */
	public void setTitle(String title) {
		((TextView)contextView.findViewById(R.id.tv_title_bar_title)).setText(title);
	}
	
	/**
	 * set title text color
	 * @param color
	 */
	public void setTitleColor(int color) {
		((TextView)contextView.findViewById(R.id.tv_title_bar_title)).setTextColor(color);
	}
	
	/**
	 * size is in raw pixels, not sp, so it is not scaled by the user's font setting.
	 */
	public void setTitleSize(float size){
	    ((TextView)contextView.findViewById(R.id.tv_title_bar_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
    }
	
	/**
	 * hide self
	 */
	public void hide() {
		// GONE also frees the bar's space in the parent layout.
		setVisibility(View.GONE);
	}
	
	/**
	 * show self
	 */
	public void show() {
		setVisibility(View.VISIBLE);
	}
	
    /**
     * height is in pixels. The state_bar view's parent must be a LinearLayout, or the cast to its
     * layout params fails.
     */
    public void setStateBar(int height){
        View view = findViewById(R.id.state_bar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
}
