/*
 * Builds a title bar by inflating titlebar_layout into this FrameLayout, which gives start, title
 * and end slots, each with a container plus image and text views found by id. All three
 * constructors repeat the same inflate and lookup. They then read the ins_titbar attributes to set
 * the title, the end text and the end text color. Afterwards, setters change text, images, colors
 * and click listeners, or replace a container's content with a custom view. The companion holds
 * shared drawable and color resource ids, most of them in day and night pairs.
 */
package com.vv51.base.ui.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import com.vv51.base.util.ClickUtils
import com.vv51.mvbox.R
import ui.ViewUtils

class TitleBar : FrameLayout {

    /**
     * Resource ids, not drawables or colors. The public ones can be passed straight to setters
     * such as setStartImageRes; normalColorRes is the default end text color in applyAttributes.
     */
    companion object {

        val backIconRes: Int = R.drawable.ui_home_icon_back_sun_nor

        val backIconNightRes: Int = R.drawable.ui_home_icon_back_sun_nor_night

        val returnIconRes: Int = R.drawable.co_top_icon_return_sun_nor

        val returnIconNightRes: Int = R.drawable.co_top_icon_return_sun_nor_night

        val arrowIconRes: Int = R.drawable.ui_personalspaceset_icon_rightarrows_sun_nor

        @JvmField
        val closeIconRes: Int = R.drawable.ui_home_icon_close_sun_nor

        val closeIconNightRes: Int = R.drawable.ui_home_icon_close_sun_nor_night

        private val moreIconRes: Int = R.drawable.ui_home_icon_more_sun_nor

        private val moreIconNightRes: Int = R.drawable.ui_home_icon_more_sun_nor_night

        val checkmarkIconRes: Int = R.drawable.ui_personalspaceset_icon_checkmark_sun_nor

        private val normalColorRes: Int = R.color.normal_color

        val normalColorNightRes: Int = R.color.normal_color_night

        private val highlightColorRes: Int = R.color.highlight_color

        private val highlightColorNightRes: Int = R.color.highlight_color_night
    }

    val startContainer: ViewGroup
    val startIv: ImageView
    val startTv: TextView
    val titleContainer: ViewGroup
    val titleTv: TextView
    val endContainer: ViewGroup
    val endIv: ImageView
    val endTv: TextView

    /**
     * Used when the bar is created in code. No attribute set is passed, so only theme defaults
     * apply, and the end text color falls back to normalColorRes.
     */
    constructor(context: Context) : super(context) {

        // Because this view is passed as the root, the inflated views are attached to the title
        // bar and the root is returned, so every findViewById below searches inside this bar.
        val rootView = View.inflate(getContext(), R.layout.titlebar_layout, this)
        startContainer = rootView.findViewById(R.id.start_container)
        ViewUtils.expandTouchArea(startContainer, 20)
        startIv = rootView.findViewById(R.id.start_iv)
        startTv = rootView.findViewById(R.id.start_tv)
        titleContainer = rootView.findViewById(R.id.title_container)
        titleTv = rootView.findViewById(R.id.title_tv)
        endContainer = rootView.findViewById(R.id.end_container)
        ViewUtils.expandTouchArea(endContainer, 20)
        endIv = rootView.findViewById(R.id.end_iv)
        endTv = rootView.findViewById(R.id.end_tv)

        applyAttributes(context = context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val rootView = View.inflate(getContext(), R.layout.titlebar_layout, this)
        startContainer = rootView.findViewById(R.id.start_container)
        ViewUtils.expandTouchArea(startContainer, 20)
        startIv = rootView.findViewById(R.id.start_iv)
        startTv = rootView.findViewById(R.id.start_tv)
        titleContainer = rootView.findViewById(R.id.title_container)
        titleTv = rootView.findViewById(R.id.title_tv)
        endContainer = rootView.findViewById(R.id.end_container)
        ViewUtils.expandTouchArea(endContainer, 20)
        endIv = rootView.findViewById(R.id.end_iv)
        endTv = rootView.findViewById(R.id.end_tv)
        applyAttributes(context = context, attributeSet = attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        val rootView = View.inflate(getContext(), R.layout.titlebar_layout, this)
        startContainer = rootView.findViewById(R.id.start_container)
        ViewUtils.expandTouchArea(startContainer, 20)
        startIv = rootView.findViewById(R.id.start_iv)
        startTv = rootView.findViewById(R.id.start_tv)
        titleContainer = rootView.findViewById(R.id.title_container)
        titleTv = rootView.findViewById(R.id.title_tv)
        endContainer = rootView.findViewById(R.id.end_container)
        ViewUtils.expandTouchArea(endContainer, 20)
        endIv = rootView.findViewById(R.id.end_iv)
        endTv = rootView.findViewById(R.id.end_tv)
        // A null attributeSet makes this constructor throw NullPointerException before any
        // attribute is read, although the other two constructors accept null.
        applyAttributes(context = context, attributeSet = attributeSet!!, defStyleAttr = i)
    }

    /**
     * Title and end text are set only when the attribute is present, because getString returns
     * null otherwise and the let is skipped. The end text color is always set: for example, with
     * no end_text_color attribute, endTv gets the normalColorRes color.
     */
    private fun applyAttributes(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.ins_titbar,
            defStyleAttr,
            defStyleRes
        )
        typedArray.getString(R.styleable.ins_titbar_title)?.let { title ->
            setTitle(title)
        }
        typedArray.getString(R.styleable.ins_titbar_end_text)?.let { text ->
            setEndText(text)
        }
        typedArray.getColor(
            R.styleable.ins_titbar_end_text_color,
            resources.getColor(normalColorRes)
        ).also { color ->
            endTv.setTextColor(color)
        }

        // Recycling returns the TypedArray to the framework, so it must come after every read;
        // reading from it afterwards throws.
        typedArray.recycle()
    }

    /**
     * 设置结束的自定义View
     */
    fun setEndCustomView(view: View) {
        // Every current child is removed, including the default image and text views if the layout
        // placed them in this container. The start, title and end fields still point to those
        // views, so later image or text setters would change views that are no longer shown.
        endContainer.removeAllViews()
        endContainer.addView(view)
    }

    /**
     * 设置结束图标
     */
    fun setEndImageRes(res: Int) {
        // Nothing in this class sets endTv back to visible, so a later setEndText changes the text
        // but leaves it hidden.
        endTv.visibility = GONE // 区域互斥显示，显示图片则不显示文本
        endIv.setImageResource(res)
    }

    /**
     * 设置结束文字
     */
    fun setEndText(text: String) {
        endTv.text = text
    }

    /**
     * 设置结束文字颜色
     */
    fun setEndTextColor(@ColorRes colorRes: Int) {
        // Takes a color resource id that is looked up now. Passing a raw color int such as
        // 0xFF000000 fails the lookup with Resources.NotFoundException.
        endTv.setTextColor(context.resources.getColor(colorRes))
    }

    /**
     * 设置结束点击事件，包括图片和文字
     */
    fun setEndViewClickListener(listener: OnClickListener) {
        ClickUtils.setClickListener(endContainer, listener)
    }

    /**
     * 设置起始的自定义View
     */
    fun setStartCustomView(view: View) {
        startContainer.removeAllViews()
        startContainer.addView(view)
    }

    /**
     * 设置起始图标
     */
    fun setStartImageRes(res: Int) {
        startTv.visibility = GONE
        startIv.setImageResource(res)
    }

    /**
     * 设置起始文字
     */
    fun setStartText(text: String) {
        startTv.text = text
    }

    /**
     * 设置起始文字颜色
     */
    fun setStartTextColor(@ColorRes colorRes: Int) {
        startTv.setTextColor(context.resources.getColor(colorRes))
    }

    /**
     * 设置起始点击事件，包括图片和文字
     */
    fun setStartViewClickListener(listener: OnClickListener) {
        ClickUtils.setClickListener(startContainer, listener)
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        titleTv.text = title
    }

    /**
     * 设置标题的自定义View
     */
    fun setTitleCustomView(view: View) {
        titleContainer.removeAllViews()
        titleContainer.addView(view)
    }

    /**
     * 设置标题的对齐方式
     */
    fun setTitleGravity(gravity: Int) {
        // Aligns the text inside titleTv's own bounds; it does not move titleTv within
        // titleContainer.
        titleTv.gravity = gravity
    }

    /**
     * 居左对齐
     */
    fun setTitleGravityStart() {
        // Gravity.START follows layout direction, so the title sits on the right in a
        // right-to-left locale.
        setTitleGravity(Gravity.START)
    }

    /**
     * 设置标题文字颜色
     */
    fun setTitleTextColor(@ColorRes colorRes: Int) {
        titleTv.setTextColor(context.resources.getColor(colorRes))
    }

    /**
     * 设置标题的配置
     */
    fun setTitle(title: String, black: TitleBar.() -> Unit) {
        titleTv.text = title
        // The block runs after the text is set, with this bar as receiver. For example,
        // setTitle("Settings") { setTitleGravityStart() } sets the text and then left-aligns it.
        black.invoke(this)
    }

}
