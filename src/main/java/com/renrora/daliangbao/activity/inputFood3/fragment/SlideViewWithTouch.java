/*
 * Lets a view be dragged with the finger: each move shifts the view by the raw screen distance
 * since the previous event, and the handler reports the touch as consumed when the gesture has
 * travelled more than 5 pixels on either axis.
 */
package com.renrora.daliangbao.activity.inputFood3.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class SlideViewWithTouch implements View.OnTouchListener {

    private float startX1;
    private float startY1;
    private float endX1;
    private float endY1;
    private float downX1;
    private float downY1;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX1 = event.getRawX();
                startY1 = event.getRawY();
                downX1 = endX1 = startX1;
                downY1 = endY1 = startY1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates stay fixed as the view moves, so the delta is not skewed
                // by the view's own motion; start is reset after each move so the next delta is
                // incremental.
                float x = v.getX() + event.getRawX() - startX1;
                float y = v.getY() + event.getRawY() - startY1;

                v.setX(x);
                v.setY(y);
                startX1 = event.getRawX();
                startY1 = event.getRawY();

                break;
            case MotionEvent.ACTION_UP:
                // End is updated only here, so the check compares release with press: pressed at
                // x=100 and released at x=108 gives 8 > 5, the touch is consumed and no click
                // follows.
                endX1 = event.getRawX();
                endY1 = event.getRawY();
                break;
            default:
                break;
        }

        //如果执行了移动就拦截掉点击事件
        return Math.abs(endX1 - downX1) > 5 || Math.abs(endY1 - downY1) > 5;
        //返回true表示拦截触摸事件， 返回false表示不拦截
    }
}
