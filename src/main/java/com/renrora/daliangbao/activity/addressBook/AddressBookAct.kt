/*
 * Hosts the two contact-list fragments in one container and switches between them from the tab
 * labels; the activity is also its own view for the presenter. Both fragments are found by tag or
 * created lazily. switchFragment is the one place that adds, shows or hides them and recolours the
 * tabs. init puts the 入粮 list on screen first, and later tab taps only toggle visibility.
 */
package com.renrora.daliangbao.activity.addressBook

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.OnClick

import com.jaeger.library.StatusBarUtil
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.addressBook.fragment.inputFood.InputFoodAddressBookFragment
import com.renrora.daliangbao.activity.addressBook.fragment.outputFood.OutputFoodAddressBookFragment
import com.renrora.daliangbao.activity.addressBook.present.AddressBookPresent
import com.renrora.daliangbao.activity.addressBook.view.AddressBookView
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.core.utils.StatusBarHelper

/**
 * Contacts book: 入粮 contacts (type "1") and 出粮 contacts (type "2"), one fragment each, switched
 * by the two tabs. Each fragment has its own add button.
 */
class AddressBookAct : BaseActivity<AddressBookView, AddressBookPresent>(), AddressBookView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.input_food_tab_tv)
    lateinit var inputFoodTabTv: TextView

    @BindView(R.id.output_food_tab_tv)
    lateinit var outputFoodTabTv: TextView

    /**
     * Looks up the fragment by its class-name tag first, the same tag switchFragment adds it with.
     * A fragment restored by the FragmentManager after recreation is therefore reused instead of
     * stacked under a new one.
     */
    private val inputFoodFragment by lazy {
        supportFragmentManager.findFragmentByTag(InputFoodAddressBookFragment::class.java.name)
                as? InputFoodAddressBookFragment ?: InputFoodAddressBookFragment()
    }
    private val outputFoodFragment by lazy {
        supportFragmentManager.findFragmentByTag(OutputFoodAddressBookFragment::class.java.name)
                as? OutputFoodAddressBookFragment ?: OutputFoodAddressBookFragment()
    }
    /**
     * Null until init's first switch; it is compared by identity to skip redundant transactions.
     */
    private var currentFragment: Fragment? = null

    override fun getLayoutId(): Int = R.layout.activity_address_book

    override fun createView(): AddressBookView = this

    override fun createPresenter(): AddressBookPresent = AddressBookPresent()

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        switchFragment(inputFoodFragment)
    }

    // Hide/show keeps each fragment's view, so its EventBus registration (made in init) happens once.
    private fun switchFragment(target: Fragment) {
        if (target === currentFragment) return
        val transaction = supportFragmentManager.beginTransaction()
        // Only fragments already added can be hidden, so one never shown yet is skipped.
        listOf(inputFoodFragment, outputFoodFragment)
            .filter { it !== target && it.isAdded }
            .forEach { transaction.hide(it) }
        if (target.isAdded) {
            transaction.show(target)
        } else {
            // The first time a fragment is shown it is added with its class name as the tag, which
            // matches the lazy lookup.
            transaction.add(R.id.address_book_container, target, target.javaClass.name)
        }
        transaction.commit()
        currentFragment = target
        // The active tab label gets this colour and the other one dark gray.
        val selected = Color.rgb(21, 124, 245)
        inputFoodTabTv.setTextColor(if (target === inputFoodFragment) selected else Color.DKGRAY)
        outputFoodTabTv.setTextColor(if (target === outputFoodFragment) selected else Color.DKGRAY)
    }

    @OnClick(R.id.back_img, R.id.input_food_tab_tv, R.id.output_food_tab_tv)
    fun onViewClicked(view: View) {
        // Repeated taps that isFastDoubleClick rejects for this view id are dropped.
        if (isFastDoubleClick(view.id)) return
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.input_food_tab_tv -> switchFragment(inputFoodFragment)
            R.id.output_food_tab_tv -> switchFragment(outputFoodFragment)
        }
    }
}
