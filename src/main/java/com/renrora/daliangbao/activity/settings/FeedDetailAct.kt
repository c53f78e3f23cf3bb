/*
 * Shows one feedback item passed in the Intent under "feedDetail": its text and reply in two
 * TextViews and its images in a horizontal RecyclerView. When the item's opinionRead is 2, the
 * presenter is asked to change the item's state using opinionID. On success a MessageEvent with
 * code 20002 is posted, and FeedBackAct handles it by reloading its list. On failure the message
 * is shown as a toast.
 */
package com.renrora.daliangbao.activity.settings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.settings.adapter.FeedDetailAdapter
import com.renrora.daliangbao.activity.settings.present.FeedDetailPresent
import com.renrora.daliangbao.activity.settings.view.FeedDetailView
import com.renrora.daliangbao.beans.FeedImage
import com.renrora.daliangbao.beans.ImageBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList

class FeedDetailAct: BaseActivity<FeedDetailView, FeedDetailPresent>(),FeedDetailView {

    override fun getLayoutId(): Int {
        return R.layout.activity_feed_detail
    }

    @BindView(R.id.back_img)
    lateinit var backImage: ImageView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.tv1)
    lateinit var tv1: TextView

    @BindView(R.id.tv2)
    lateinit var tv2: TextView

    var feedData: FeedImage? = null
    var adapter: FeedDetailAdapter? = null
    /**
     * Shared with the adapter and filled once in init from the item's urlList; it is never
     * cleared, since init adds to it only once.
     */
    var listData: MutableList<ImageBean> = ArrayList()

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager

        if (adapter == null){
            // The adapter receives this same listData reference, so the later addAll followed by
            // notifyDataSetChanged is enough to show the images.
            adapter = FeedDetailAdapter(this, listData)
        }
        recyclerView.adapter = adapter


        // getParcelableExtra returns null when the extra is absent. The safe calls below then
        // leave both TextViews and the image list empty and send no state request.
        feedData = intent.getParcelableExtra("feedDetail")

        tv1?.text = feedData?.opinionText
        tv2?.text = feedData?.opinionReply

        feedData?.apply {
            urlList?.let {
                listData.addAll(it)
                adapter?.notifyDataSetChanged()
            }
        }

        // The state change is requested only when opinionRead equals 2; any other value sends
        // nothing, so no reload event is posted for FeedBackAct.
        feedData?.apply {
            if (opinionRead == 2){
                presenter.modifyState(opinionID)
            }
        }
    }

    override fun createView(): FeedDetailView {
        return this
    }

    override fun createPresenter(): FeedDetailPresent {
        return FeedDetailPresent()
    }

    /**
     * Success tells the feedback list to reload, so its unread dot goes; a failure is shown as a toast.
     */
    override fun modifyStateSuccess() {
        EventBus.getDefault().post(MessageEvent(20002))
    }

    override fun modifyStateFail(string: String) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }

    @OnClick(R.id.back_img)
    fun onViewClick(view: View){
        if (isFastDoubleClick(view.id)){
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
        }
    }


}
