package com.renrora.daliangbao.activity.userInfo.util

import android.app.Activity
import android.content.Context

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils

/**
 * @describe 选择图片单例
 */
class PictureSelectorManager private constructor() {

    /**
     * aspectRatioList must hold at least two elements. Only the first two are read as the crop
     * ratio, so a shorter list throws IndexOutOfBoundsException.
     */
    fun selectPicture(
        context: Activity, //上下文
        maxNum: Int, //最多选择数量
        oneOrMore: Int, //一次最多选中多少张
        circleClip: Boolean, //是否圆形裁剪
        requestCode: Int = 188, //裁剪请求方式
        isShowCamera: Boolean = false, //是否显示拍照按钮
        aspectRatioList: List<Int> = listOf(1, 1), //裁剪比例要与集合中元素个数一值
        selectionMode: Int = 1, //选择模式
        isCompress: Boolean = true, //是否压缩
    ) {
        // Cropping is always on; compression follows isCompress. The result comes back through the Activity's
        // onActivityResult with requestCode, 188 by default. A circular crop hides the rectangular
        // frame.
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .maxSelectNum(maxNum)// 最大图片选择数量 int
            .minSelectNum(1)// 最小选择数量 int
            .imageSpanCount(4)// 每行显示个数 int
            .selectionMode(selectionMode)// PictureConfig.SINGLE(单选) or PictureConfig.MULTIPLE(多选) as int
            .previewImage(true)// 是否可预览图片 true or false
            .isCamera(isShowCamera)// 是否显示拍照按钮 true or false
            .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
            .enableCrop(true)// 是否裁剪 true or false
            .compress(isCompress)// 是否压缩 true or false
            .withAspectRatio(aspectRatioList[0], aspectRatioList[1])// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
            .circleDimmedLayer(circleClip)// 是否圆形裁剪 true or false
            .showCropFrame(!circleClip)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false)// 是否显示裁剪矩边框的网格 圆形裁剪时建议设为false
            .openClickSound(false)// 是否开启点击声音 true or false
            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .synOrAsy(true)//同步true或异步false 压缩 默认同步
            .rotateEnabled(false) // 裁剪是否可旋转图片
            .scaleEnabled(true)// 裁剪是否可放大缩小图片
            .isDragFrame(true)// 是否可拖动裁剪框(固定)
            .forResult(requestCode)//结果回调onActivityResult code
    }

    /**
     * 删除缓存
     */
    fun deleteCache(context: Context) {
        // Removes the selector's cache files. Call it only once the picked or cropped files are no
        // longer needed.
        PictureFileUtils.deleteCacheDirFile(context)
    }

    /**
     * 获取相机拍照照片
     */
    fun getPictureWithCamera(
        context: Activity, //上下文
        circleClip: Boolean, //是否圆形裁剪
        requestCode: Int = 909, //裁剪请求方式
    ) {
        // The camera path always crops at 1:1. Its default request code 909 differs from the
        // gallery's 188, so onActivityResult can tell the two results apart.
        PictureSelector.create(context)
            .openCamera(PictureMimeType.ofImage())
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
            .circleDimmedLayer(circleClip)// 是否圆形裁剪 true or false
            .showCropFrame(!circleClip)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
            .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .isDragFrame(true)// 是否可拖动裁剪框(固定)
            .rotateEnabled(false) // 裁剪是否可旋转图片
            .scaleEnabled(true)// 裁剪是否可放大缩小图片
            .enableCrop(true)// 是否裁剪 true or false
            .compress(true)// 是否压缩 true or false
            .forResult(requestCode)
    }

    companion object {
        /**
         * The constructor is private, so this is the only instance. SYNCHRONIZED makes sure a
         * first access from several threads still creates just one.
         */
        @get:JvmName("instanceProp")
        val instance: PictureSelectorManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PictureSelectorManager()
        }
        fun getInstance() = instance
    }
}
