/*
 * Shows a floating text box that opens with focus and the soft keyboard, and passes its text to
 * the rest of the app through EventBus. init makes the EditText focusable, requests focus,
 * schedules the keyboard and attaches a SoftKeyBroadManager to the root and input layouts.
 * Sending, or tapping root_view, closes the screen, and finish suppresses the transition
 * animation.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.fragment.newsFragment.present.FloatEdittorPresent
import com.renrora.daliangbao.activity.home.fragment.newsFragment.view.FloatEdittorView
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.SoftKeyBroadManager
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import org.greenrobot.eventbus.EventBus

/*
* 悬浮edittor
*/

class FloatEdittorAct : BaseActivity<FloatEdittorView,FloatEdittorPresent>(),FloatEdittorView {


    @BindView(R.id.send_tv)
    lateinit var sendTv: TextView
    @BindView(R.id.edit_tv)
    lateinit var editText: EditText
    @BindView(R.id.edit_layout)
    lateinit var editLayout: LinearLayout
    @BindView(R.id.root_view)
    lateinit var rootView: RelativeLayout

    private var softKeyBroadManager: SoftKeyBroadManager? = null

    /**
     * Held in a field so the same instance can be posted in showKeyboard and removed in onDestroy.
     */
    private val showKeyboardRunnable = Runnable {
        val inputManager: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText,0)
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        showKeyboard()
        keyBroadHideView()
    }

    override fun createView(): FloatEdittorView {
        return this
    }

    override fun createPresenter(): FloatEdittorPresent {
        return FloatEdittorPresent()
    }

   /**
   * 键盘监听
   */
    private fun keyBroadHideView(){
        softKeyBroadManager = SoftKeyBroadManager(rootView)
        softKeyBroadManager?.controlKeyboardLayout(rootView,editLayout)
    }

   /**
   * 延迟显示软件键盘
   */
    private fun showKeyboard(){
        // Shows the keyboard 300 ms after init; onDestroy removes this callback so it cannot fire
        // for a destroyed activity.
        editText.postDelayed(showKeyboardRunnable,300)

    }

    @OnClick(R.id.send_tv,R.id.root_view)
    fun onViewClicked(view:View){
        if (isFastDoubleClick(view.id))return
        when(view.id){

            R.id.send_tv->{
                // Blank or whitespace-only text posts nothing, yet the screen still closes;
                // otherwise a MessageEvent with code 90001 carries the text.
                if (editText.text.toString().isNotBlank()){
                    EventBus.getDefault().post(MessageEvent(90001,editText.text.toString()))
                }
                finishActivity()
            }
            // A tap that reaches root_view closes the screen without sending.
            R.id.root_view->{
                finishActivity()
            }
        }
    }



    override fun onDestroy() {
        editText.removeCallbacks(showKeyboardRunnable)
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the exit transition, so the overlay disappears at
        // once.
        overridePendingTransition(0,0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_float_edittor
    }
}
