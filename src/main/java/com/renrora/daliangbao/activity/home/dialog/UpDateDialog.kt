/*
 * Shows a non-cancelable update prompt with a version name, an HTML contact line and an update
 * button that turns into a progress bar. ButterKnife binds the views in onCreate, so the setters
 * only work once the dialog has been created, for example after show(). A caller registers an
 * OnUpdataClickedListener, starts its update when notified and reports progress through
 * setProgress.
 */
package com.renrora.daliangbao.activity.home.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.annotation.StyleRes

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.renrora.daliangbao.R
import com.vector.update_app.view.NumberProgressBar

class UpDateDialog : Dialog {
    private var listener: OnUpdataClickedListener? = null
    private var mUnbinder: Unbinder? = null

    @BindView(R.id.updata_tv)
    lateinit var updataTv: TextView

    @BindView(R.id.version_name_tv)
    lateinit var versionNameTv: TextView

    @BindView(R.id.contact_tv)
    lateinit var contactTv: TextView

    @BindView(R.id.npb)
    lateinit var mNumberProgressBar: NumberProgressBar


    /**
     * Uses the app's CustomDialog style when no theme is given.
     */
    constructor(context: Context) : this(context, R.style.CustomDialog)

    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_updata)
        setCancelable(false)
        // The null check keeps the views from being bound twice if onCreate runs again on the same
        // instance.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mUnbinder != null) {
            mUnbinder!!.unbind()
        }
    }

    @OnClick(R.id.updata_tv)
    fun onViewClicked(view: View) {
        when(view.id){
            R.id.updata_tv -> {
                // Without a listener nothing can start the update, so the button only closes the
                // dialog. With a listener, the button is hidden and the progress bar shown before
                // the listener is told.
                if (listener == null) {
                    dismiss()
                } else {
                    updataTv.visibility = View.GONE
                    mNumberProgressBar.visibility = View.VISIBLE
                    listener?.OnUpdataClicked()
                }
            }
        }
    }

    fun setVersionNameText(versionName: String) {
        versionNameTv.text = versionName
    }

    fun setContactText(htmlString: String) {
        contactTv.text = Html.fromHtml(htmlString)
    }

    fun setOnUpdataClickedListener(listener: OnUpdataClickedListener) {
        this.listener = listener
    }

    fun setProgress(progress: Float) {
        // Takes a fraction and scales it to the bar's integer value, e.g. 0.456 becomes
        // round(45.6) = 46.
        mNumberProgressBar.progress = Math.round(progress * 100)

        when {
            progress < 100 -> {
            }
            progress == 100f -> {
            }
            else -> {
            }
        }
    }

    interface OnUpdataClickedListener {
        fun OnUpdataClicked()
    }
}
