/*
 * PagerAdapter for a post's gallery: bind copies the post's file list and refreshes the pager, and
 * each page becomes a video card view or an image view depending on its file type. Image pages
 * open a single-image preview on click and pass double taps to doubleTapListener, and video pages
 * receive the same listener. getItemPosition returns POSITION_NONE, so every notifyDataSetChanged
 * destroys and recreates all pages.
 */
package com.mirato.tg.home.feed.card

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.vv51.base.data.ElementData
import com.vv51.base.data.FileType
import com.vv51.base.data.PostFile
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.imageloader.PictureSizeFormatUtil
import com.vv51.mvbox.BaseFragmentActivity
import com.vv51.mvbox.dynamic.detail.views.DynamicNineGridView
import com.vv51.mvbox.dynamic.preview.DynamicPreviewHelper
import com.vv51.mvbox.R

/**
 * @Description: 作品图片轮播卡片 ViewPager 的 Adapter
 */
class PostGalleryCardAdapter(val context: Context) : PagerAdapter() {

    // 列表数据
    private val files = mutableListOf<PostFile>()

    private var currentData: ElementData? = null

    /**
     * Set this before pages are created, because each page keeps the listener it was given when it
     * was built.
     */
    var doubleTapListener: (MotionEvent) -> Unit = {}

    override fun getCount(): Int {
        return files.size
    }

    fun bind(data: ElementData) {
        currentData = data

        files.clear()
        // A null or empty file list leaves the adapter with zero pages.
        if (!currentData?.post?.insPostFileList.isNullOrEmpty()) {
            files.addAll(currentData?.post?.insPostFileList!!)
        }

        notifyDataSetChanged()
    }

    // 实例化图片控件
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page view itself is returned as the page key, which matches the identity check in
        // isViewFromObject, and each view is tagged with its position.
        val insItem = files[position]
        return if (insItem.fileType == FileType.VIDEO.value) {
            createVideoView(position).apply {
                container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
                tag = position
            }
        } else {
            createImageView(insItem.fileUrl, container).apply {
                container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
                tag = position
            }
        }
    }

    private fun createImageView(url: String, container: ViewGroup): View {
        val imageView = LayoutInflater.from(context).inflate(R.layout.view_post_gallery_image, container, false) as ImageContentView
        ImageLoader2.load(imageView, url, PictureSizeFormatUtil.PictureResolution.BIG_IMG)
        // 设置点击监听器
        val onClickListener = View.OnClickListener {
            // The preview receives only this page's URL, at index 0, with width and height given
            // as 0. The context must be a BaseFragmentActivity, or the cast throws.
            DynamicPreviewHelper.openPreview(
                context as BaseFragmentActivity, // 直接使用context类型转换
                0, // 使用第一张图片作为初始预览位置
                listOf(object : DynamicNineGridView.NineGridImage {
                    override fun getUrl(): String {
                        return url
                    }
                    override fun getWidth(): Int {
                        return 0
                    }
                    override fun getHeight(): Int {
                        return 0
                    }
                })
            )
        }

        //设置双击动画
        DoubleClickDetector(imageView, onClickListener, doubleTapListener)

        return imageView
    }

    private fun createVideoView(position: Int): View {
        val view = PostVideoCardView(context).also {
            it.onDoubleClickListener = doubleTapListener
            it.initViews()
            // Without bound data, the video view is initialised but left unbound.
            currentData?.let { data ->
                it.bind(data, position)
            }
        }
        return view
    }

    override fun isViewFromObject(view: View, an: Any): Boolean {
        return view == an
    }

    // 销毁View
    override fun destroyItem(container: ViewGroup, position: Int, an: Any) {
        if (an is View) {
            container.removeView(an)
        }
    }

    // 必须重写方法，否则viewpager不会更新数据
    override fun getItemPosition(anyObject: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

}
