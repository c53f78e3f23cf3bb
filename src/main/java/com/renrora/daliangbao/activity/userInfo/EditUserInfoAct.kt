/*
 * Lets the signed-in user view and edit their profile (avatar, name, email, sex, birthday,
 * ethnicity, region, street address) and submit the changes through EditUserInfoPresent. init
 * fills the rows from MyApplication's cached UserDataBean; pickers and dialogs write their choices
 * into the rows and into the userProvince/userCity/userCounty and birthday fields. On save, the
 * form values go to the presenter. A successful upload triggers a fresh getUserData, whose result
 * is persisted and broadcast before the screen closes. The avatar takes a separate path: a
 * storage-permission request, a bottom menu, an image picker and onActivityResult, which uploads
 * the picked file straight away.
 */
package com.renrora.daliangbao.activity.userInfo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.bean.JsonBean
import com.renrora.daliangbao.activity.userInfo.dialog.SexDialog
import com.renrora.daliangbao.activity.userInfo.present.EditUserInfoPresent
import com.renrora.daliangbao.activity.userInfo.util.PictureSelectorManager
import com.renrora.daliangbao.activity.userInfo.view.EditUserInfoView
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import java.io.File
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus

import sakura.bottommenulibrary.bottompopfragmentmenu.BottomMenuFragment
import sakura.bottommenulibrary.bottompopfragmentmenu.MenuItem

/**
 * Acts as its own EditUserInfoView, so the presenter's upload and fetch callbacks land on the
 * overrides below.
 */
class EditUserInfoAct : BaseActivity<EditUserInfoView, EditUserInfoPresent>(), EditUserInfoView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    @BindView(R.id.head_view_layout)
    lateinit var headLayout: ViewGroup

    @BindView(R.id.name_layout)
    lateinit var nameLayout: ViewGroup

    @BindView(R.id.e_mail_layout)
    lateinit var eMailLayout: ViewGroup

    @BindView(R.id.sex_layout)
    lateinit var sexLayout: ViewGroup

    @BindView(R.id.birthday_layout)
    lateinit var birthdayLayout: ViewGroup

    @BindView(R.id.nation_layout)
    lateinit var nationLayout: ViewGroup

    @BindView(R.id.address_layout)
    lateinit var addressLayout: ViewGroup

    @BindView(R.id.phone_layout)
    lateinit var phoneLayout: ViewGroup

    /**
     * The street address is read straight from this EditText, while every other row is reached
     * through its layout's description_value child.
     */
    @BindView(R.id.address_detail_edt)
    lateinit var detailAddressEdt: EditText

    /**
     * Three-level region data for the city picker. The i-th entry of options2Items lists the
     * second-level names under options1Items[i], and options3Items[i][j] lists the third-level
     * names under that pair, so the three lists must stay index-aligned.
     */
    private var options1Items: List<JsonBean>? = null
    private var options2Items: List<List<String>>? = null
    private var options3Items: List<List<List<String>>>? = null

    /**
     * Written by the sex dialog, but upLoadUserInfo reads the sex row's text instead of this
     * field.
     */
    private var sex: String = ""
    /**
     * Set only by the time picker, as the picked date with dashes removed; until the user picks
     * one it stays null and is passed as null on save.
     */
    private var birthday: String? = null
    private var city: String = ""

    private var phoneNumber: String = ""

    /**
     * Region parts sent on save, seeded from userData.region in fillData and overwritten by the
     * city picker.
     */
    private var userProvince: String = ""
    private var userCity: String = ""
    private var userCounty: String = ""

    private var userData: UserDataBean? = null

    /**
     * The compressed image last chosen for the avatar; it is handed to the presenter for upload.
     */
    private var file: File? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_user_infor
    }

    /**
     * phoneNumber must be set before initView, which masks it. fillData runs after initView so
     * cached values land in rows whose labels and listeners are already set up.
     */
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        phoneNumber = MyApplication.instance!!.userData.userAccount
        initView()
        userData = MyApplication.instance!!.userData
        if (userData != null) {
            fillData()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fillData() {
        val img = userData?.userPhotoUrl
        // Each field below is written only when non-blank, so empty profile fields leave the row
        // as the layout defines it.
        if (!img.isNullOrBlank()) {
            val options = RequestOptions.bitmapTransform(CircleCrop())
            Glide.with(this).load(img).apply(options).into(headLayout.findViewById<ImageView>(R.id.head_view))
        }
        val name = userData?.userName
        if (!name.isNullOrBlank()) {
            nameLayout.findViewById<EditText>(R.id.description_value).setText(name)
        }
        val mail = userData?.userEmail
        if (!mail.isNullOrBlank()) {
            eMailLayout.findViewById<EditText>(R.id.description_value).setText(mail)
        }
        val sex = userData?.userSex
        if (!sex.isNullOrBlank()) {
            sexLayout.findViewById<EditText>(R.id.description_value).setText(sex)
        }
        val nation = userData?.userNation
        if (!nation.isNullOrBlank()) {
            nationLayout.findViewById<EditText>(R.id.description_value).setText(nation)
        }
        val birthday = userData?.userBirthday
        if (!birthday.isNullOrBlank()) {
            birthdayLayout.findViewById<EditText>(R.id.description_value).setText(birthday)
        }

        val region = userData?.region
        if (!region.isNullOrBlank()) {
            addressLayout.findViewById<EditText>(R.id.description_value).setText(region)
            // A region such as "A-B-C" yields province A, city B and county C. With fewer parts,
            // the missing levels keep their previous values, which start as "".
            val addressArrays: List<String>? = region?.split("-")
            if (addressArrays != null) {
                if (addressArrays.isNotEmpty()) {
                    userProvince = addressArrays[0]
                }
                if (addressArrays.size > 1) {
                    userCity = addressArrays[1]
                }
                if (addressArrays.size > 2) {
                    userCounty = addressArrays[2]
                }
            }
        }

        // When userPhone is non-blank it replaces the masked account number that initView put in
        // this row, and it is shown as stored.
        val number = userData?.userPhone
        if (!number.isNullOrBlank()) {
            phoneLayout.findViewById<EditText>(R.id.description_value).setText(number)
        }
        val address = userData?.userAddress
        if (!address.isNullOrBlank()) {
            detailAddressEdt.setText(address)
        }

    }

    /**
     * The picker lists are re-read from MyApplication on every resume, so showCityDialog sees
     * whatever the application holds at that moment; the !! in the picker callback relies on them
     * being non-null.
     */
    override fun onResume() {
        super.onResume()
        val json = MyApplication.instance!!.options1Items
        options1Items = json
        val ops2 = MyApplication.instance!!.options2Items
        options2Items = ops2
        val ops3 = MyApplication.instance!!.options3Items
        options3Items = ops3
    }

    private fun initView() {
        headLayout.findViewById<TextView>(R.id.description_name).text = "头像"
        headLayout.findViewById<ImageView>(R.id.head_view).visibility = View.VISIBLE
        // Making the EditText non-focusable turns it into a tap target: the keyboard never opens
        // and taps go to the click listener instead. The sex, birthday and region rows below
        // follow the same pattern.
        headLayout.findViewById<EditText>(R.id.description_value).apply {
            isCursorVisible = false
            isFocusable = false
            isFocusableInTouchMode = false

            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A view without an id is checked under -1, so all such views share one
                    // double-click slot.
                    if (isFastDoubleClick(v?.id ?: -1)) {
                        return
                    }
                    showBottomDialog()
                }
            })
        }

        nameLayout.findViewById<TextView>(R.id.description_name).text = "姓名"
        nameLayout.findViewById<ImageView>(R.id.more_img).visibility = View.INVISIBLE

        sexLayout.findViewById<TextView>(R.id.description_name).text = "性别"
        sexLayout.findViewById<EditText>(R.id.description_value).apply {
            isCursorVisible = false
            isFocusable = false
            isFocusableInTouchMode = false

            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isFastDoubleClick(v?.id ?: -1)) {
                        return
                    }
                    showSexDialog()
                }
            })
        }

        birthdayLayout.findViewById<TextView>(R.id.description_name).text = "出生年月"
        birthdayLayout.findViewById<EditText>(R.id.description_value).apply {
            isCursorVisible = false
            isFocusable = false
            isFocusableInTouchMode = false

            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isFastDoubleClick(v?.id ?: -1)) {
                        return
                    }
                    showTimeDialog()
                }
            })
        }

        nationLayout.findViewById<TextView>(R.id.description_name).text = "民族"
        nationLayout.findViewById<ImageView>(R.id.more_img).visibility = View.INVISIBLE

        addressLayout.findViewById<TextView>(R.id.description_name).text = "地区"
        addressLayout.findViewById<EditText>(R.id.description_value).apply {
            isCursorVisible = false
            isFocusable = false
            isFocusableInTouchMode = false

            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isFastDoubleClick(v?.id ?: -1)) {
                        return
                    }
                    showCityDialog()
                }
            })
        }

        phoneLayout.findViewById<TextView>(R.id.description_name).text = "手机号"
        phoneLayout.findViewById<ImageView>(R.id.more_img).visibility = View.INVISIBLE
        // The phone row is display-only; the number is never part of the upload.
        phoneLayout.findViewById<EditText>(R.id.description_value).isEnabled = false
        // Mask the middle four digits of the phone number
        val regex = "(\\d{3})\\d{4}(\\d{4})".toRegex()
        // For the account "13812345678", groups 1 and 2 capture "138" and "5678", giving
        // "138****5678". A string with no run of 11 digits is shown unchanged.
        val phone = phoneNumber.replace(regex, "$1****$2")
        phoneLayout.findViewById<EditText>(R.id.description_value).setText(phone)

        eMailLayout.findViewById<TextView>(R.id.description_name).text = "邮箱"
        eMailLayout.findViewById<ImageView>(R.id.more_img).visibility = View.INVISIBLE


        phoneLayout.findViewById<ImageView>(R.id.more_img).visibility = View.INVISIBLE

    }

    override fun createView(): EditUserInfoView {
        return this
    }

    override fun createPresenter(): EditUserInfoPresent {
        return EditUserInfoPresent()
    }

    private fun upLoadUserInfo() {
        // Each value is taken from the row's text, so it is whatever the user last saw or typed,
        // including picker output.
        val userName = getEditTextData(nameLayout.findViewById(R.id.description_value))
        val mail = getEditTextData(eMailLayout.findViewById(R.id.description_value))
        val sex: String = getEditTextData(sexLayout.findViewById(R.id.description_value))
        // Maps the displayed text to a code: an empty row or "男" gives "1", and anything else, for
        // example "女", gives "2".
        val sexType = if (sex == "" || sex == "男") {
            "1"
        } else {
            "2"
        }
        val nation = getEditTextData(nationLayout.findViewById(R.id.description_value))
        val address = getEditTextData(detailAddressEdt)

        // The birthday field rather than the birthday row's text is sent, so a birthday shown from
        // cached data but not re-picked goes up as null.
        presenter.upLoadUserInfo(
            userName,
            birthday,
            mail,
            sexType,
            userProvince,
            userCity,
            userCounty,
            nation, address
        )
    }

    override fun upLoadImageFail(msg: String) {
        dismissProgressDialog()
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    override fun upLoadImageSuccess() {
    }

    /**
     * After a successful upload the profile is fetched again, so local state is rebuilt from the
     * server copy instead of from the form.
     */
    override fun upLoadInfoSuccess() {
        presenter.getUserData()
    }

    override fun upLoadInfoFail(msg: String) {
        dismissProgressDialog()
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Text made only of whitespace becomes "". Other text is returned untrimmed, so "  x " is sent
     * with its spaces.
     */
    private fun getEditTextData(editText: TextView): String {
        return if (editText.text.toString().isBlank()) {
            ""
        } else {
            editText.text.toString()
        }
    }

    /**
     * The refreshed profile is stored in shared preferences under "user_data" and in
     * MyApplication, so later screens and restarts see the new values. Message 10001 is then
     * posted to EventBus subscribers, and the screen closes.
     */
    override fun getUserDataSuccess(userDataBean: UserDataBean) {
        SharedPreferencesTools.getInstance(applicationContext)
            .putObject("user_data", userDataBean, UserDataBean::class.java)
        MyApplication.instance?.userData = userDataBean
        dismissProgressDialog()
        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(MessageEvent(10001))
        finishActivity()
    }

    override fun getUserDataFail() {
        dismissProgressDialog()
        Toast.makeText(context, "获取用户信息失败", Toast.LENGTH_SHORT).show()
    }

    @OnClick(
        R.id.back_img,
        R.id.save_tv,
        R.id.head_view_layout,
        R.id.sex_layout,
        R.id.birthday_layout,
        R.id.nation_layout,
        R.id.address_layout,
        R.id.name_layout,
    )
    /**
     * name_layout and nation_layout are bound here but have no branch below, so tapping those rows
     * only runs the double-click check.
     */
    fun OnViewClicked(view: View) {
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.save_tv -> {
                upLoadUserInfo()
            }
            R.id.head_view_layout -> {
                showBottomDialog()
            }
            R.id.address_layout -> {
                showCityDialog()
            }
            R.id.sex_layout -> {
                showSexDialog()
            }
            R.id.birthday_layout -> {
                showTimeDialog()
            }
        }
    }

    private fun showCityDialog() {
        //条件选择器
        val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(
            this@EditUserInfoAct, OnOptionsSelectListener { options1, options2, options3, v ->
                //返回的分别是三个级别的选中位置
                city = (options1Items!![options1].pickerViewText
                        + " - " + options2Items!![options1][options2]
                        + " - " + options3Items!![options1][options2][options3])
                // options1, options2 and options3 are picker positions, used to index the three
                // aligned lists. The same lookups also build the " - "-joined text shown in the
                // row.
                userProvince = options1Items!![options1].pickerViewText
                userCity = options2Items!![options1][options2]
                userCounty = options3Items!![options1][options2][options3]

                // Only the display text uses the " - " separator; the three parts are stored
                // separately for upload.
                addressLayout.findViewById<EditText>(R.id.description_value).setText(city)
            }).setTitleText("城市选择")
            .setSubCalSize(18)
            .setTitleSize(20)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(Color.rgb(21, 124, 245))
            .setCancelColor(Color.rgb(21, 124, 245))
            .setContentTextSize(18)
            .setLabels("", "", "")
            .setCyclic(false, false, false)
            .setOutSideCancelable(true)
            .isDialog(false)
            .isRestoreItem(true)
            .build<Any>()

        // The ?. chain makes these calls do nothing when the picker has no dialog window.
        pvOptions.dialog?.window?.setWindowAnimations(R.style.picker_view_slide_anim)
        pvOptions.dialog?.window?.setGravity(Gravity.BOTTOM)
        // Passing the three lists together lets the picker cascade: changing the first wheel
        // repopulates the second and third from the matching sublists.
        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }

    private fun showSexDialog() {
        val sexDialog = SexDialog(this)
        sexDialog.setOnManClicked(object : SexDialog.OnManClicked {
            override fun onManClick(type: String) {
                sex = type
                sexLayout.findViewById<EditText>(R.id.description_value).setText(type)
            }
        })
        sexDialog.show()
        if (userData != null) {
            sexDialog.setDefaultData(userData?.userSex)
        }
    }

    private fun showTimeDialog() {
        val selectedDate = Calendar.getInstance()//系统当前时间

        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        //设置时间范围
        startDate[1940, 0] = 1
        val pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                if (date != null) {
                    val str: String = presenter.dateToString(date)
                    birthdayLayout.findViewById<EditText>(R.id.description_value).setText(str)
                    // If dateToString returned "1990-05-12", the row shows that text while
                    // "19900512" is kept for upload.
                    birthday = str.replace("-", "")
                }
            }
        })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setSubmitColor(Color.rgb(21, 124, 245))
            .setCancelColor(Color.rgb(21, 124, 245))
            .build()
        pvTime.show()
    }


    @SuppressLint("CheckResult")
    private fun showBottomDialog() {
        // Storage permission is requested on every tap. The menu opens only when the grant result
        // is true; otherwise a toast explains that the feature needs authorization.
        val rxPermissions = RxPermissions(this)
        rxPermissions
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    if (t) {
                        ShowPictureDialog()
                    } else {
                        Toast.makeText(this@EditUserInfoAct, "未授权无法使用该功能", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
    }

    private fun ShowPictureDialog() {
        fun onMenuItemClick(textView: TextView?) {
            val str = textView?.text
            Toast.makeText(this, str.toString(), Toast.LENGTH_SHORT).show()
            // Menu items are told apart by their label text, so any item other than the album
            // entry opens the camera. Renaming a label changes the branch taken.
            if (str.toString() == "从相册选择") {
                // 进入相册
                PictureSelectorManager.getInstance()
                    .selectPicture(this@EditUserInfoAct, 1, 1, true)
            } else {
                PictureSelectorManager.getInstance().getPictureWithCamera(this, true)
            }
        }

        BottomMenuFragment(this)
            .addMenuItems(
                MenuItem("从相册选择")
            )
            .addMenuItems(
                MenuItem("拍照")
            )
            .setOnItemClickListener(object : BottomMenuFragment.OnItemClickListener {
                override fun onItemClick(textView: TextView?, position: Int) {
                    onMenuItemClick(textView)
                }
            })
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188: album selection, 909: camera
        if (requestCode == 188 ||
            requestCode == 909
        ) {
            // Both request codes arrive here, and an empty result (for example after cancelling)
            // returns before anything is changed. Only the first item is used.
            val mediaList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            if (mediaList.isEmpty()) {
                return
            }
            val selectMedia: LocalMedia = mediaList[0]

            // The compressed path is used for both the preview and the upload, so the image shown
            // is the one that gets sent.
            file = File(selectMedia.compressPath)
            val options = RequestOptions.bitmapTransform(CircleCrop())
            Glide.with(this)
                .load(selectMedia.compressPath)
                .apply(options)
                .into(headLayout.findViewById<ImageView>(R.id.head_view))

            // The progress dialog opened here is closed by upLoadImageFail; upLoadImageSuccess
            // does nothing.
            if (file != null) {
                showProgressDialog("正在保存地址信息...")
                presenter.upLoadUserHeadView(
                    file!!
                )
            }
        }
    }

}
