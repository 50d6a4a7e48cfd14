/*
 * Builds a horizontally scrolling row of tabs for a ViewPager and keeps it in step with the pager.
 * setViewPager installs an internal page-change listener and calls populateTabStrip, which creates
 * one tab view per adapter page inside mTabStrip and records each title TextView in
 * m_tabTitleViews. While the pager scrolls, the listener passes progress to the strip, scrolls
 * this view so the current tab stays in sight, and relays the event to the listener given to
 * setOnPageChangeListener. A tab click finds the tab's index, may let ItemClickListener veto it,
 * and then moves the pager. Settings read only during population, such as the custom layout, title
 * size, equal division and padding callback, must be set before setViewPager or before a later
 * populateTabStrip.
 */
package com.vv51.mvbox.customview.showview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import settings.SettingsManager;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link Activity} or
 * {@link Fragment} call
 * {@link #setViewPager(ViewPager)} providing it the ViewPager this layout is being used for.
 * <p>
 * The colors can be customized in two ways. The first and simplest is to provide an array of colors
 * via {@link #setSelectedIndicatorColors(int...)} and  {@link #setDividerColors(int...)}. The
 * alternative is via the {@link TabColorizer} interface which provides you complete control over
 * which color is used for any individual position.
 * <p>
 * The views used as tabs can be customized by calling {@link #setCustomTabView(int, int)},
 * providing the layout ID of your custom layout.
 */
public class SlidingTabLayout extends HorizontalScrollView
{

    /**
     * Converted to pixels by the display density in setSelectedTabInBetween when the selected tab
     * is not centred; at density 3.0 it keeps 72 px of space before the selected tab.
     */
    private static final int TITLE_OFFSET_DIPS = 24;

    /**
     * Padding on all four sides of the default tab view, scaled to pixels in createDefaultTabView.
     */
    private static final int TAB_VIEW_PADDING_DIPS = 16;

    /**
     * Expressed in mTabTextSizeUnit, which is sp unless setTabTextSizeUnit changes it.
     */
    private static final int TAB_VIEW_TEXT_SIZE_SP = 16;

    /**
     * Pixel gap taken off every scroll target so the selected tab does not sit flush with the
     * edge: a quarter of the screen width in centred mode, otherwise 24 dp.
     */
    private int mTitleOffset;

    /**
     * Zero means no custom layout, and populateTabStrip falls back to createDefaultTabView.
     */
    private int mTabViewLayoutId;

    /**
     * Looked up inside each inflated custom tab layout to find the title TextView.
     */
    private int mTabViewTextViewId;

    /**
     * Applied only when tab views are created, so changing it does not resize tabs that already
     * exist.
     */
    private int mTitleTextSize = TAB_VIEW_TEXT_SIZE_SP;

    /**
     * When true, computeTabScroll also subtracts the average tab width, mItemOffset.
     */
    private boolean mSelectedTabInBetween;

    /**
     * Cached average tab width. populateTabStrip resets it to 0, and computeTabScroll fills it in
     * lazily the next time it is needed.
     */
    private int mItemOffset;

    /**
     * Read when setTabViewTextColor or setTabViewSelected is called, not when the tabs are built.
     */
    private boolean mShowTextBold = true;

    /**
     * Only CENTER and RIGHT change LTR scrolling. Any other value, including the default LEFT,
     * adds no gravity adjustment.
     */
    private @TabGravity int mTabGravity = Gravity.LEFT;

    @Retention(RetentionPolicy.SOURCE)
    private @interface TabGravity
    {
    }

    /**
     * When true, populateTabStrip gives every tab width 0 and weight 1, so each of n tabs gets 1/n
     * of the strip width.
     */
    private boolean m_IsEquale;

    /**
     * Title TextViews in page order, rebuilt by populateTabStrip. All restyling methods loop over
     * this list rather than over the strip's children.
     */
    private ArrayList<TextView> m_tabTitleViews = new ArrayList<TextView>();

    /**
     * Optional. When it is null, a tab click goes straight to mViewPager.setCurrentItem.
     */
    private ItemClickListener mItemClickListener;

    /**
     * Unit used by every setTextSize call in this class. Changing it affects only calls made
     * afterwards.
     */
    private int mTabTextSizeUnit = TypedValue.COMPLEX_UNIT_SP;

    /**
     * Called once per title during populateTabStrip, after the size and text are set.
     */
    private IPaddingResetCallback mPaddingResetCallback;

    /**
     * 选中时候下面的划线宽度
     */
    private int mSelectedIndicatorThickness;

    /**
     * A TabColorizer is used by this layout to be more specific about what colors
     * are used for tabs.
     */
    public interface TabColorizer
    {

        int getIndicatorColor(int position);

        int getDividerColor(int position);

        int getUnSelectedColor(int position);

    }

    /**
     * Lets the caller adjust a title's padding while tabs are built; callPaddingResetIfNeed calls
     * it after the title's size and text are applied.
     */
    public interface IPaddingResetCallback
    {

        /**
         * 更新tab的内边距
         * @param view
         */
        void onPaddingReset(TextView view);

    }

    /**
     * TabClickListener calls onItemClick only when isItemClickJudge returns false. Otherwise it
     * calls onItemClickJudge instead, and a false result cancels the page change.
     */
    public interface ItemClickListener
    {

        /**
         * Tab 点击,此方法是无条件执行
         * @param position
         */
        void onItemClick(int position);

        /**
         * 需要请问条件后再执行Tab点击
         * @param position
         * @return
         */
        default boolean isItemClickJudge() { return SlidingTabHelper.isItemClickJudge(this); }

        /**
         * 点击TAB时候的逻辑判断
         */
        default boolean onItemClickJudge(int position) { return SlidingTabHelper.onItemClickJudge(this, position); }

    }

    /**
     * Sole child of this scroll view. Child index i is the tab for page i.
     */
    private final SlidingTabStrip mTabStrip;

    /**
     * Null until setViewPager supplies a pager.
     */
    protected ViewPager mViewPager;

    /**
     * Receives every event the internal listener gets, after this layout has handled it.
     */
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    public SlidingTabLayout(Context context)
    {
        // Delegates to the three-argument constructor, which does all the setup.
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs)
    {
        // Passes a default style of 0 to the full constructor.
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // 禁用HorizontalScrollView滚动条
        setHorizontalScrollBarEnabled(false);
        // Make the tab strip fill the viewport
        setFillViewport(true);

        // 默认是 左排布
        setSelectedTabInBetween(false);

        // Read before the strip exists, because the strip's constructor needs the indicator
        // thickness; the array is recycled only after initStyledAttributes and strip creation.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);

        // 初始化 SlidingTabStrip
        mSelectedIndicatorThickness = ta.getInteger(R.styleable.SlidingTabLayout_selectedIndicatorThickness, 2);
        // Runs before mTabStrip is assigned, so an override can read extra attributes but must not
        // call setters that use the strip.
        initStyledAttributes(ta);

        // Thickness comes from the selectedIndicatorThickness attribute and defaults to 2 when the
        // attribute is absent.
        mTabStrip = new SlidingTabStrip(context, mSelectedIndicatorThickness);

        // The strip fills the viewport, which setFillViewport(true) above stretches to at least
        // the visible width.
        addView(mTabStrip, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        // Recycled last, after initStyledAttributes has had its chance to read the array.
        ta.recycle();

    }

    /**
     * Extension point for subclasses. The base class reads nothing extra.
     */
    public void initStyledAttributes(TypedArray ta)
    {

    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     *
     * If you only require simple custmisation then you can use
     * {@link #setSelectedIndicatorColors(int...)} and {@link #setDividerColors(int...)} to achieve
     * similar effects.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer)
    {
        mTabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDrawRoundrectNotUseBitmap(boolean drawRoundrect)
    {
        // The null check matters only if this is called from initStyledAttributes, while the strip
        // is still unassigned.
        if (mTabStrip != null)
        {
            mTabStrip.setDrawRoundrectNotUseBitmap(drawRoundrect);
        }
    }

    public void setRoundRectBgStyle(boolean roundRectBgStyle)
    {
        mTabStrip.setRoundRectBgStyle(roundRectBgStyle);
    }

    public void setDrawRoundrect(boolean drawRoundrect)
    {
        if (mTabStrip != null)
        {
            mTabStrip.setDrawRoundrect(drawRoundrect);
        }
    }

    public void isDrawBottomBorder(boolean isDraw)
    {
        mTabStrip.isDrawBottomBorder(isDraw);
    }

    public void setDrawRoundImage(int resId)
    {
        if (mTabStrip != null)
        {
            mTabStrip.setDrawRoundImage(resId);
        }
    }

    public void setDrawRoundImage(Drawable drawable)
    {
        if (mTabStrip != null)
        {
            mTabStrip.setDrawRoundImage(drawable);
        }
    }

    public void setHeightBottomDistance(int bottomDistance)
    {
        // Forwards the value unchanged to the strip.
        mTabStrip.setmHeightBottomDistance(bottomDistance);
    }

    /**
     * 下面比较细的色块颜色
     */
    public void setUnSelectedIndicatorColors(int... colors)
    {
        mTabStrip.setUnSelectedIndicatorColors(colors);
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener}. When using {@link SlidingTabLayout} you are
     * required to set any {@link ViewPager.OnPageChangeListener} through this method. This is so
     * that the layout can update it's scroll position correctly.
     *
     * @see ViewPager#setOnPageChangeListener(ViewPager.OnPageChangeListener)
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        // setViewPager takes the ViewPager's own listener slot, so other code has to register here
        // to keep receiving page events.
        mViewPagerPageChangeListener = listener;
    }

    /**
     * 设置tab title 字体大小
     *
     * @param titleTextSize
     */
    public void setTitleTextSize(int titleTextSize)
    {
        // Takes effect on the next populateTabStrip or default tab creation.
        mTitleTextSize = titleTextSize;
    }

    public void setHorizontalPadding(int dp)
    {
        // Converts dp to pixels and pads only the strip's left and right sides, equally.
        int value = DensityUtil.dpToPx(getContext(), dp);
        mTabStrip.setPadding(value, 0, value, 0);
    }

    /*调试SlidingTab项目分隔线*/
    public void setShowDivideLine(boolean isShow)
    {
        mTabStrip.setShowDivideLine(isShow);
    }

    public void setHorizontalPadding(int dpStart, int dpEnd)
    {
        // Start and end are converted separately, so the two sides of the strip can differ.
        int startValue = DensityUtil.dpToPx(getContext(), dpStart);
        int endValue = DensityUtil.dpToPx(getContext(), dpEnd);
        mTabStrip.setPadding(startValue, 0, endValue, 0);
    }

    /*设置tab text 是否显示为bold*/
    public void setShowTextBold(boolean showTextBold)
    {
        mShowTextBold = showTextBold;
    }

    /**
     * Set the custom layout to be inflated for the tab views.
     *
     * @param layoutResId Layout id to be inflated
     * @param textViewId  id of the {@link TextView} in the inflated view
     */
    public void setCustomTabView(int layoutResId, int textViewId)
    {
        // Both are read in populateTabStrip. Setting layoutResId back to 0 restores the default
        // tab view.
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /**
     * Sets theM selected indicator color.
     */
    public void setSelectedIndicatorColors(int... colors)
    {
        mTabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Sets the colors to be used for tab dividers. These colors are treated as a circular array.
     * Providing one color will mean that all tabs are indicated with the same color.
     */
    public void setDividerColors(int... colors)
    {
        mTabStrip.setDividerColors(colors);
    }

    /*下面选中色块的厚度*/
    public void setmSelectedIndicatorHeight(int indicatorHeight)
    {
        mTabStrip.setmSelectedIndicatorHeight(indicatorHeight);
    }

    /*下面选中色块的宽度*/
    public void setSelectedIndicatorWidth(int indicatorWidth)
    {
        mTabStrip.setmSelectedIndicatorWidth(indicatorWidth);
    }

    /**
     * 设置无核IndicatorStyle的状态下,是否需要计算Tab的Margin
     */
    public void setNeedCalculateMargin(boolean needCalculateMargin)
    {
        mTabStrip.setNeedCalculateMargin(needCalculateMargin);
    }

    /**
     * 选中的页签是否在中间.
     */
    public void setSelectedTabInBetween(boolean selectedTabInBetween)
    {
        // Called from the constructor with false, so the default offset is 24 dp until this is
        // called again.
        mSelectedTabInBetween = selectedTabInBetween;
        if (mSelectedTabInBetween)
        {
            // A right shift by 2 gives a quarter of the screen width; a 1080 px wide screen gives
            // 270.
            mTitleOffset = getResources().getDisplayMetrics().widthPixels >> 2;
        }
        else
        {
            // Truncated to int; for example, 24 dp at density 2.75 gives 66 px.
            mTitleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        }
    }

    public void setTabGravity(@TabGravity int gravity)
    {
        // Only LTR scrolling reads this value, in scrollToTabLTR.
        mTabGravity = gravity;
    }

    public void setDivideEquale(boolean isEquale)
    {
        // Read only in populateTabStrip, so it must be set before tabs are built.
        m_IsEquale = isEquale;
    }

    public void setPaddingResetCallback(IPaddingResetCallback paddingCallback){
        this.mPaddingResetCallback = paddingCallback;
    }

    /**
     *  设置点击事件的监听器
     *
     *  @param listener  ItemClickListener
     *
     * */
    public void setOnItemClickListener(ItemClickListener listener)
    {
        mItemClickListener = listener;
    }

    /**
     * Set the {@link ViewPager} to use when populating the tabs.
     *
     * @param viewPager the ViewPager to use
     */
    public void setViewPager(ViewPager viewPager)
    {
        // Existing tabs are cleared even when the new pager is null, which leaves the bar empty.
        mTabStrip.removeAllViews();

        mViewPager = viewPager;
        // With a pager present, the internal listener replaces any listener already set on it, and
        // the tabs are rebuilt from its adapter.
        if (viewPager != null)
        {
            // Add our custom OnPageChangeListener to the ViewPager
            viewPager.setOnPageChangeListener(new InternalViewPagerListener());
            // Now we'll populate the tab_container strip
            populateTabStrip();
        }
    }

    public ViewPager getCurViewPager()
    {
        return mViewPager;
    }


    public void setTextShadowLayer(float radius,float dx,float dy,int shadowColor)
    {

        // Affects only the current title views; a later populateTabStrip creates fresh views
        // without the shadow.
        for(int i=0;i<m_tabTitleViews.size();i++)
        {
            TextView title = m_tabTitleViews.get(i);
            title.setShadowLayer(radius, dx, dy, shadowColor);
        }

    }


    public void setTabViewTextColor(int selectPosition,int selectColor,int normalColor,float offset)
    {

        // ArrayList.get throws if selectPosition is outside the title list. Only this one tab's
        // color changes.
        TextView selectTab = m_tabTitleViews.get(selectPosition);

        // offset weights selectColor: 1 gives selectColor, 0 gives normalColor, and 0.5 gives the
        // midpoint.
        int blendColor = blendColor(selectColor,normalColor,offset);

        selectTab.setTextColor(blendColor);

    }

    public void setTabViewTextColor(int selectPosition,int selectColor,int normalColor,boolean isNormalBoldText)
    {

        // The selected title's bold follows mShowTextBold, while every other title's bold follows
        // isNormalBoldText.
        for(int i=0;i<m_tabTitleViews.size();i++)
        {
            TextView title = m_tabTitleViews.get(i);
            if(i == selectPosition)
            {
                title.getPaint().setFakeBoldText(mShowTextBold);
                title.setTextColor(selectColor);
            }
            else
            {
                title.getPaint().setFakeBoldText(isNormalBoldText);
                title.setTextColor(normalColor);
            }
        }

    }

    public void setTabViewTextColor(int selectPosition,int selectColor,int normalColor)
    {

        // Same as the four-argument overload, with unselected titles not bold.
        setTabViewTextColor(selectPosition,selectColor,normalColor,false);
    }

    public void setTabViewTextSize(int selectPosition, float selectSize, float normalSize)
    {

        // Sizes use mTabTextSizeUnit, so a 16 means 16 sp unless the unit was changed.
        for (int i = 0; i < m_tabTitleViews.size(); i++)
        {
            TextView title = m_tabTitleViews.get(i);
            if (i == selectPosition)
            {
                title.setTextSize(mTabTextSizeUnit, selectSize);
            } else
            {
                title.setTextSize(mTabTextSizeUnit, normalSize);
            }
        }
    }

    public int getTabCount()
    {
        // Counts strip children, which can exceed the title list when a tab has no TextView.
        return mTabStrip.getChildCount();
    }

    public void setTabViewSelected(int selectPosition)
    {
        for(int i=0;i<m_tabTitleViews.size();i++)
        {
            TextView title = m_tabTitleViews.get(i);
            // When bold display is off, each title's existing bold state is left untouched.
            if(mShowTextBold)
            {
                if(i == selectPosition)
                {
                    title.getPaint().setFakeBoldText(true);
                }
                else
                {
                    title.getPaint().setFakeBoldText(false);
                }
            }

            if(i == selectPosition)
            {
                // Sets the selected state that state-list colors or backgrounds on the title can
                // react to.
                title.setSelected(true);
            }
            else
            {
                title.setSelected(false);
            }
        }

    }

    public View getTabViewByPosition(int curNum)
    {
        // Only the upper bound is checked here; ViewGroup.getChildAt already returns null for a
        // negative index.
        if(curNum >= mTabStrip.getChildCount())
        {
            return null;
        }
        return mTabStrip.getChildAt(curNum);
    }

    public @Nullable View getChildTabView(int position)
    {
        if (mTabStrip != null)
        {
            // Passes the index straight through; getChildAt yields null when it is out of range.
            return mTabStrip.getChildAt(position);
        }
        return null;
    }

    public TextView getTitleViewByPosition(int curNum)
    {
        // Both bounds are checked because ArrayList.get would throw rather than return null.
        if ((curNum < 0) || (curNum >= m_tabTitleViews.size()))
        {
            return null;
        }
        return m_tabTitleViews.get(curNum);
    }

    public void setTabTextSizeUnit(int unit)
    {
        // Used by later tab creation and size changes; titles that already exist keep their
        // current unit.
        this.mTabTextSizeUnit = unit;
    }

    /**
     * Create a default view to be used for tabs. This is called if a custom tab view is not set via
     * {@link #setCustomTabView(int, int)}.
     */
    protected TextView createDefaultTabView(Context context)
    {
        // Centred, bold, wrap-content text that takes its size from mTitleTextSize in the current
        // unit.
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(mTabTextSizeUnit, mTitleTextSize);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 兼容Android版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            // If we're running on Honeycomb or newer, then we can use the Theme's
            // selectableItemBackground to ensure that the View has a pressed state
            TypedValue outValue = new TypedValue();
            // Resolves the theme attribute to a drawable resource id so the tab shows pressed
            // feedback.
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            // If we're running on ICS or newer, enable all-caps to match the Action Bar tab style
            textView.setAllCaps(true);
        }

        // For example, 16 dp at density 3.0 gives 48 px on every side.
        int tabViewPadding =
                (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(tabViewPadding, tabViewPadding, tabViewPadding, tabViewPadding);
        return textView;
    }

    /**
     * Called for each tab after its title is set up. The argument is null when the tab has no
     * TextView.
     */
    protected void extendTabTitleView(TextView textView)
    {

    }

    public void populateTabStrip()
    {
        // Without a pager there is no adapter, so the current tabs are left as they are.
        if (mViewPager == null) return;
        mTabStrip.removeAllViews();
        m_tabTitleViews.clear();
        // Cleared so computeTabScroll recomputes the average width from the new set of tabs.
        mItemOffset = 0;
        // Assumes the pager already has an adapter; getCount is re-read on each loop test.
        PagerAdapter adapter = mViewPager.getAdapter();
        // One listener serves every tab, because it finds the clicked tab's index by comparing
        // views.
        TabClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++)
        {
            View tabView = null;
            TextView tabTitleView = null;

            if (mTabViewLayoutId != 0)
            {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip,
                        false);
                // Null when the id is absent, in which case the check below may still use the root
                // view as the title.
                tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            }

            if (tabView == null)
            {
                // Reached when no custom layout id is set.
                tabView = createDefaultTabView(getContext());
            }

            // Treats the tab itself as the title when it is a TextView, as the default view always
            // is.
            if (tabTitleView == null && TextView.class.isInstance(tabView))
            {
                tabTitleView = (TextView) tabView;
            }

            // 需要均分
            if (m_IsEquale)
            {
                // Changes the params object the tab already holds, so no setLayoutParams call is
                // needed.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                layoutParams.width = 0;
                layoutParams.weight = 1;
            }

            if (null != tabTitleView)
            {
                // 这里设置了 Tab 标签显示的文字
                tabTitleView.setTextSize(mTabTextSizeUnit, mTitleTextSize);
                // The adapter's page title for this index becomes the tab text.
                tabTitleView.setText(adapter.getPageTitle(i));
                // Runs after size and text are set, so the callback sees the final text.
                this.callPaddingResetIfNeed(tabTitleView);

                // Inserted at index i, keeping list order matched to page order.
                m_tabTitleViews.add(i, tabTitleView);
            }

            // Called even when the title is null, so overrides must handle null.
            this.extendTabTitleView(tabTitleView);

            // Each tab gets the shared click listener, which resolves the tab's index by identity.
            tabView.setOnClickListener(tabClickListener);

            //设置TabStrip的布局方向（RTL or CTL）
            if (SettingsManager.getInstance().isRtl())
            {
                // Set on each loop pass from the same setting that scrollToTab reads, so layout
                // direction and scroll math agree.
                ViewCompat.setLayoutDirection(mTabStrip, ViewCompat.LAYOUT_DIRECTION_RTL);
            }
            else
            {
                ViewCompat.setLayoutDirection(mTabStrip, ViewCompat.LAYOUT_DIRECTION_LTR);
            }

            // Adding tabs in page order keeps child index equal to page position.
            mTabStrip.addView(tabView);

        }
    }

    /**
     * Called after each relayed onPageScrolled; the base class does nothing.
     */
    public void onChangePageScrolled(int position, float positionOffset, @Px
            int positionOffsetPixels)
    {

    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        if (mViewPager != null)
        {
            // Restores scrolling to the pager's current tab when the view is attached, with no
            // drag offset.
            scrollToTab(mViewPager.getCurrentItem(), 0);
        }
    }

    private void callPaddingResetIfNeed(TextView textView){
        // Silently skipped when no callback is registered.
        if(this.mPaddingResetCallback != null){
            this.mPaddingResetCallback.onPaddingReset(textView);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset)
    {
        final int tabStripChildCount = mTabStrip.getChildCount();

        // Guards against an empty strip or an index that has no tab, for example a page count
        // above the number of tabs.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount)
        {
            return;
        }

        View selectedChild = mTabStrip.getChildAt(tabIndex);

        if (selectedChild == null) return;

        // The RTL setting is read on every call, so a change affects the next scroll.
        boolean isRtl = SettingsManager.getInstance().isRtl();

        if (isRtl)
        {
            scrollToTabRTL(tabIndex, positionOffset, selectedChild);
        }
        else
        {
            scrollToTabLTR(tabIndex, positionOffset, selectedChild);
        }

    }

    private void scrollToTabRTL(int tabIndex, int positionOffset, View selectedChild)
    {
        // In RTL, drag progress moves the target left, so the offset is subtracted from the tab's
        // left edge.
        int extraOffset = (selectedChild != null)
                ? selectedChild.getLeft() - positionOffset
                : 0;

        // Page 0 at rest jumps to the strip's full width. HorizontalScrollView.scrollTo clamps
        // this to its maximum, showing the right end where the first tab sits in RTL.
        if (tabIndex > 0 || positionOffset > 0)
        {
            // 计算Tab滚动距离
            extraOffset = computeTabScroll(extraOffset);
        }
        else if (tabIndex == 0 && positionOffset == 0)
        {
            extraOffset = mTabStrip.getMeasuredWidth();
        }

        scrollTo(extraOffset, 0);
    }

    private void scrollToTabLTR(int tabIndex, int positionOffset, View selectedChild)
    {
        int selectedWidth = 0;

        // Centring uses the full mTitleOffset, which cancels the one computeTabScroll subtracts.
        // For a 1080 px view, a 200 px tab and a 72 px offset, the target becomes left minus 368,
        // then left minus 440, which centres the tab.
        if (mTabGravity == Gravity.CENTER)
        {
            selectedWidth = getWidth() / 2 - selectedChild.getWidth() / 2 - mTitleOffset;
            // Drag progress is dropped, so a centred tab is scrolled only when the page settles.
            positionOffset = 0;
        }
        else if (mTabGravity == Gravity.RIGHT)
        {
            // Aligns the tab's right edge near the view's right edge. Its mTitleOffset likewise
            // cancels the one subtracted later.
            selectedWidth = getWidth() - selectedChild.getWidth() - mTitleOffset;
        }

        // 计算Tab滚动距离
        int computeScroll = (selectedChild != null
                ? (selectedChild.getLeft() + positionOffset - selectedWidth)
                : 0);

        // Page 0 at rest always scrolls back to the start, whatever the gravity or offset.
        if (tabIndex > 0 || positionOffset > 0)
        {
            // 计算Tab滚动距离
            computeScroll = computeTabScroll(computeScroll);
        }
        else if (tabIndex == 0 && positionOffset == 0)
        {
            computeScroll = 0;
        }

        scrollTo(computeScroll, 0);
    }

    private int computeTabScroll(int extraOffset)
    {
        // Centred mode subtracts the offset plus one average tab width. With 5 tabs in a 2000 px
        // strip and a 270 px offset, the target is the tab's left edge minus 670.
        if (mSelectedTabInBetween)
        {
            if (mItemOffset == 0)
            {
                // Computed only while the cache is 0. Callers have already ensured the strip has
                // at least one child, so the division is safe.
                mItemOffset = mTabStrip.getWidth() / mTabStrip.getChildCount();
            }
            extraOffset -= (mTitleOffset + mItemOffset);
        }
        else
        {
            extraOffset -= mTitleOffset;
        }
        return extraOffset;
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener
    {
        /**
         * Last scroll state reported by the pager, used by onPageSelected.
         */
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            int tabStripChildCount = mTabStrip.getChildCount();
            // Ignores positions that have no tab, which can happen if the adapter changed without
            // repopulating.
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount))
            {
                return;
            }

            // The strip receives position and fraction before this view scrolls, so both reflect
            // the same moment.
            mTabStrip.onViewPagerPageChanged(position, positionOffset);

            View selectedTitle = mTabStrip.getChildAt(position);
            // Converts the fraction into pixels across the current tab; 0.5 of a 300 px tab gives
            // 150.
            int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);

            if (mViewPagerPageChangeListener != null)
            {
                // Relayed after this layout has updated itself, so the caller sees the bar already
                // moved.
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            onChangePageScrolled(position, positionOffset, positionOffsetPixels);

        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            // Recorded before relaying, so onPageSelected can tell whether a drag or settle is
            // under way.
            mScrollState = state;

            if (mViewPagerPageChangeListener != null)
            {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position)
        {
            // While dragging or settling, onPageScrolled already moves the bar, so this acts only
            // on changes made with no scroll in progress.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE)
            {
                mTabStrip.onViewPagerPageChanged(position, 0.0f);
                scrollToTab(position, 0);
            }
            if (mViewPagerPageChangeListener != null)
            {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

    }

    private class TabClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // A linear search by identity turns the clicked view into its page index.
            for (int i = 0; i < mTabStrip.getChildCount(); i++)
            {
                if (v == mTabStrip.getChildAt(i))
                {
                    if (mItemClickListener != null)
                    {
                        // Unconditional path: notify first, then switch page.
                        if (!mItemClickListener.isItemClickJudge())
                        {
                            mItemClickListener.onItemClick(i);
                        }
                        else
                        {
                            // In the judged path onItemClick is not called; a false result leaves
                            // the page unchanged.
                            boolean isCliceSucess = mItemClickListener.onItemClickJudge(i);
                            // 点击执行
                            if (!isCliceSucess)
                            {
                                return;
                            }
                        }
                    }

                    // Reached when there is no listener, after onItemClick, or when the judge
                    // approves.
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /*计算颜色值*/
    private static int blendColor(int color1, int color2, float ratio)
    {
        // ratio weights color1 and inverseRatio weights color2, so ratio 0.25 with red values 200
        // and 40 gives 50 + 30 = 80.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);

        // Each channel is truncated to int, and Color.rgb returns a fully opaque color, so the
        // inputs' alpha is dropped.
        return Color.rgb((int) r, (int) g, (int) b);
    }
}
