/*
 * Shows a sub-account's profile screen on which only the avatar can be changed. The name, account
 * and userDecpass fields are filled from the application's cached user data and stay read-only.
 * Tapping the avatar row first asks for storage permission, then opens a bottom menu offering
 * gallery or camera. The chosen image's compressed file is shown cropped to a circle and handed to
 * the presenter for upload. A successful upload makes the presenter reload the user data, which is
 * saved to shared preferences and the application instance, after which an event is broadcast.
 */
package com.renrora.daliangbao.activity.userInfo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.userInfo.present.EditUserInfoPresent
import com.renrora.daliangbao.activity.userInfo.util.PictureSelectorManager
import com.renrora.daliangbao.activity.userInfo.view.EditUserInfoView
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.luck.picture.lib.PictureSelector
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import org.greenrobot.eventbus.EventBus

import sakura.bottommenulibrary.bottompopfragmentmenu.BottomMenuFragment
import sakura.bottommenulibrary.bottompopfragmentmenu.MenuItem

/**
 * Serves as both the view and the owner of its presenter: createView returns this, and the
 * presenter reports results through the EditUserInfoView callbacks below.
 */
class SubaccountUserInfoAct : BaseActivity<EditUserInfoView, EditUserInfoPresent>(), EditUserInfoView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.head_view_layout)
    lateinit var headLayout: ViewGroup

    @BindView(R.id.name_layout)
    lateinit var nameLayout: ViewGroup

    @BindView(R.id.phone_layout)
    lateinit var phoneLayout: ViewGroup

    @BindView(R.id.e_mail_layout)
    lateinit var eMailLayout: ViewGroup


    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView


    /**
     * Snapshot of MyApplication's user data taken in init. While it is null, fillData is skipped
     * and every field keeps its empty layout state.
     */
    private var userData: UserDataBean? = null

    /**
     * Holds the most recently picked image, built from its compressed path in onActivityResult and
     * passed to upLoadUserHeadView.
     */
    private var file: File? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_sub_account_edit_user_infor
    }

    override fun createView(): EditUserInfoView {
        return this
    }

    override fun createPresenter(): EditUserInfoPresent {
        return EditUserInfoPresent()
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        initView()
        // The !! throws if the application instance has not been set, so this screen depends on
        // MyApplication being initialised first.
        userData = MyApplication.instance!!.userData
        if (userData!=null){
            fillData()
        }
    }

    private fun initView() {
        headLayout.findViewById<TextView>(R.id.description_name).text = "头像"
        headLayout.findViewById<ImageView>(R.id.head_view).visibility = View.VISIBLE

        // The avatar row's value field is made non-focusable with no cursor, so a tap never starts
        // editing. Instead the tap acts as a button that opens the picker, through the same
        // double-click guard keyed by view id, with -1 when the view is null.
        headLayout.findViewById<EditText>(R.id.description_value).apply {
            isCursorVisible = false;
            isFocusable = false;
            this.isFocusableInTouchMode = false;
            this.setOnClickListener {
                if (isFastDoubleClick(it?.id ?: -1)) {
                    return@setOnClickListener
                }
                showBottomDialog()
            }
        }


        // The other three rows are display-only: their arrow icon is hidden but keeps its space,
        // and their value fields are disabled.
        nameLayout.findViewById<TextView>(R.id.description_name).text = "姓名"
        nameLayout.findViewById<ImageView>(R.id.more_img).visibility = View.INVISIBLE
        nameLayout.findViewById<EditText>(R.id.description_value).isEnabled = false

        phoneLayout.findViewById<TextView>(R.id.description_name).text = "帐号"
        phoneLayout.findViewById<ImageView>(R.id.more_img).visibility = View.INVISIBLE
        phoneLayout.findViewById<EditText>(R.id.description_value).isEnabled = false

        eMailLayout.findViewById<TextView>(R.id.description_name).text = "密码"
        eMailLayout.findViewById<ImageView>(R.id.more_img).visibility = View.INVISIBLE
        eMailLayout.findViewById<EditText>(R.id.description_value).isEnabled = false
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    private fun fillData() {
        // The safe call makes a null userData or a null field count as blank, so each view is
        // written only when there is real content; otherwise the layout default stays.
        if (!userData?.userPhotoUrl.isNullOrBlank()) {
            Glide.with(this)
                    .load(userData?.userPhotoUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(headLayout.findViewById<ImageView>(R.id.head_view))
        }
        if (!userData?.userName.isNullOrBlank()) {
            nameLayout.findViewById<EditText>(R.id.description_value).setText(userData?.userName)
            nameLayout.findViewById<EditText>(R.id.description_value).setTextColor(resources.getColor(R.color.input_text_gray_color))
        }

        if (!userData?.userDecpass.isNullOrBlank()) {
            // The row whose layout is named eMailLayout is labelled in initView and shows
            // userDecpass, not an e-mail value.
            eMailLayout.findViewById<EditText>(R.id.description_value).setText(userData?.userDecpass)
            eMailLayout.findViewById<EditText>(R.id.description_value).setTextColor(resources.getColor(R.color.input_text_gray_color))
        }

        if (!userData?.userAccount.isNullOrBlank()) {
            // The !! cannot fail here, because the check above has already rejected a null
            // userAccount.
            phoneLayout.findViewById<EditText>(R.id.description_value).setText(userData?.userAccount!!)
            phoneLayout.findViewById<EditText>(R.id.description_value).setTextColor(resources.getColor(R.color.input_text_gray_color))
        }


    }

    @SuppressLint("CheckResult")
    private fun showBottomDialog() {
        // The callback receives true only when the permission is granted. A refusal shows a toast
        // and never opens the menu. The returned subscription is not kept, which is why
        // CheckResult is suppressed.
        val rxPermissions = RxPermissions(this)
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        ShowPictureDialog()
                    } else {
                        Toast.makeText(this, "未授权无法使用该功能", Toast.LENGTH_SHORT).show()
                    }
                }
    }

    private fun ShowPictureDialog() {
        BottomMenuFragment(this)
                .addMenuItems(MenuItem("从相册选择"))
                .addMenuItems(MenuItem("拍照"))
                .setOnItemClickListener { menuItem, _ ->
                    Toast.makeText(this, menuItem?.text.toString(), Toast.LENGTH_SHORT).show()
                    // The branch is picked by comparing the tapped item's text with the first menu
                    // label. Any other item, in practice the second, opens the camera. Both paths
                    // deliver their result to onActivityResult.
                    if (menuItem?.text.toString() == "从相册选择") {
                        PictureSelectorManager.instance.selectPicture(this, 1, 1, true)
                    } else {
                        PictureSelectorManager.instance.getPictureWithCamera(this, true)
                    }
                }
                .show()
    }

    /**
     * Whitespace-only input collapses to an empty string: "  " returns "", while " a " is returned
     * unchanged with its spaces.
     */
    private fun getEditTextData(view: TextView): String {
        if (view.text.toString().isBlank()) {
            return ""
        } else {
            return view.text.toString()
        }
    }

    private fun upLoadUserInfo() {
        val userName = getEditTextData(nameLayout.findViewById(R.id.description_value))
        val email = getEditTextData(eMailLayout.findViewById(R.id.description_value))
    }

    override fun upLoadImageSuccess() {
        // Reloading after an upload lets the cached user data pick up the new photo URL. The flow
        // ends in getUserDataSuccess or getUserDataFail, and each of those dismisses the progress
        // dialog.
        getPresenter().getUserData()
    }

    override fun upLoadImageFail(string: String) {
        Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show()
    }

    override fun upLoadInfoSuccess() {
    }

    override fun upLoadInfoFail(string: String) {
    }

    override fun getUserDataSuccess(userData: UserDataBean) {
        // The parameter shadows the activity's userData field. Only the preferences entry under
        // "user_data" and the application instance are updated, so this screen's own field keeps
        // the older snapshot.
        SharedPreferencesTools.getInstance(applicationContext).putObject("user_data", userData, UserDataBean::class.java)
        MyApplication.instance?.userData = userData
        dismissProgressDialog()
        Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show()
        // Broadcasts MessageEvent(10001) so that other EventBus subscribers can react to the
        // changed user data.
        EventBus.getDefault().post(MessageEvent(10001))
    }

    override fun getUserDataFail() {
        dismissProgressDialog()
        Toast.makeText(getContext(), "获取用户信息失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * Both the whole avatar row and the value field inside it open the permission-then-menu flow,
     * and each passes through isFastDoubleClick keyed by view id.
     */
    @OnClick(R.id.back_img, R.id.head_view_layout, R.id.save_tv)
    fun OnViewClicked(view: View) {
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.head_view_layout -> {
                showBottomDialog()
            }
            R.id.save_tv -> {
                // Saving sends nothing; it only closes the screen, exactly like the back button.
                finishActivity()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188: picked from gallery, 909: taken with camera
        if (requestCode == 188 || requestCode == 909) {
            // Only the first selected item is used. An empty result, for example after cancelling,
            // leaves the avatar and file untouched.
            val  selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.isEmpty()) {
                return
            } else {
                val localMedia = selectList[0]
                file = File(localMedia.compressPath)
                // The new avatar is shown at once from the local file, before the upload
                // completes; the server copy arrives only through the later user-data reload.
                Glide.with(this)
                        .load(localMedia.compressPath)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(headLayout.findViewById<ImageView>(R.id.head_view))
                if (file != null) {
                    getPresenter().upLoadUserHeadView(file!!)
                }

            }
        }
    }
}
