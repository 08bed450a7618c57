/* Stand-in for Android-PickerView 4.x's OptionsPickerView (library not served): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Up to three linked wheels: the second wheel shows options2.get(index of the first), the third
 * options3.get(first).get(second). An item shows its toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheelContainer.removeAllViews();
        wheel1 = addWheel(mPickerOptions.label1);
        wheel2 = options2Items == null ? null : addWheel(mPickerOptions.label2);
        wheel3 = options2Items == null || options3Items == null ? null : addWheel(mPickerOptions.label3);

        setWheelValues(wheel1, texts(options1Items, mPickerOptions.label1), mPickerOptions.option1,
                mPickerOptions.cyclic1);
        refreshWheel2(mPickerOptions.option2, mPickerOptions.option3);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshWheel2(wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue());
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshWheel3(wheel3 == null ? 0 : wheel3.getValue());
                }
            });
        }
    }

    private void refreshWheel2(int index2, int index3) {
        if (wheel2 == null) {
            return;
        }
        setWheelValues(wheel2, texts(items2(), mPickerOptions.label2), index2, mPickerOptions.cyclic2);
        refreshWheel3(index3);
    }

    private void refreshWheel3(int index3) {
        if (wheel3 == null) {
            return;
        }
        setWheelValues(wheel3, texts(items3(), mPickerOptions.label3), index3, mPickerOptions.cyclic3);
    }

    /** The second wheel's items for the first wheel's current pick. */
    private List<T> items2() {
        return child(options2Items, selected(wheel1, options1Items));
    }

    /** The third wheel's items for the current picks of the first two wheels. */
    private List<T> items3() {
        return child(child(options3Items, selected(wheel1, options1Items)), selected(wheel2, items2()));
    }

    /** Calls the listener with the index of each wheel (0 for a wheel that is not shown or empty). */
    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null || wheel1 == null) {
            return;
        }
        mPickerOptions.optionsSelectListener.onOptionsSelect(selected(wheel1, options1Items),
                selected(wheel2, items2()), selected(wheel3, items3()), clickView);
    }

    private static int selected(NumberPicker wheel, List<?> items) {
        if (wheel == null || items == null || items.isEmpty()) {
            return 0;
        }
        return wheel.getValue();
    }

    private static <E> List<E> child(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size()) {
            return null;
        }
        return lists.get(index);
    }

    private String[] texts(List<?> items, String label) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = withLabel(String.valueOf(items.get(i)), label);
        }
        return texts;
    }
}
