/*
 * Turns a layout holding a scrollable content view into a pull-to-refresh container. The whole
 * column slides through one value, the header's top margin. init adds a header that a negative
 * margin hides above the top, and onFinishInflate appends a footer and finds the content view.
 * onInterceptTouchEvent records the down point and claims a vertical drag only when the content is
 * at its top or bottom, setting mPullState. onTouchEvent then feeds each move to the header or
 * footer prepare step, and on release either starts a refresh and calls the listener or snaps
 * back. The callers end a refresh with onHeaderRefreshComplete or onFooterRefreshComplete, which
 * restore the resting margin.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.vvbase.SystemInformation;
import logging.Logger;

import java.util.Date;

public class PullToRefreshView extends LinearLayout
{
  private Logger log = Logger.create(getClass());
  /**
   * Values of mPullState, telling which edge the current drag works on. The field starts at 0, so
   * it reads as PULL_UP_STATE until the first intercepted drag sets it.
   */
  private static final int PULL_UP_STATE = 0;
  private static final int PULL_DOWN_STATE = 1;
  private boolean mLock;
  private boolean mHasGetNewData = false;
  
  private ScrollView mScrollView;
  private AdapterView<?> mAdapterView;
  private ProgressBar mHeaderProgressBar;
  private ProgressBar m_HeaderProgressSelf;
  private OnHeaderRefreshListener mOnHeaderRefreshListener;
  private OnFooterRefreshListener mOnFooterRefreshListener;
  private ImageView mHeaderImageView;
  private TextView mHeaderTextView;
  private TextView mHeaderUpdateTextView;
  private TextView mTextView;
  private View mFooterView;
  private ImageView mFooterImageView;
  private TextView mFooterTextView;
  private ProgressBar mFooterProgressBar;
  private RotateAnimation mFlipAnimation;
  private RotateAnimation mReverseFlipAnimation;
  private View m_normalHeader;
  /**
   * Measured once when the header is added. The resting top margin is its negative, so at rest the
   * header sits just above the visible area.
   */
  private int mHeaderViewHeight;
  private GestureDetector mGestureDetector;
  private int mLastMotionX;
  private int mLastMotionY;
  /**
   * Each holds PULL_TO_REFRESH, RELEASE_TO_REFRESH or REFRESHING once set; both start at 0, which
   * matches none of them.
   */
  private int mHeaderState;
  private int mFooterState;
  private int mPullState;
  private View mHeaderView;
  /**
   * Measured in addFooterView. A margin of minus (header height plus this) is where the footer is
   * fully pulled into view.
   */
  private int mFooterViewHeight;

  /**
   * Sums, over the moves since ACTION_DOWN, of the absolute x and y offsets from the down point.
   * onInterceptTouchEvent compares them to tell a horizontal drag from a vertical one.
   */
  private float xDistance, yDistance;
  
  private LayoutInflater mInflater; 
  private static final int PULL_TO_REFRESH = 2; 
  private static final int RELEASE_TO_REFRESH = 3; 
  private static final int REFRESHING = 4; 
  
  
  /**
   * Values accepted by setHeaderStyle.
   */
  public static class HeaderStyle 
  {
    public static final int NORMAL = 0;
    public static final int CHAT   = 1;
  }
  
  public PullToRefreshView(Context paramContext)
  {
    super(paramContext);
    init();
  }
  
  public PullToRefreshView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }
  
  private void addFooterView()
  {
    // Inflated without attaching, then added with its height fixed to its measured height. Because
    // onFinishInflate calls this, the footer follows every child declared in the layout.
    mFooterView = mInflater.inflate(R.layout.refresh_footer, this, false);
    mFooterImageView = ((ImageView)mFooterView.findViewById(R.id.pull_to_load_image));
    mFooterTextView = ((TextView)mFooterView.findViewById(R.id.pull_to_load_text));
    mFooterProgressBar = ((ProgressBar)mFooterView.findViewById(R.id.pull_to_load_progress));
    DrawableUtils.setImageResource(getContext(), mFooterImageView, R.drawable.ic_pulltorefresh_arrow);
    measureView(mFooterView);
    mFooterViewHeight = mFooterView.getMeasuredHeight();
    LayoutParams localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight);
    addView(mFooterView, localLayoutParams);
  }
  
  private void addHeaderView()
  {
    mHeaderView = mInflater.inflate(R.layout.refresh_header, this, false);

    DrawableUtils.setImageResource(getContext(),
        (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image),
        R.drawable.ic_pulltorefresh_arrow);

    mHeaderImageView = ((ImageView)mHeaderView.findViewById(R.id.pull_to_refresh_image));
    mHeaderTextView = ((TextView)mHeaderView.findViewById(R.id.pull_to_refresh_text));
    mHeaderUpdateTextView = ((TextView)mHeaderView.findViewById(R.id.pull_to_refresh_updated_at));
    mHeaderProgressBar = ((ProgressBar)mHeaderView.findViewById(R.id.pull_to_refresh_progress));
    m_HeaderProgressSelf = ((ProgressBar)mHeaderView.findViewById(R.id.progressbar_self));
    m_normalHeader       = mHeaderView.findViewById(R.id.normal_style_header);
    
    measureView(mHeaderView);
    mHeaderViewHeight = mHeaderView.getMeasuredHeight();
    LayoutParams localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
    // A top margin of minus its own height pushes the header just above the top edge. Every later
    // pull changes only this margin, which moves the header and everything after it.
    localLayoutParams.topMargin = (-mHeaderViewHeight);
    addView(mHeaderView, localLayoutParams);
  }
  
  /**
   * Adds 30% of the finger's vertical step to the header margin, so the content moves slower than
   * the finger. A 50 px step moves it 15 px, and the int cast truncates toward zero, so a step of
   * 3 from -100 lands at -99. The prepare methods compare the returned margin with their
   * thresholds.
   */
  private int changingHeaderViewTopMargin(int paramInt)
  {
    LayoutParams localLayoutParams = (LayoutParams)mHeaderView.getLayoutParams();
    float f = paramInt * 0.3F;
    int i = localLayoutParams.topMargin;
    int j = (int)(i + f);
    // During an up-pull, downward steps are ignored once the margin is at or above the resting
    // -mHeaderViewHeight. The next guard ignores upward steps during a down-pull once the margin
    // is at or below it, so the header is not pushed above its hidden position.
    if (paramInt > 0 && mPullState == PULL_UP_STATE && Math.abs(i) <= mHeaderViewHeight)
    {
      return localLayoutParams.topMargin;
    }
    if (paramInt < 0 && mPullState == PULL_DOWN_STATE && Math.abs(localLayoutParams.topMargin) >= mHeaderViewHeight)
    {
      return localLayoutParams.topMargin;
    }
    localLayoutParams.topMargin = j;
    mHeaderView.setLayoutParams(localLayoutParams);
    invalidate();
    return localLayoutParams.topMargin;
  }
  
  private void footerPrepareToRefresh(int paramInt)
  {
    int i = changingHeaderViewTopMargin(paramInt);
    // With a 60 px header and a 50 px footer, the footer is fully visible at margin -110. The
    // label flips to release at -110 or below; checking the state makes the flip animation start
    // once per crossing, not on every move.
    if ((Math.abs(i) >= mHeaderViewHeight + mFooterViewHeight) && (mFooterState != RELEASE_TO_REFRESH))
    {
        mFooterTextView.setText(R.string.pull_to_refresh_footer_release_label);
        mFooterImageView.clearAnimation();
        mFooterImageView.startAnimation(mFlipAnimation);
        mFooterState = RELEASE_TO_REFRESH;
    }
    else if(Math.abs(i) < mHeaderViewHeight + mFooterViewHeight && mFooterState == RELEASE_TO_REFRESH)
    {
        // Dropping back below the threshold from release returns the state to PULL_TO_REFRESH
        // and plays the reverse flip once.
        mFooterImageView.clearAnimation();
        mFooterImageView.startAnimation(mReverseFlipAnimation);
        mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
        mFooterState = PULL_TO_REFRESH;
    }
  }
  
  /**
   * Runs on release past the footer threshold. It pins the margin at -(header+footer) so the
   * footer stays in view while loading, then notifies the listener. REFRESHING then makes
   * isRefreshViewScroll refuse new drags until onFooterRefreshComplete.
   */
  private void footerRefreshing()
  {
    if (canNotFootRefresh)
    {
      return;
    }
    else
    {
        mFooterState = REFRESHING;
        int i = -(mHeaderViewHeight + mFooterViewHeight);
        setHeaderTopMargin(i);
        // The arrow is swapped for the progress bar.
        mFooterImageView.setVisibility(View.GONE);
        mFooterImageView.clearAnimation();
        mFooterImageView.setImageDrawable(null);
        mFooterProgressBar.setVisibility(View.VISIBLE);
        mFooterTextView.setText(R.string.pull_to_refresh_footer_refreshing_label);
        if (mOnFooterRefreshListener != null)
          mOnFooterRefreshListener.onFooterRefresh(this);
    }
  }
  
  private int getHeaderTopMargin()
  {
    return ((LayoutParams)mHeaderView.getLayoutParams()).topMargin;
  }
  
  /**
   * Margin 0 means the header is fully shown, which is the release threshold. Falling back to
   * between -mHeaderViewHeight and 0 from release returns the state to pull with the reverse flip,
   * each animation starting once per crossing.
   */
  private void headerPrepareToRefresh(int paramInt)
  {
    int i = changingHeaderViewTopMargin(paramInt);
    if (i >= 0 && mHeaderState != RELEASE_TO_REFRESH)
    {
        mHeaderTextView.setText(R.string.pull_to_refresh_release_label);
        mHeaderUpdateTextView.setVisibility(View.VISIBLE);
        mHeaderImageView.clearAnimation();
        mHeaderImageView.startAnimation(mFlipAnimation);
        mHeaderState = RELEASE_TO_REFRESH;
    }
    else if(i < 0 && i > -mHeaderViewHeight && mHeaderState == RELEASE_TO_REFRESH)
    {
        mHeaderImageView.clearAnimation();
        mHeaderImageView.startAnimation(mReverseFlipAnimation);
        mHeaderTextView.setText(R.string.pull_to_refresh_pull_label);
        mHeaderState = PULL_TO_REFRESH;
    }
  }

  /**
   * Both flips pivot on the view centre and keep their end angle
   * through fillAfter.
   */
  private void init()
  {
    mFlipAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5F);
    mFlipAnimation.setInterpolator(new LinearInterpolator());
    mFlipAnimation.setDuration(250L);
    mFlipAnimation.setFillAfter(true);
    mReverseFlipAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
    mReverseFlipAnimation.setDuration(250L);
    mReverseFlipAnimation.setFillAfter(true);
    // When inflated from a layout, the constructor runs before any declared child is added, so the
    // header becomes child 0. The footer waits for onFinishInflate.
    mInflater = LayoutInflater.from(getContext());
    addHeaderView();
    mGestureDetector = new GestureDetector(getContext(), mOnGestureListener);
  }
  
  private void initContentAdapterView()
  {
    int i = getChildCount();
    // Header, content and footer make at least three children, so fewer fails. The loop scans
    // every child but the last (the footer), header included, and keeps the last AdapterView and
    // the last ScrollView it meets; with neither found it throws.
    if (i < 3)
      throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
    for (int j = 0; ; j++)
    {
      if (j >= i - 1)
      {
        if ((mAdapterView == null) && (mScrollView == null))
          throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
        
        break;
      }
      View localView = getChildAt(j);
      if ((localView instanceof AdapterView))
      {
        mAdapterView = ((AdapterView<?>)localView);
      }
      if (!(localView instanceof ScrollView))
        continue;
      mScrollView = ((ScrollView)localView);
    }
  }
  
  /**
   * Decides whether a vertical drag of paramInt px (positive is downward) should move the header
   * margin instead of scrolling the content, and records the direction in mPullState. An
   * AdapterView is checked first; if it does not claim the drag, a ScrollView is still tried.
   */
  private boolean isRefreshViewScroll(int paramInt)
  {
    if ((mHeaderState == REFRESHING) || (mFooterState == REFRESHING))
      return false;
    // The footer is made visible again if it was hidden, so a pull-up can reveal it.
    if (mFooterView.getVisibility() != View.VISIBLE)
    {
        mFooterView.setVisibility(View.VISIBLE);
    }
    
    //SM 机型忽略 20 像素以内的滑动
    if(SystemInformation.getMobileModel().contains("SM") && paramInt<20 && paramInt>-20)
    {
        return false;
    }
    if(mAdapterView != null)
    {
        View childView ;
        if (paramInt > 0)
        {
            childView = mAdapterView.getChildAt(0);
            if (childView == null) 
            {
                return false;
            }
            if (mAdapterView.getFirstVisiblePosition() == 0 && childView.getTop() == 0)
            {
                mPullState = PULL_DOWN_STATE;
                return true;
            }
            // Also accepted: the first item sits within 8 px of the list's top padding, e.g. top
            // 12 with padding 10 passes because |12 - 10| = 2.
            int top = childView.getTop();
            int pad = mAdapterView.getPaddingTop();
            if ((mAdapterView.getFirstVisiblePosition() == 0 && Math.abs(top - pad) <= 8))
            {
                mPullState = PULL_DOWN_STATE;
                return true;
            }
        }
        else if(paramInt < 0)
        {
            int mCount = mAdapterView.getChildCount();
            childView = mAdapterView.getChildAt(mCount - 1);
            if (childView == null)
            {
                return false;
            }
            // A pull-up starts only when the adapter's last item is visible and the last child's
            // bottom is within this view's height.
            if (childView.getBottom() <= getHeight() && mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1)
            {
                mPullState = PULL_UP_STATE;
                return true;
            }
        }
    }
    if(mScrollView!= null)
    {
        //子View
        View childView = mScrollView.getChildAt(0);
        //下拉，到顶端
        if (paramInt > 0 && mScrollView.getScrollY() == 0)
        {
           // A ScrollView claims a downward drag only when a header listener is set. The
           // AdapterView branch has no such check, and there onTouchEvent skips header movement
           // when the listener is null.
           if(mOnHeaderRefreshListener  == null)
           {
               return false;
           }
           mPullState = PULL_DOWN_STATE;
           return true;
        }
        else if (paramInt < 0 && childView.getMeasuredHeight() <= getHeight() + mScrollView.getScrollY())
        {
            // The bottom counts as reached when the content's measured height fits within this
            // view's height plus the scroll offset, e.g. content 1500, height 1000 and scrollY
            // 500.
            mPullState = PULL_UP_STATE;
            return true;
        }
    }
    return false;
  }
  
  /**
   * Measures a view before its first layout pass so its height can be read at once. A positive
   * layout height is taken exactly; otherwise the height is unspecified, and the view reports the
   * height its content needs.
   */
  private void measureView(View paramView)
  {
    ViewGroup.LayoutParams localLayoutParams = paramView.getLayoutParams();
    if (localLayoutParams == null)
      localLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int i = ViewGroup.getChildMeasureSpec(0, 0, localLayoutParams.width);
    int j = localLayoutParams.height;
    int k;
    if (localLayoutParams.height > 0)
      k = MeasureSpec.makeMeasureSpec(j, MeasureSpec.EXACTLY);
    else
        k = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    paramView.measure(i, k);
  }
  
  /**
   * Sets the margin outright. It snaps to rest (-mHeaderViewHeight), to the header-refreshing
   * position 0, or to the footer-refreshing position -(header+footer).
   */
  private void setHeaderTopMargin(int paramInt)
  {
    LayoutParams localLayoutParams = (LayoutParams)mHeaderView.getLayoutParams();
    localLayoutParams.topMargin = paramInt;
    mHeaderView.setLayoutParams(localLayoutParams);
    invalidate();
  }
  
  private boolean canNotHeaderRefresh = false;
  /**
   * Also callable from code to start a header refresh: it shows the header at margin 0 with the
   * progress bar and calls the listener. The update time is written after the listener returns,
   * and only if mHasGetNewData is true by then.
   */
  public void headerRefreshing()
  {
    if (canNotHeaderRefresh)
    {
        log.e("not headerRefreshing");
        return;
    }
    else
    {
        log.e("headerRefreshing");
        mHeaderState = REFRESHING;
        setHeaderTopMargin(0);
        mHeaderImageView.setVisibility(View.GONE);
        mHeaderImageView.clearAnimation();
        mHeaderImageView.setImageDrawable(null);
        mHeaderProgressBar.setVisibility(View.VISIBLE);
        mHeaderTextView.setText(R.string.pull_to_refresh_refreshing_label);
        if (mOnHeaderRefreshListener != null)
        {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
            if(mHasGetNewData)
            {
                setUpdateTime();
            }
       }
    }
  }
  
  public boolean ismHasGetNewData() {
    return mHasGetNewData;
}

public void setmHasGetNewData(boolean mHasGetNewData) {
    this.mHasGetNewData = mHasGetNewData;
}

/**
 * Writes the current local date and time, after a fixed label, into the update text view.
 */
public void setUpdateTime() {
    this.mHeaderUpdateTextView.setText("更新于： " + new Date().toLocaleString());
}

/**
 * Runs after the declared children are added, so the footer lands last and the content view can be
 * located.
 */
protected void onFinishInflate()
  {
    super.onFinishInflate();
    addFooterView();
    initContentAdapterView();
  }
  
  /**
   * Does nothing while the footer is in PULL_TO_REFRESH. Otherwise it snaps back to
   * -mHeaderViewHeight, swaps the progress bar for the up arrow and resets the state, so drags are
   * intercepted again.
   */
  public void onFooterRefreshComplete()
  {
    if (mFooterState == PULL_TO_REFRESH)
    {
        return;
    }
    else
    {
      setHeaderTopMargin(-this.mHeaderViewHeight);
      mFooterImageView.setVisibility(View.VISIBLE);
      DrawableUtils.setImageResource(getContext(), mFooterImageView, R.drawable.ic_pulltorefresh_arrow_up);
      mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
      mFooterProgressBar.setVisibility(View.GONE);
      mFooterState = PULL_TO_REFRESH;
    }
  }
  
  /**
   * 头部刷新完成时调用，并设置最后更新时间
   * @param lastUpdatedLabel 最后一次更新显示时间
   *                         如果没有，可以为空
   */
  public void onHeaderRefreshComplete(CharSequence lastUpdatedLabel) {
	  setLastUpdated(lastUpdatedLabel);
	  onHeaderRefreshComplete();
  }
  
  public void onHeaderRefreshComplete()
  {
    // Only a header already in PULL_TO_REFRESH is left as it is. Any other state, including the
    // initial 0 or RELEASE_TO_REFRESH, gets the full reset to the hidden position.
    if (mHeaderState == PULL_TO_REFRESH)
    {
    }
    else
    {
      setHeaderTopMargin(-this.mHeaderViewHeight);
      mHeaderImageView.setVisibility(View.VISIBLE);
      DrawableUtils.setImageResource(getContext(), mHeaderImageView, R.drawable.ic_pulltorefresh_arrow);
      mHeaderTextView.setText(R.string.pull_to_refresh_pull_label);
      mHeaderProgressBar.setVisibility(View.GONE);
      mHeaderState = PULL_TO_REFRESH;
    }
  }
  
  //纵向滑动且内容已到顶端或底端时才拦截事件
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    // Raw screen coordinates keep the offsets steady while the margin moves this view's contents.
    int l = (int)paramMotionEvent.getRawX();
    int k = (int)paramMotionEvent.getRawY();
    switch (paramMotionEvent.getAction())
    {
      default:
        break;
      case MotionEvent.ACTION_DOWN:
        // The down point is not updated on later moves, so each move's m and n are offsets from
        // it. onTouchEvent starts from this mLastMotionY too, since it does not handle
        // ACTION_DOWN.
        mLastMotionY = k;
        mLastMotionX = l;
        xDistance = yDistance = 0f;
        break;
      case MotionEvent.ACTION_MOVE:
          int m = k - mLastMotionY;
          int n = l - mLastMotionX;
          xDistance += Math.abs(n);
          yDistance += Math.abs(m);
          // Horizontal wins ties, so an exactly diagonal drag is left to the children.
          if (xDistance >= yDistance)
          {
            return false;
          }
          int k1 = ViewConfiguration.get(getContext()).getScaledTouchSlop();
          // The total vertical offset must reach the system touch slop, so small jitters are not
          // claimed.
          if (Math.abs(m) < k1)
          {
            return false;
          }

          if (isRefreshViewScroll(m))
          {
            return true;
          }
          break;
    }
    return false;
  }
  
  
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    mGestureDetector.onTouchEvent(paramMotionEvent);
    if (mLock)
    {
      return true;
    }
    int i = (int)paramMotionEvent.getRawY();
    switch (paramMotionEvent.getAction())
    {
      case MotionEvent.ACTION_MOVE:
          // The first move after an intercept measures from the recorded down point. Later moves
          // measure from the previous move, because mLastMotionY is updated below.
          int m = i - mLastMotionY;
          if (mPullState == PULL_DOWN_STATE)
          {
              if(!canNotHeaderRefresh && mOnHeaderRefreshListener!=null)
                  headerPrepareToRefresh(m);
          }
          else if(mPullState == PULL_UP_STATE && !canNotFootRefresh)
              footerPrepareToRefresh(m);
          mLastMotionY = i;
          return super.onTouchEvent(paramMotionEvent);
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
          // CANCEL is handled like UP. A header pulled to margin 0 or beyond starts refreshing and
          // anything short snaps back; a pull-up refreshes only once the margin's magnitude
          // reaches header plus footer height.
          int j = getHeaderTopMargin();
          if (mPullState == PULL_DOWN_STATE)
          {
              if (j >= 0)
                  headerRefreshing();
              else
                  setHeaderTopMargin(-mHeaderViewHeight);
          }
          else if (mPullState == PULL_UP_STATE)
          {
              if (Math.abs(j) >= (mHeaderViewHeight + mFooterViewHeight))
                  footerRefreshing();
              else
                  setHeaderTopMargin(-mHeaderViewHeight);
          }
          break;
    }
    return super.onTouchEvent(paramMotionEvent);
  }


  
  private boolean canNotFootRefresh;
  private GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.OnGestureListener()
  {
    public boolean onDown(MotionEvent paramMotionEvent)
    {
      return false;
    }
    
    public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
    {
      return false;
    }
    
    public void onLongPress(MotionEvent paramMotionEvent)
    {
    }
    
    public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
    {
      return false;
    }
    
    public void onShowPress(MotionEvent paramMotionEvent)
    {
    }
    
    public boolean onSingleTapUp(MotionEvent paramMotionEvent)
    {
      return false;
    }
  };
  
 
  
  /**
   * Checked in onTouchEvent before moving the footer and again in footerRefreshing.
   * isRefreshViewScroll ignores it, so a blocked drag may still be intercepted but leaves the
   * margin at rest.
   */
  public void setCanNotFootRefresh(boolean paramBoolean)
  {
    canNotFootRefresh = paramBoolean;
  }
  
  /**
   * Checked in onTouchEvent before moving the header and in headerRefreshing.
   */
  public void setCanNotHeaderRefresh(boolean paramBoolean)
  {
    canNotHeaderRefresh = paramBoolean;
  }
  
  public void setFooterBackgroundColor(int paramInt)
  {
    mFooterView.setBackgroundColor(paramInt);
  }
  
  public void setHeaderBackgroundColor(int paramInt)
  {
    mHeaderView.setBackgroundColor(paramInt);
  }

  /**
   * Values other than CHAT and NORMAL change nothing. INVISIBLE keeps the hidden part's space, so
   * the header height measured at creation still holds.
   */
  public void setHeaderStyle(int paramInt)
  {
    switch (paramInt)
    {
      case HeaderStyle.CHAT:
          m_normalHeader.setVisibility(View.INVISIBLE);
          m_HeaderProgressSelf.setVisibility(View.VISIBLE);
          break;
      case HeaderStyle.NORMAL:
          m_normalHeader.setVisibility(View.VISIBLE);
          m_HeaderProgressSelf.setVisibility(View.INVISIBLE);
          break;
    }
    return;
  }
  
  /**
   * null hides the update line; any other value shows it with that text.
   */
  public void setLastUpdated(CharSequence paramCharSequence)
  {
    if (paramCharSequence != null)
    {
      mHeaderUpdateTextView.setVisibility(View.VISIBLE);
      mHeaderUpdateTextView.setText(paramCharSequence);
    }
    else
    {
      mHeaderUpdateTextView.setVisibility(View.GONE);
    }
  }
  
  public void setOnFooterRefreshListener(OnFooterRefreshListener paramOnFooterRefreshListener)
  {
    mOnFooterRefreshListener = paramOnFooterRefreshListener;
  }
  
  public void setOnHeaderRefreshListener(OnHeaderRefreshListener paramOnHeaderRefreshListener)
  {
    mOnHeaderRefreshListener = paramOnHeaderRefreshListener;
  }
  
  /**
   * Called each time a header refresh starts, from a release at margin 0 or a direct
   * headerRefreshing call; the receiver ends it with onHeaderRefreshComplete.
   */
  public static abstract interface OnHeaderRefreshListener
  {
    public abstract void onHeaderRefresh(PullToRefreshView paramPullToRefreshView);
  }
  
  /**
   * Called when a footer refresh starts. It is ended with onFooterRefreshComplete, which also lets
   * drags be intercepted again.
   */
  public static abstract interface OnFooterRefreshListener
  {
    public abstract void onFooterRefresh(PullToRefreshView paramPullToRefreshView);
  }

}
