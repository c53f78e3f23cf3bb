// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this project from its callers.
// A picker is its custom layout (setLayoutRes, handed to CustomListener.customLayout) or a bar with
// cancel/title/submit, followed by the selection body of the subclass. With isDialog(true) it shows in a
// Dialog; otherwise, as upstream, it is laid over the activity's content (or the decor view given),
// at the bottom, and getDialog() is null.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final Context context;
    protected View clickView;
    private Dialog dialog;
    private FrameLayout overlay;
    private ViewGroup host;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
    }

    /** Builds the picker around the subclass's body; subclasses call it at the end of their constructor. */
    protected final void setUp(View body) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            if (options.customListener != null) options.customListener.customLayout(custom);
        } else {
            content.addView(topBar());
        }
        content.addView(body, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        host = options.decorView;
        if (host == null && !options.isDialog) {
            Activity activity = activityOf(context);
            if (activity != null) host = activity.findViewById(android.R.id.content);
        }
        if (options.isDialog || host == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(content);
            dialog.setCancelable(options.outSideCancelable);
        } else {
            overlay = new FrameLayout(context);
            overlay.setBackgroundColor(0x60000000);
            overlay.setOnClickListener(v -> {
                if (options.outSideCancelable) dismiss();
            });
            overlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    private View topBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        TextView cancel = barText(context.getString(android.R.string.cancel), options.cancelColor, options.subCalSize);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(options.titleText, options.titleColor, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context.getString(android.R.string.ok), options.submitColor, options.subCalSize);
        submit.setOnClickListener(v -> {
            clickView = v;
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        bar.setPadding(pad, pad, pad, pad);
        return bar;
    }

    private TextView barText(String text, int color, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (color != 0) tv.setTextColor(color);
        tv.setPadding(dp(8), dp(4), dp(8), dp(4));
        return tv;
    }

    protected int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Reports the current selection to the builder's listener. */
    public abstract void returnData();

    /**
     * In overlay mode the picker appears at once here, and dismiss removes it at once, with no
     * slide animation, unlike the library, which slides the picker in from the bottom and slides
     * it out before removing it.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (overlay.getParent() == null) {
            host.addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : overlay.getParent() != null;
    }

    /** The Dialog in dialog mode, null when the picker is laid over the activity. */
    public Dialog getDialog() {
        return dialog;
    }
}
