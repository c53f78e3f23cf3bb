// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this project from its callers:
// up to three linked lists side by side (a ListView a level) instead of wheels. Tapping a row selects it;
// returnData() reports the three selected indexes.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final ListView[] lists = new ListView[3];
    private List<? extends T> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private final int[] selected = new int[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout body = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setVisibility(View.GONE);
            list.setOnItemClickListener((parent, view, position, id) -> select(level, position));
            body.addView(list, new LinearLayout.LayoutParams(0, dp(220), 1f));
            lists[i] = list;
        }
        setUp(body);
    }

    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** Second and third levels are lists per first-level index (and per second-level index). */
    public void setPicker(List<? extends T> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1) {
        selected[0] = option1;
        selected[1] = 0;
        selected[2] = 0;
        refresh();
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], clickView);
        }
    }

    private void select(int level, int position) {
        selected[level] = position;
        if (options.restoreItem) {
            for (int i = level + 1; i < 3; i++) selected[i] = 0;
        }
        refresh();
    }

    private void refresh() {
        List<?> level1 = items1;
        selected[0] = clamp(selected[0], level1);
        List<?> level2 = items2 != null && selected[0] < items2.size() ? items2.get(selected[0]) : null;
        selected[1] = clamp(selected[1], level2);
        List<?> level3 = null;
        if (items3 != null && selected[0] < items3.size()) {
            List<? extends List<?>> byCity = items3.get(selected[0]);
            if (byCity != null && selected[1] < byCity.size()) level3 = byCity.get(selected[1]);
        }
        selected[2] = clamp(selected[2], level3);
        fill(0, level1);
        fill(1, level2);
        fill(2, level3);
    }

    private static int clamp(int index, List<?> items) {
        if (items == null || items.isEmpty() || index < 0) return 0;
        return Math.min(index, items.size() - 1);
    }

    private void fill(int level, List<?> items) {
        ListView list = lists[level];
        if (items == null) {
            list.setVisibility(View.GONE);
            return;
        }
        String label = options.labels[level] == null ? "" : options.labels[level];
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
            texts.add(text + label);
        }
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row).setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
                return row;
            }
        });
        list.setVisibility(View.VISIBLE);
        if (!texts.isEmpty()) {
            list.setItemChecked(selected[level], true);
            list.setSelection(selected[level]);
        }
    }
}
