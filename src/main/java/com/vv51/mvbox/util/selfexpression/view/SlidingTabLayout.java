/*
 * Horizontally scrolling tab bar kept in step with a ViewPager. setViewPager installs a page
 * listener, and populateTabs inflates one custom tab per adapter page into a SlidingTabStrip. Page
 * scrolls then move the strip's indicator and scroll this view so the current tab stays in view,
 * and each event is forwarded to the listener set through setOnPageChangeListener. Tab clicks
 * switch pages, optionally gated by a TabItemClickListener. setCustomTabView must come before
 * setViewPager, because tabs are inflated only when a custom layout id is set.
 */
package com.vv51.mvbox.util.selfexpression.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView
{
	/**
	 * When true, the selected tab is kept a quarter screen plus one tab width from the left edge;
	 * when false, it is kept 24dp from the edge.
	 */
	private boolean selectedTabInBetween;

	/**
	 * Average tab width, computed lazily and reset to 0 whenever the tabs are rebuilt.
	 */
	private int tabWidth;
	private int tabOffset;

	private int selectedIndicatorThickness;
	private int tabGravity = Gravity.LEFT;
	private boolean divideEqual = false;

	private final SlidingTabStrip tabStrip;

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private int customTabLayoutId;
	private int customTabTitleId;
	private int customTabIconId;
	private final List<View> tabViews = new ArrayList<View>();
	private TabItemClickListener itemClickListener;

	public SlidingTabLayout(Context context)
	{
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		setHorizontalScrollBarEnabled(false);
		// Fill viewport lets the strip stretch to the full width, which the equal-weight tabs of
		// divideEqual rely on.
		setFillViewport(true);

		setSelectedTabInBetween(false);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
		// Read as a plain integer with a default of 2 and passed to the strip.
		selectedIndicatorThickness = a.getInteger(R.styleable.SlidingTabLayout_selectedIndicatorThickness, 2);

		tabStrip = new SlidingTabStrip(context, selectedIndicatorThickness);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		a.recycle();
	}

	/**
	 * Called only from scrollToTab after the child count was checked to be non-zero, so the width
	 * division always has a positive divisor.
	 */
	private int getScrollOffset(int orignalX)
	{
		int offset;

		if (!selectedTabInBetween)
		{
			offset = tabOffset;
		} else
		{
			if (tabWidth == 0)
			{
				tabWidth = tabStrip.getWidth() / tabStrip.getChildCount();
			}
			offset = tabOffset + tabWidth;
		}

		return orignalX - offset;
	}

	private void scrollToTab(int tabIndex, int positionOffset)
	{
		final int tabStripChildCount = tabStrip.getChildCount();
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount)
		{
			return;
		}

		View selectedChild = tabStrip.getChildAt(tabIndex);
		if (selectedChild != null)
		{
			int drawOffset = 0;
			// Example with selectedTabInBetween false: view width 1080, a 200 px tab at left 600
			// and tabOffset 72 give drawOffset 540-100-72 = 368 and a target of 232.
			// getScrollOffset then subtracts 72 to give 160, which centres the tab. The
			// page-scroll offset is ignored in this mode.
			if (tabGravity == Gravity.CENTER)
			{
				drawOffset = getWidth() / 2 - selectedChild.getWidth() / 2 - tabOffset;
				positionOffset = 0;
			} else if (tabGravity == Gravity.RIGHT)
			{
				drawOffset = getWidth() - selectedChild.getWidth() - tabOffset;
			}
			int targetScrollX = selectedChild.getLeft() + positionOffset - drawOffset;
			if (tabIndex > 0 || positionOffset > 0)
			{
				targetScrollX = getScrollOffset(targetScrollX);
			} else if (tabIndex == 0 && positionOffset == 0)
			{
				targetScrollX = 0;
			}
			scrollTo(targetScrollX, 0);
		}
	}

	/**
	 * Creates one tab view per adapter page from the custom tab layout set by
	 * {@link #setCustomTabView(int, int,int)}.
	 */
	public void populateTabs()
	{
		this.tabStrip.removeAllViews();
		tabViews.clear();
		tabWidth = 0;

		// viewPager must already be set when this runs.
		PagerAdapter adapter = viewPager.getAdapter();
		TabClickListener tabClickListener = new TabClickListener();
		if (adapter == null)
		{
			return;
		}
		View tabView;
		LinearLayout.LayoutParams layoutParams;
		for (int i = 0; i < adapter.getCount(); i++)
		{
			// Without a custom layout id, no tab is created for the page.
			if (customTabLayoutId != 0)
			{
				tabView = LayoutInflater.from(getContext()).inflate(customTabLayoutId, tabStrip, false);
				ImageContentView tabTitleView = (ImageContentView) tabView.findViewById(customTabTitleId);
				View tabIconView = tabView.findViewById(customTabIconId);

				if (tabView == null)
				{
					return;
				} else if (divideEqual)
				// 设置宽度为0且权重为1等分tab
				{
					layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
					layoutParams.width = 0;
					layoutParams.weight = 1;
				}

				if (tabTitleView != null)
				// 设置标题
				{
					ImageLoader2.setContent(tabTitleView, "" + adapter.getPageTitle(i));
				}
				// The list holds the icon views, indexed by tab position, so setTabViewBackground
				// restyles icons and not whole tabs.
				tabViews.add(tabIconView);
				tabView.setOnClickListener(tabClickListener);
				tabStrip.addView(tabView);

			}
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		if (viewPager != null)
		{
			scrollToTab(viewPager.getCurrentItem(), 0);

		}
	}

	public void setCustomTabView(int layoutResId, int titleId, int iconId)
	{
		this.customTabLayoutId = layoutResId;
		this.customTabTitleId = titleId;
		this.customTabIconId = iconId;
	}

	public void setDivideEqual(boolean isDivideEqual)
	{
		this.divideEqual = isDivideEqual;
	}

	public void setDividerColor(int... colors)
	{
		tabStrip.setDividerColor(colors);
	}

	public void setHorizontalPadding(int leftDp, int rightDp)
	{
		int left = DensityUtil.dip2px(getContext(), leftDp);
		int right = DensityUtil.dip2px(getContext(), rightDp);
		tabStrip.setPadding(left, 0, right, 0);
	}

	public void setOnItemClickListener(TabItemClickListener listener)
	{
		this.itemClickListener = listener;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
	{
		this.pageChangeListener = listener;
	}

	public void setSelectedIndicatorColor(int... colors)
	{
		tabStrip.setSelectedIndicatorColor(colors);
	}

	public void setSelectedIndicatorWidth(int width)
	{
		tabStrip.setSelectedIndicatorWidth(width);
	}

	public void setSelectedTabInBetween(boolean selectedTabInBetween)
	{
		this.selectedTabInBetween = selectedTabInBetween;

		if (selectedTabInBetween)
		{
			int dm = getResources().getDisplayMetrics().widthPixels;
			// For example, a 1080 px wide screen gives 270, while 24dp at density 3 gives 72 in
			// the other branch.
			tabOffset = dm >> 2;
		} else
		{
			float density = getResources().getDisplayMetrics().density;

			tabOffset = (int) (24 * density);
		}
	}

	public void setShowDivideLine(boolean showDivide)
	{
		this.tabStrip.setShowDivideLine(showDivide);
	}

	public void setTabViewBackground(int curIndex, int curResId, int defaultResId)
	{
		for (int i = 0; i < tabViews.size(); i++)
		{
			View tabView = tabViews.get(i);
			if (i == curIndex)
			{
				tabView.setBackgroundResource(curResId);
			} else
			{
				tabView.setBackgroundResource(defaultResId);
			}
		}
	}

	public void setViewPager(ViewPager viewPager)
	{
		this.tabStrip.removeAllViews();

		this.viewPager = viewPager;
		if (viewPager != null)
		{
			// Replaces any page listener already on the pager; other listeners should go through
			// setOnPageChangeListener so they are forwarded.
			viewPager.setOnPageChangeListener(new TabPageChangeListener());
			populateTabs();
		}
	}

	public interface TabColorizer
	{

		int getDividerColor(int position);

		int getIndicatorColor(int position);

	}

	public interface TabItemClickListener
	{
		void onItemClick(int position);

		boolean isItemClickJudge();
		boolean onItemClickJudge(int position);
	}

	private class TabPageChangeListener implements ViewPager.OnPageChangeListener
	{
		private int scrollState;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			final int tabStripChildCount = tabStrip.getChildCount();
			if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount)
			{
				return;
			}

			tabStrip.onPageScrolled(position, positionOffset);

			View selectedTitle = tabStrip.getChildAt(position);
			// The scroll follows the drag: at offset 0.5 on a 200 px tab, the target moves 100 px
			// past that tab's left edge.
			int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
			scrollToTab(position, extraOffset);

			if (pageChangeListener != null)
			{
				pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
			this.scrollState = state;

			if (pageChangeListener != null)
			{
				pageChangeListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position)
		{
			// While dragging or settling, onPageScrolled already moves the strip, so only an idle
			// selection, such as a jump without animation, is handled here.
			if (this.scrollState == ViewPager.SCROLL_STATE_IDLE)
			{
				tabStrip.onPageScrolled(position, 0);
				scrollToTab(position, 0);
			}

			if (pageChangeListener != null)
			{
				pageChangeListener.onPageSelected(position);
			}
		}

	}

	private class TabClickListener implements OnClickListener
	{
		private void clickTab( int i, View v)
		{
			// onClick tries every index, so only the index whose child is the clicked view acts.
			if (v == tabStrip.getChildAt(i))
			{
				if (itemClickListener != null)
				{
					// Without judging, onItemClick runs and the page switches. With judging,
					// onItemClickJudge alone decides, returning false to keep the current page,
					// and onItemClick is not called.
					if (!itemClickListener.isItemClickJudge())
					{
						itemClickListener.onItemClick(i);
					} else if (!itemClickListener.onItemClickJudge(i)){
						return;
					}
				}
				viewPager.setCurrentItem(i);
			}
		}

		@Override
		public void onClick(View v)
		{
			for (int i = 0; i < tabStrip.getChildCount(); i++)
			{
				clickTab( i, v);
			}
		}
	}
}
