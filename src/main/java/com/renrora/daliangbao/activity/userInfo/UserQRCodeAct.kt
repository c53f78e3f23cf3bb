/*
 * Shows the signed-in user's profile card: a round avatar, the name, the phone number and a QR
 * code. init() reads the user from MyApplication and loads the avatar twice through Glide. The
 * first load is a circle-cropped image for the header view. The second load fetches a plain bitmap
 * that productQRCode() draws into the code. The QR code is built whether or not that bitmap
 * arrives.
 */
package com.renrora.daliangbao.activity.userInfo

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.userInfo.present.UserQRCodePresent
import com.renrora.daliangbao.activity.userInfo.view.UserQRCodeView
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.uuzuche.lib_zxing.activity.CodeUtils

class UserQRCodeAct : BaseActivity<UserQRCodeView, UserQRCodePresent>(), UserQRCodeView {

    lateinit var userData: UserDataBean

    override fun createView(): UserQRCodeView = this

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.head_view)
    lateinit var headView: ImageView

    @BindView(R.id.user_name_tv)
    lateinit var userName: TextView

    @BindView(R.id.user_phone_tv)
    lateinit var phoneTv: TextView

    @BindView(R.id.qr_code_img)
    lateinit var qrImage: ImageView

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        // The !! throws if the application instance or its userData is null, so user data must be
        // loaded before this screen opens.
        userData = MyApplication.getInstance()?.userData!!

        // A whitespace-only URL passes this isNotEmpty check but fails the isNullOrBlank check
        // below, so it is loaded here yet gives a QR code without an avatar.
        if (userData.userPhotoUrl.isNotEmpty()) {
            Glide.with(this)
                .load(userData.userPhotoUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(headView)
        }


        userName.text = userData.userName
        phoneTv.text = userData.userPhone

        // The avatar, when present, is embedded in the centre of the QR code
        if (!userData.userPhotoUrl.isNullOrBlank()) {
            Glide.with(this).asBitmap().load(userData.userPhotoUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        productQRCode(resource)
                    }

                    // A failed avatar download still yields a code, just without the embedded
                    // image, so the QR view is filled on every path.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        productQRCode(null)
                    }
                })
        } else {
            productQRCode(null)
        }

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_user_qr_code
    }

    override fun createPresenter(): UserQRCodePresent {
        return UserQRCodePresent()
    }


    private fun productQRCode(bitmap: Bitmap?) {
        // The code encodes the stored "user_id" preference, which falls back to "1" when no value
        // is saved, at 400 by 400 pixels with the optional bitmap as the logo.
        val qrBitmap = CodeUtils.createImage(
            SharedPreferencesTools.getInstance(this).getStringValue("user_id", "1"),
            400,
            400,
            bitmap
        )
        // If CodeUtils returns null, the image view keeps whatever the layout gave it.
        if (qrBitmap != null) {
            qrImage.setImageBitmap(qrBitmap)
        }
    }

    @OnClick(R.id.back_img)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.back_img -> finishActivity()
        }
    }
}
