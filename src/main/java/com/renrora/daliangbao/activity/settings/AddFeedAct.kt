/*
 * Lets the user write feedback, attach up to four images and submit both through AddFeedPresent.
 * Picked images arrive in onActivityResult as compressed paths in listData, which the
 * ImageViewAdapter shows and its delete callback trims. showOrHidenView hides the add button once
 * four are held. On commit, blank text is refused. With no images the text is sent at once;
 * otherwise each image is uploaded with its index, and the results are gathered in imags until
 * there is one per image, then sent with the text. Success posts a MessageEvent with code 20002
 * and closes the screen.
 */
package com.renrora.daliangbao.activity.settings

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.settings.adapter.ImageViewAdapter
import com.renrora.daliangbao.activity.settings.present.AddFeedPresent
import com.renrora.daliangbao.activity.settings.view.AddFeedView
import com.renrora.daliangbao.activity.userInfo.util.PictureSelectorManager
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia

import org.greenrobot.eventbus.EventBus

import java.io.File

class AddFeedAct : BaseActivity<AddFeedView, AddFeedPresent>(), AddFeedView {
    /**
     * Local paths of the chosen images; its size caps further picks at 4 minus the count and sets
     * how many upload results commit waits for.
     */
    private var listData: MutableList<String> = ArrayList()
    private var adapter: ImageViewAdapter? = null

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.feed_edt)
    lateinit var feedEdt: EditText
    @BindView(R.id.img_recycler)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.add_img_layout)
    lateinit var addLayout: RelativeLayout
    @BindView(R.id.add_feed_tv)
    lateinit var commitTv: TextView
    @BindView(R.id.history_img)
    lateinit var hisToryImg: ImageView

    /**
     * Each holds the upload result reported to commitPictureSuccess for image index 0 to 3.
     */
    private var imag1: String? = null
    private var imag2: String? = null
    private var imag3: String? = null
    private var imag4: String? = null
    /**
     * Upload results, each followed by '#'; commit empties it before every new round of uploads.
     */
    private val imags=StringBuffer()
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        var manager = LinearLayoutManager(getContext())
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = manager;
        // Built only when absent, so a repeated init keeps the existing adapter and its list.
        if (adapter == null) adapter = ImageViewAdapter(getContext(), listData)
        adapter?.setOnDeleteListener(object : ImageViewAdapter.OnDeleteListener {
            override fun OnDelete(position: Int) {
                // Removing by position and then redrawing keeps the list and the shown images in
                // step; showOrHidenView brings the add button back once fewer than four remain.
                listData.removeAt(position)
                adapter?.notifyDataSetChanged()
                showOrHidenView()
            }
        })
        recyclerView.adapter = adapter
    }

    override fun createView(): AddFeedView {
        return this;
    }

    override fun createPresenter(): AddFeedPresent {
        return AddFeedPresent()
    }

    /**
     * code is the image index commit passed to commitPicture; an index outside 0 to 3 only skips
     * the slot assignment, and the result is still collected below.
     */
    override fun commitPictureSuccess(result: String, code: Int) {
        when (code) {
            0 -> {
                imag1 = result
            }
            1 -> {
                imag2 = result
            }
            2 -> {
                imag3 = result
            }
            3 -> {
                imag4 = result
            }
        }

        // With results "a" and "b", the buffer holds "a#b#" and "a#b" is submitted once every
        // upload has answered, in whatever order they arrive.
        imags.append(result+"#")
        if (imags.count { it == '#' } == listData.size){
            // Drops only the trailing separator, so '#' appears just between results.
            var pics=imags.substring(0,imags.length-1)
            presenter.addFeed(feedEdt.text.toString(),pics!!)
        }
    }

    /**
     * One failed upload hides the dialog and shows the error; other uploads are not cancelled
     * here, and imags keeps what already arrived until the next commit clears it.
     */
    override fun commitPictureFail(result: String, code: Int) {
        dismissProgressDialog()
        Toast.makeText(this,result,Toast.LENGTH_SHORT).show()
    }

    override fun addFeedSuccess() {
        Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show()
        dismissProgressDialog()
        // Posts code 20002 on the default EventBus before closing, so any MessageEvent subscriber
        // hears of the submission.
        EventBus.getDefault().post(MessageEvent(20002))
        finishActivity()
    }

    override fun addFeedFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this,string,Toast.LENGTH_SHORT).show()
    }

    @OnClick(R.id.add_img_layout, R.id.back_img,R.id.add_feed_tv,R.id.history_img)
    fun OnViewClick(view: View) {
        // A tap that isFastDoubleClick flags as a repeat for this id is dropped, so a quick double
        // tap does not start a second round.
        if (isFastDoubleClick(view.id)) return
        when (view.id) {
            R.id.add_img_layout -> {
                // Asks for at most 4 - listData.size more images: with one already chosen, up to
                // three more can be picked.
                PictureSelectorManager.getInstance().selectPicture(this, 4 - listData.size, 4, false, isCompress = true, selectionMode = 2)
            }

            R.id.back_img -> finishActivity()
            R.id.history_img -> startActivity(Intent(this,FeedBackAct::class.java))
            R.id.add_feed_tv -> commit()
        }
    }
 //用户留言框，判断是否输入文字，改变提交按钮背景
    @OnTextChanged(value = [R.id.feed_edt], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun setBackGround(s: CharSequence, start: Int, before: Int, count: Int) {
         // Whitespace-only text counts as blank and gets the pressed colour, matching commit's
         // refusal of blank input.
         if (s.isBlank()){
           commitTv.setBackgroundResource(R.color.login_blue_bg_pressed)
         }else{
           commitTv.setBackgroundResource(R.color.login_blue_bg)
         }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picker results are handled; a null or empty selection leaves listData and the
        // layout untouched.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNullOrEmpty()) return
            for (media in selectList) {
                // Stores compressPath, as the picker was opened with isCompress = true; commit
                // later opens each path as a File.
                listData.add(media.compressPath)
            }
            adapter?.notifyDataSetChanged()
            showOrHidenView()
        }
    }

    fun showOrHidenView() {
        // Below four images the add button stays visible; at four it disappears, in line with the
        // picker's limit of 4 - listData.size.
        if (listData.size < 4) addLayout.visibility = View.VISIBLE
        else addLayout.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_feed
    }

    fun commit(){
        val flag=feedEdt.text.isBlank()
          if (flag) Toast.makeText(this,"请填写您的意见",Toast.LENGTH_SHORT).show()
           else{
               // Without images, the text is sent straight away with a null picture list.
               if (listData.size==0){
                   showProgressDialog("正在上传数据...")
                   presenter.addFeed(feedEdt.text.toString(),null)
            }else{
                  // Clearing first keeps results from an earlier, failed round out of the count.
                  imags.setLength(0)
                  for (i in 0 until listData.size) {
                      showProgressDialog("正在上传数据...")
                      // Each file goes up with its index so commitPictureSuccess can place the
                      // result; the dialog is hidden by addFeedSuccess, addFeedFail or
                      // commitPictureFail.
                      presenter.commitPicture(File(listData[i]),i)
                  }
            }
        }

    }
}
