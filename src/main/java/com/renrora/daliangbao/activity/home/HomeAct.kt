/*
 * Hosts the main screen: a bottom navigation bar switches among three tab fragments in one frame
 * layout by hiding the visible one and showing or adding the chosen one. initFragment must run
 * before the first switch, because it fills the three lateinit fragment fields and reuses any
 * fragments the fragment manager restored under their class-name tags. switchFragment is shared by
 * the navigation listener and the EventBus subscriber, and it keeps currentFragment as the
 * fragment to hide next. The activity stays registered with EventBus for its lifetime, starts city
 * data loading on a background thread, and closes every activity after two back presses within two
 * seconds.
 */
package com.renrora.daliangbao.activity.home

import android.view.KeyEvent
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import butterknife.BindView

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.fragment.functionFragment.FunctionFragment
import com.renrora.daliangbao.activity.home.fragment.myFragment.MyFragment
import com.renrora.daliangbao.activity.home.fragment.newsFragment.NewsFragment
import com.renrora.daliangbao.activity.home.present.HomeActPresent
import com.renrora.daliangbao.activity.home.view.HomeView
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.managers.ActivitiesManager
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaeger.library.StatusBarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeAct : BaseActivity<HomeView, HomeActPresent>(), HomeView {

    @BindView(R.id.navigation)
    lateinit var navaigation: BottomNavigationView

    @BindView(R.id.frame_layout)
    lateinit var frameLayout: FrameLayout

    /**
     * Placeholder until the first switch; switchFragment hides whatever this holds and then
     * replaces it with the fragment just shown.
     */
    private var currentFragment  = Fragment()

    private lateinit var functionFragment: FunctionFragment
    private lateinit var newsFragment: NewsFragment
    private lateinit var myFragment: MyFragment


    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

 override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        navaigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        // A null tint list makes the bar draw each menu icon in its own colors instead of tinting
        // them.
        navaigation.itemIconTintList = null

        initFragment()
        // switchFragment does not commit the transaction it returns, so this commit is what
        // actually shows the function tab first.
        switchFragment(functionFragment).commit()

        // Registration lasts until onDestroy unregisters, so onShowUserCenter only receives events
        // while this activity exists.
        EventBus.getDefault().register(this)

        initCityData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so updataApkWithMyDialog is called again each time the user
        // returns to this screen.
        presenter.updataApkWithMyDialog(this)
    }

    override fun createView(): HomeView {
        return this
    }

    override fun createPresenter(): HomeActPresent {
        return HomeActPresent()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initFragment() {
        val fm = supportFragmentManager
        // The lookup tag is the class name, which is the same tag switchFragment uses when adding,
        // so after recreation the existing instance is reused instead of a second copy being
        // added.
        functionFragment = fm.findFragmentByTag(FunctionFragment::class.java.name) as? FunctionFragment ?: FunctionFragment()
        newsFragment = fm.findFragmentByTag(NewsFragment::class.java.name) as? NewsFragment ?: NewsFragment()
        myFragment = fm.findFragmentByTag(MyFragment::class.java.name) as? MyFragment ?: MyFragment()
        // Fragments restored by the fragment manager are hidden so only the selected tab shows.
        val restored = listOf(functionFragment, newsFragment, myFragment).filter { it.isAdded }
        if (restored.isNotEmpty()) {
            val transaction = fm.beginTransaction()
            restored.forEach { transaction.hide(it) }
            transaction.commit()
        }
    }

    /**
     * Returning true for the three known ids marks the tapped item as selected; any other id
     * returns false and leaves the selection unchanged.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
        when (item.itemId) {
            R.id.navigation_function -> {
                switchFragment(functionFragment).commit()
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_news -> {
                switchFragment(newsFragment).commit()
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_my -> {
                switchFragment(myFragment).commit()
                return@OnNavigationItemSelectedListener true
            }
        }
        false
    }

    /**
     * Builds the transaction but does not commit it, so every caller must commit. The previous
     * fragment is hidden in both branches.
     */
    private fun switchFragment(targetFragment: Fragment): FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction()
        if (!targetFragment.isAdded) {
            // 隐藏当前的fragment，add下一个到Activity中
            transaction.hide(currentFragment)
            transaction.add(R.id.frame_layout, targetFragment, targetFragment.javaClass.name)
        } else {
            // 隐藏当前的fragment，显示下一个
            transaction.hide(currentFragment).show(targetFragment)
        }

        // This is updated before the commit runs, so the next switch hides this fragment even if
        // the transaction is still pending.
        currentFragment = targetFragment
        return transaction
    }


    /**
     * Delivery on the MAIN thread lets the handler start a fragment transaction directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUserCenter(messageEvent: MessageEvent) {
        // 10000: show the user center
        if (messageEvent.code == 10000) {
            switchFragment(myFragment).commit()
        }
    }

    private var firstTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down action counts, so the matching key-up is not taken as a second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            val secondTime = System.currentTimeMillis()
            // firstTime starts at 0, so the first press always shows the toast. A second press
            // 1500 ms later closes all activities. One 2500 ms later only shows the toast again
            // and restarts the window.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                firstTime = System.currentTimeMillis()
            } else {
                ActivitiesManager.getInstance().finishAllActivity()
            }
            // Back is consumed in both branches, so the default back handling never runs here.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initCityData() {
        // A plain thread keeps initCityData off the main thread, and it receives the application
        // context rather than the activity.
        Thread { presenter.initCityData(applicationContext) }.start()
    }
}
