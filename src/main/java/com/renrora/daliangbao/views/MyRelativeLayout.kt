/*
 * Tracks raw screen coordinates through a touch gesture and, at lift-off, decides whether to steal
 * it from child views; once intercepted, this layout's own touch handler consumes the events.
 */
package com.renrora.daliangbao.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * RelativeLayout that takes over a gesture from its children when the finger is lifted
 * more than 5 pixels right of or below where it was last recorded.
 */
class MyRelativeLayout:RelativeLayout {

    private var startX1 = 0F

    private var endX1 = 0F

    private var startY1 = 0F

    private var endY1 = 0F

    constructor(context: Context): super(context)

    constructor(context: Context,attributeSet: AttributeSet): super(context,attributeSet)

    constructor(context: Context, attributeSet: AttributeSet,defStyle:Int): super(context,attributeSet,defStyle)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action){
            MotionEvent.ACTION_DOWN -> {
                startX1=ev.rawX
                startY1=ev.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Each move overwrites the start point, so the up test sees only the last step:
                // down at x=100, move to 200, up at 203 gives 3, which is not intercepted.
                startX1=ev.rawX
                startY1=ev.rawY
            }

            MotionEvent.ACTION_UP -> {
                endX1=ev.rawX
                endY1=ev.rawY
                Log.d("======","endX1: "+endX1)
                Log.d("======","return 2: "+(endX1-startX1>5f||endY1-startY1>5f))
                // Leftward or upward moves give negative differences and never intercept.
                return endX1-startX1>5f||endY1-startY1>5f
            }

            else ->{

            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Claims every event that reaches it.
        return true
    }

}
