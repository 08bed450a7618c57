/* Stand-in for Android-PickerView 3.x's OptionsPickerView (library not served; the older screens use this API): only the members the app calls. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * The same picker as the 4.x stand-in (com.bigkoo.pickerview.view.OptionsPickerView), reached
 * through the older nested Builder and listener types.
 */
public class OptionsPickerView<T> extends com.bigkoo.pickerview.view.OptionsPickerView<T> {

    OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    /** Gets the picked index of each wheel (0 for a wheel that is not shown) when the user confirms. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {

        private final PickerOptions options;

        public Builder(Context context, final OnOptionsSelectListener listener) {
            options = new PickerOptions(context);
            options.optionsSelectListener = new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (listener != null) {
                        listener.onOptionsSelect(options1, options2, options3, v);
                    }
                }
            };
        }

        public Builder setSubmitText(String text) {
            options.textContentConfirm = text;
            return this;
        }

        public Builder setCancelText(String text) {
            options.textContentCancel = text;
            return this;
        }

        public Builder setSubCalSize(int size) {
            options.textSizeSubmitCancel = size;
            return this;
        }

        public Builder setSubmitColor(int color) {
            options.textColorConfirm = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            options.textColorCancel = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            options.bgColorTitle = color;
            return this;
        }

        public Builder setBgColor(int color) {
            options.bgColorWheel = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            options.textSizeContent = size;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            options.textColorCenter = color;
            return this;
        }

        public Builder setTextColorOut(int color) {
            options.textColorOut = color;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            options.lineSpacingMultiplier = multiplier;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            options.isCenterLabel = centerLabel;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            options.cyclic1 = cyclic1;
            options.cyclic2 = cyclic2;
            options.cyclic3 = cyclic3;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            options.option1 = option1;
            options.option2 = option2;
            options.option3 = option3;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            options.cancelable = cancelable;
            return this;
        }

        /** The unit shown with each wheel's items, e.g. "岁". */
        public Builder setLabels(String label1, String label2, String label3) {
            options.label1 = label1;
            options.label2 = label2;
            options.label3 = label3;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(options);
        }
    }
}
