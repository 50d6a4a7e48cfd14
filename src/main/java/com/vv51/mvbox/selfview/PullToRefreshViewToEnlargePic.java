/*
 * Adapts a pull-to-refresh scroll view from the handmark PullToRefresh library to the
 * header/footer calls of IPullToRefreshForScrollView. Every constructor installs one two-way
 * refresh listener that forwards pull-from-start to the header listener and pull-from-end to the
 * footer listener. Both ends finish through the library's single onRefreshComplete, and the enable
 * flags are translated into the library's Mode.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSupportListViewInScrollViewToEnlargePic;
import com.vv51.mvbox.selfview.pulltorefresh.IPullToRefreshForScrollView;
import com.vv51.mvbox.selfview.pulltorefresh.OnFooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.OnHeaderRefreshListener;

public class PullToRefreshViewToEnlargePic extends PullToRefreshSupportListViewInScrollViewToEnlargePic implements IPullToRefreshForScrollView
{
  private OnFooterRefreshListener<ScrollView> m_OnFooterRefreshListener;
  private OnHeaderRefreshListener<ScrollView> m_OnHeaderRefreshListener;
  
  /**
   * The library reports both directions through one OnRefreshListener2. This forwards each
   * direction to the listener set for that end, passing along the library view.
   */
  private final PullToRefreshBase.OnRefreshListener2<ScrollView> m_OnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>()
  {
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> paramPullToRefreshBase)
    {
      m_OnHeaderRefreshListener.onHeaderRefresh(paramPullToRefreshBase);
    }
    
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> paramPullToRefreshBase)
    {
      m_OnFooterRefreshListener.onFooterRefresh(paramPullToRefreshBase);
    }
  };
  
  public PullToRefreshViewToEnlargePic(Context paramContext)
  {
    super(paramContext);
    init();
  }
  
  public PullToRefreshViewToEnlargePic(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }
  
  public PullToRefreshViewToEnlargePic(Context paramContext, PullToRefreshBase.Mode paramMode)
  {
    super(paramContext, paramMode);
    init();
  }
  
  public PullToRefreshViewToEnlargePic(Context paramContext, PullToRefreshBase.Mode paramMode, PullToRefreshBase.AnimationStyle paramAnimationStyle)
  {
    super(paramContext, paramMode, paramAnimationStyle);
    init();
  }
  
  /**
   * Every constructor calls this after super, so the forwarding listener is installed however the
   * view is created.
   */
  private void init()
  {
    setOnRefreshListener(this.m_OnRefreshListener);
  }
  
  public ScrollView getChild()
  {
    return super.getChild();
  }
  
  /**
   * The library has one completion call for both ends, so either completion method ends whichever
   * refresh is running.
   */
  public void onFooterRefreshComplete()
  {
    onRefreshComplete();
  }
  
  public void onHeaderRefreshComplete()
  {
    onRefreshComplete();
  }
  
  /**
   * Turns the end side off or on and keeps the start side. true maps BOTH to PULL_FROM_START and
   * PULL_FROM_END to DISABLED, leaving other modes. false maps BOTH and PULL_FROM_START to BOTH,
   * and any other mode, DISABLED included, to PULL_FROM_END.
   */
  public void setCanNotFootRefresh(boolean paramBoolean)
  {
    if (paramBoolean)
    {
        switch (getMode())
        {
          case BOTH:
            setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            break;
          case PULL_FROM_END:
            setMode(PullToRefreshBase.Mode.DISABLED);
            break;
          default:
            break;
        }
    }
    else
    {
        switch (getMode())
        {
          case BOTH:
          case PULL_FROM_START:
            setMode(PullToRefreshBase.Mode.BOTH);
            break;
          default:
            setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            break;
        }
    }
  }
  
  /**
   * Mirror for the start side. true maps BOTH to PULL_FROM_END and PULL_FROM_START to DISABLED.
   * false maps BOTH and PULL_FROM_END to BOTH, and any other mode to PULL_FROM_START.
   */
  public void setCanNotHeaderRefresh(boolean paramBoolean)
  {
    if (paramBoolean)
    {
        switch (getMode())
        {
          case BOTH:
            setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            break;
          case PULL_FROM_START:
            setMode(PullToRefreshBase.Mode.DISABLED);
            break;
          default:
            break;
        }
    }
    else
    {
        switch (getMode())
        {
          case BOTH:
          case PULL_FROM_END:
            setMode(PullToRefreshBase.Mode.BOTH);
            break;
          default:
            setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            break;
        }
    }
  }
  
  /**
   * The label goes to the library's loading-layout proxy, not to a text view of this class.
   */
  public void setLastUpdated(CharSequence paramCharSequence)
  {
    getLoadingLayoutProxy().setLastUpdatedLabel(paramCharSequence);
  }
  
  public void setOnFooterRefreshListener(OnFooterRefreshListener<ScrollView> paramOnFooterRefreshListener)
  {
    this.m_OnFooterRefreshListener = paramOnFooterRefreshListener;
  }
  
  public void setOnHeaderRefreshListener(OnHeaderRefreshListener<ScrollView> paramOnHeaderRefreshListener)
  {
    this.m_OnHeaderRefreshListener = paramOnHeaderRefreshListener;
  }
}
