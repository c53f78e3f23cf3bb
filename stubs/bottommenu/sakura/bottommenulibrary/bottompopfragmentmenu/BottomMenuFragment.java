// Stand-in for BottomMenuLibrary (sakura.bottommenulibrary), written for this project from its callers: a
// dialog at the bottom of the screen listing the menu items and a cancel row. Tapping an item tells the
// listener (with the row's TextView and the item's index) and closes the menu.
package sakura.bottommenulibrary.bottompopfragmentmenu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuFragment {
    private final Activity activity;
    private final List<MenuItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public BottomMenuFragment(Activity activity) {
        this.activity = activity;
    }

    public BottomMenuFragment addMenuItems(MenuItem item) {
        items.add(item);
        return this;
    }

    public BottomMenuFragment setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final TextView row = row(items.get(i).text);
            row.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(row, position);
                dialog.dismiss();
            });
            menu.addView(row);
        }
        TextView cancel = row(activity.getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> dialog.dismiss());
        menu.addView(cancel);
        dialog.setContentView(menu);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView row(String text) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = Math.round(14 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position);
    }
}
