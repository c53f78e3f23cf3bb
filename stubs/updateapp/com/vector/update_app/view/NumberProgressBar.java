// Stand-in for update_app (com.vector.update_app), written for this project from its callers: a horizontal
// bar showing progress (0..100) with its percentage.
package com.vector.update_app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Colors, line widths and text size are fixed here, and attrs only reach View, unlike the
     * library's bar, which reads them from its own XML attributes.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reached.setColor(Color.rgb(21, 124, 245));
        reached.setStrokeWidth(2 * density);
        unreached.setColor(Color.LTGRAY);
        unreached.setStrokeWidth(1 * density);
        text.setColor(Color.rgb(21, 124, 245));
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (text.descent() - text.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = progress + "%";
        float labelWidth = text.measureText(label);
        float gap = text.getTextSize() / 3;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float reachedEnd = left + (right - left - labelWidth - 2 * gap) * progress / MAX;
        if (reachedEnd > left) canvas.drawLine(left, centerY, reachedEnd, centerY, reached);
        canvas.drawText(label, reachedEnd + gap, centerY - (text.descent() + text.ascent()) / 2, text);
        float unreachedStart = reachedEnd + labelWidth + 2 * gap;
        if (unreachedStart < right) canvas.drawLine(unreachedStart, centerY, right, centerY, unreached);
    }
}
