// Stand-in for XUI OptionsPickerView (library not reachable here): only the members this app calls.
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.wheelview.interfaces.IPickerViewItem;

import java.util.List;

/**
 * 对话框里三个联动的 NumberPicker：上级一变，下级换成对应的列表并回到第一项。
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder mBuilder;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(mBuilder.context);
        NumberPicker w1 = addWheel(wheels);
        NumberPicker w2 = addWheel(wheels);
        NumberPicker w3 = addWheel(wheels);
        fill(w1, mOptions1, mBuilder.option1);
        fill(w2, mOptions2.get(w1.getValue()), mBuilder.option2);
        fill(w3, mOptions3.get(w1.getValue()).get(w2.getValue()), mBuilder.option3);
        w1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(w2, mOptions2.get(newVal), 0);
            fill(w3, mOptions3.get(newVal).get(0), 0);
        });
        w2.setOnValueChangedListener((picker, oldVal, newVal) -> fill(w3, mOptions3.get(w1.getValue()).get(newVal), 0));
        new AlertDialog.Builder(mBuilder.context)
                .setTitle(mBuilder.title)
                .setView(wheels)
                .setPositiveButton("确定", (dialog, which) ->
                        mBuilder.listener.onOptionsSelect(wheels, w1.getValue(), w2.getValue(), w3.getValue()))
                .setNegativeButton("取消", null)
                .show();
    }

    private static NumberPicker addWheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(wheels.getContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewItem ? ((IPickerViewItem) item).getPickerViewText() : String.valueOf(item);
        }
        // 先清掉旧文字再改范围，否则旧数组短于新范围时会越界
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(selected);
    }
}
