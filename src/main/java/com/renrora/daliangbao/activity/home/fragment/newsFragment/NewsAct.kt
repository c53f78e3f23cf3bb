/*
 * Shows the message-detail layout with a transparent, light-mode status bar and no data of its
 * own; its only behaviour is the back button. NewsActPresent is created, but nothing here calls
 * it.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment

import android.view.View
import butterknife.OnClick
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.fragment.newsFragment.present.NewsActPresent
import com.renrora.daliangbao.activity.home.fragment.newsFragment.view.NewsActView
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

/*
* 消息详情
*/

class NewsAct : BaseActivity<NewsActView,NewsActPresent>(),NewsActView {

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
    }

    override fun createView(): NewsActView {
        return this
    }

    override fun createPresenter(): NewsActPresent {
        return NewsActPresent()
    }


    @OnClick(R.id.back_img)
    fun OnViewClicked(view: View){
        // Taps on the same id that isFastDoubleClick flags are ignored before finishActivity runs.
        if (isFastDoubleClick(view.id))return
        when(view.id){
            R.id.back_img->{
                finishActivity()
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_news_2
    }
}
