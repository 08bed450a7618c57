package com.talmedor.superkid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars. Tapping star i (0-based) sets the rating to i + 1 and notifies the
 * listener, unless the bar is an indicator (read-only). The bar starts as an indicator; callers
 * that take input switch it off with setmIsIndicator(false). Fractional ratings such as 3.5 show
 * a partly filled star.
 */
public class CustomRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int STAR_SIZE_DP = 18;
    private static final int STAR_SPACE_DP = 4;

    private final ImageView[] stars = new ImageView[STAR_COUNT];
    private float rating;
    private boolean mIsIndicator = true;
    private OnRatingChangeListener onRatingChangeListener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(STAR_SIZE_DP);
        int space = dp(STAR_SPACE_DP);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageDrawable(new StarDrawable(size));
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = space;
            }
            final int index = i;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onStarClick(index);
                }
            });
            star.setClickable(!mIsIndicator);
            stars[i] = star;
            addView(star, lp);
        }
        updateStars();
    }

    public float getRating() {
        return rating;
    }

    /**
     * Sets the rating (clamped to 0..5) and, like the platform RatingBar, notifies the listener.
     */
    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(STAR_COUNT, rating));
        updateStars();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this.rating);
        }
    }

    /**
     * true makes the bar read-only; taps are then ignored.
     */
    public void setmIsIndicator(boolean mIsIndicator) {
        this.mIsIndicator = mIsIndicator;
        for (ImageView star : stars) {
            star.setClickable(!mIsIndicator);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    private void onStarClick(int index) {
        if (mIsIndicator) {
            return;
        }
        setRating(index + 1);
    }

    private void updateStars() {
        for (int i = 0; i < STAR_COUNT; i++) {
            // Fill of star i: 1 when fully covered by the rating, 0 when beyond it.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            ((StarDrawable) stars[i].getDrawable()).setFill(fill);
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * Called when the rating changes by a tap or by setRating.
     */
    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    /**
     * A five-pointed star: grey when empty, orange for the filled part (filled from the left).
     */
    private static class StarDrawable extends Drawable {

        private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");
        private static final int FILL_COLOR = Color.parseColor("#FFB400");

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int size;
        private float fill;

        StarDrawable(int size) {
            this.size = size;
            paint.setStyle(Paint.Style.FILL);
        }

        void setFill(float fill) {
            if (this.fill != fill) {
                this.fill = fill;
                invalidateSelf();
            }
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Outer points on a circle, inner points at 0.4 of the radius, first point at top.
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            float outer = Math.min(bounds.width(), bounds.height()) / 2f;
            float inner = outer * 0.4f;
            path.reset();
            for (int i = 0; i < 10; i++) {
                float r = (i % 2 == 0) ? outer : inner;
                double angle = Math.toRadians(-90 + i * 36);
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(path, paint);
            if (fill > 0f) {
                int saveCount = canvas.save();
                canvas.clipRect(b.left, b.top, b.left + b.width() * fill, b.bottom);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(path, paint);
                canvas.restoreToCount(saveCount);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
