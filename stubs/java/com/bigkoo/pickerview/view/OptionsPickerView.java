// Stand-in for Android-PickerView (com.bigkoo.pickerview): the options (list) picker.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * One wheel per non-null list, showing each item's toString. The lists are read again on every
 * setSelectOptions, so a caller may change them in place and then reselect. The lists are taken
 * as List<? extends T> so that a List<String> fits an OptionsPickerView<Any>.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final PickerOptions options;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<?>[] lists = new List<?>[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        this.options = options;
    }

    public void setPicker(List<? extends T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    public void setNPicker(List<? extends T> options1Items, List<? extends T> options2Items, List<? extends T> options3Items) {
        lists = new List<?>[]{options1Items, options2Items, options3Items};
        wheelRow.removeAllViews();
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = null;
            if (lists[i] != null) {
                final int index = i;
                wheels[i] = addWheel(null);
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        selected[index] = newVal;
                        if (options.optionsSelectChangeListener != null) {
                            options.optionsSelectChangeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                        }
                    }
                });
            }
        }
        setSelectOptions(0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = 0;
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            List<?> items = lists[i];
            String[] labels = new String[Math.max(1, items.size())];
            for (int k = 0; k < labels.length; k++) {
                // Items are shown only through String.valueOf; Android-PickerView shows
                // getPickerViewText for items that implement IPickerViewData.
                labels[k] = k < items.size() ? String.valueOf(items.get(k)) : "";
            }
            selected[i] = Math.max(0, Math.min(selected[i], labels.length - 1));
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setWrapSelectorWheel(false);
            wheel.setValue(selected[i]);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        }
    }
}
