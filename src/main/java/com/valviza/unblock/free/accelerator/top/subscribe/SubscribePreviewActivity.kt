/*
 * Shows a paged feature preview that ends on an ad-removal page, swaps its bottom buttons by page,
 * and loads subscription prices to label the purchase button. onCreate inflates the binding,
 * builds six page models, wires edge taps and buttons, then creates the presenter with the view
 * model's coroutine scope and starts loading. Price results come back through onPricesLoaded,
 * which either fills the button text or restarts loading. binding must exist before any page or
 * button method runs, and presenter before startLoading. onResume closes the screen once a
 * subscription is active.
 */
package com.valviza.unblock.free.accelerator.top.subscribe

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity
import com.valviza.unblock.free.accelerator.top.R
import fd.SubscribePreviewPagerAdapter
import fd.SubscribePreviewPagerAdapter.PagerStateModel
import gd.PricesLoader
import id.BillingPeriodUtils
import jd.SubscriptionPrice
import logging.Logger
import md.StringResolver
import md.SubscriptionStatus
import wc.ApiFactory
import xb.PreviewBinding

class SubscribePreviewActivity : BaseFragmentActivity(), PricesListener {

    private lateinit var binding: PreviewBinding
    private var presenter: SubscribePresenter? = null
    private val viewModel: AndroidViewModel by viewModels()
    private val logger = Logger.getLogger(SubscribePreviewActivity::class.java.name)

    /**
     * Resolved on first access, which happens in onCreate when the presenter's PricesLoader is
     * built.
     */
    private val mDataSourceHttpApi by lazy {
        AcceleratorApplication.instance.coreConfig
            .getService(ApiFactory::class.java)
            .requestExecutor()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // Transparent placeholder view covering the status bar area
        run {
            val contentView = findViewById<ViewGroup>(android.R.id.content)
            val statusBarViewId = R.id.statusbarutil_translucent_view
            val statusBarView = contentView.findViewById<View>(statusBarViewId)
            // A view with this id is reused and made visible if present. Otherwise a new one is
            // added, with its height taken from the platform's status_bar_height dimension. In
            // both cases it is fully transparent, so content drawn under the fullscreen flags
            // stays visible.
            if (statusBarView != null) {
                if (statusBarView.visibility == View.GONE) {
                    statusBarView.visibility = View.VISIBLE
                }
                statusBarView.setBackgroundColor(Color.argb(0, 0, 0, 0))
            } else {
                val statusBarView = View(this)
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
                )
                statusBarView.layoutParams = lp
                statusBarView.setBackgroundColor(Color.argb(0, 0, 0, 0))
                statusBarView.id = statusBarViewId
                contentView.addView(statusBarView)
            }
        }

        // Indices 0 to 4 give five feature pages, and index 4 falls to the else branches (the
        // video page). The ad-removal page is appended next, so the adapter holds six pages,
        // indexed 0 to 5.
        val states = arrayListOf<PagerStateModel>()
        for (i in 0..4) {
            val model = PagerStateModel()
            model.imgResId = when (i) {
                0 -> R.drawable.stories_bg_1
                1 -> R.drawable.stories_bg_2
                2 -> R.drawable.stories_bg_tunnel
                3 -> R.drawable.stories_bg_4
                else -> R.drawable.stories_bg_video
            }
            model.headerText = when (i) {
                0 -> R.string.frw_stories_page1_header
                1 -> R.string.frw_stories_page2_header
                2 -> R.string.frw_stories_page_tunnel_header
                3 -> R.string.frw_stories_page3_header
                else -> R.string.frw_stories_page_video_header
            }
            model.textResId = when (i) {
                0 -> R.string.frw_stories_page1_item0
                1 -> R.string.frw_stories_page2_item0
                2 -> R.string.frw_stories_page_tunnel_text
                3 -> R.string.frw_stories_page3_item0
                else -> R.string.frw_stories_page_video_item0
            }
            states.add(model)
        }

        val adContentView = R.drawable.stories_bg_0
        val adContTitle = R.string.remove_ad_title
        val adContSubTitle = R.string.remove_ad_subtitle

        states.add(PagerStateModel().apply {
            imgResId = adContentView
            headerText = adContTitle
            textResId = adContSubTitle
        })

        binding.viewpager.adapter = SubscribePreviewPagerAdapter(states)
        // Every page change, including swipes and programmatic jumps, re-evaluates which buttons
        // are visible.
        binding.viewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateButtons()
            }
        })

        binding.continueBtn.setOnClickListener {
            goNext()
        }

        binding.ltView.setOnClickListener {
            presenter?.purchase(this)
        }

        binding.continueWithRestrictions.setOnClickListener {
            finish()
        }

        // Tapping the left or right edge flips between pages
        val onTouchListener = View.OnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // Only ACTION_UP flips a page, so each tap moves at most one page. Any view other
                // than view_left, which here is viewRight, moves forward. The listener returns
                // true, so it claims every touch on both edge views.
                if (view.id == R.id.view_left) {
                    goPrevious(this)
                } else {
                    goNext()
                }
            }
            true
        }

        binding.viewLeft.setOnTouchListener(onTouchListener)
        binding.viewRight.setOnTouchListener(onTouchListener)

        // Sets the buttons for the starting page before any page-change callback has fired.
        updateButtons()
        // Assigned before startLoading, because startLoading reaches the presenter through a
        // null-safe call and would otherwise request nothing.
        presenter = SubscribePresenter(this, PricesLoader(mDataSourceHttpApi), viewModel.viewModelScope)
        startLoading()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from a completed purchase flow closes the preview.
        if (SubscriptionStatus.isSubscribed()) {
            finish()
        }
    }


    /**
     * Only the first price is used, through its minPricingPhase. Its formatted price and formatted
     * billing period fill, in that order, the two arguments of the button's format string. A
     * failed or empty result shows the spinner again and requests prices again, with no count or
     * delay between attempts.
     */
    override fun onPricesLoaded(prices: MutableList<SubscriptionPrice>?, success: Boolean) {
        if (success && !prices.isNullOrEmpty()) {
            stopLoading()
            val mPrices = prices[0]
            binding.ltView.setText(
                java.lang.String.format(
                    StringResolver.getContext().getString(R.string.frw_stories_start_month_premium_btn),
                    mPrices.minPricingPhase.formattedPrice,
                    BillingPeriodUtils.formatPeriod(mPrices.minPricingPhase.billingPeriod)
                )
            )
        } else {
            startLoading()
        }
    }

    /**
     * Public, so it can also be called from outside this class. Each call shows the spinner and
     * asks the presenter for prices.
     */
    fun startLoading() {
        binding.ltView.showLoading()
        presenter?.loadPrices()
    }

    private fun stopLoading() {
        binding.ltView.hideLoading()
    }

    /**
     * Page 0 shows only the continue button. Every later page, including the ad-removal page,
     * hides it and shows the purchase button and the continue-with-restrictions button instead.
     */
    fun updateButtons() {
        if (binding.viewpager.currentItem == 0) {
            binding.continueBtn.visibility = View.VISIBLE
            binding.ltView.visibility = View.GONE
            binding.continueWithRestrictions.visibility = View.GONE
        } else {
            binding.continueBtn.visibility = View.GONE
            binding.continueWithRestrictions.visibility = View.VISIBLE
            binding.ltView.visibility = View.VISIBLE
        }
    }

    /**
     * Stops at the last index. With six pages, a call on page 5 does nothing. Passing false jumps
     * without a scroll animation.
     */
    fun goNext() {
        binding.viewpager.adapter?.let {
            if (binding.viewpager.currentItem < it.itemCount - 1) {
                binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1, false)
            }
        }
    }

    companion object {
        const val INITIAL_PAGE = 0

        @JvmStatic
        fun goPrevious(activity: SubscribePreviewActivity) {
            if (activity.binding.viewpager.currentItem != 0) {
                activity.binding.viewpager.setCurrentItem(activity.binding.viewpager.currentItem - 1, false)
            }
        }
    }
}
