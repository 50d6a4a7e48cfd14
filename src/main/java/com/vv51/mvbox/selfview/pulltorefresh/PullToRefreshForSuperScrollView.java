/*
 * Extends the library's list-in-scroll-view variant with separate header and footer refresh
 * callbacks typed on ScrollView. Each constructor builds the library base and then calls init(),
 * which installs one two-way listener. That listener routes a pull from the start to the header
 * callback and a pull from the end to the footer callback. The setCanNot methods turn one edge on
 * or off by remapping the current Mode, so successive calls combine.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSupportListViewInScrollView;

public class PullToRefreshForSuperScrollView extends PullToRefreshSupportListViewInScrollView implements IPullToRefreshForScrollView
{
	public PullToRefreshForSuperScrollView(Context context)
	{
		super(context);
		init();
	}
	
	public PullToRefreshForSuperScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	public PullToRefreshForSuperScrollView(Context context, Mode mode)
	{
		super(context, mode);
		init();			
	}
	
	public PullToRefreshForSuperScrollView(Context context, Mode mode, AnimationStyle animStyle)
	{
		super(context, mode, animStyle);
		init();			
	}
	
    /**
     * Field initializers run before init(), so this listener already exists when it is registered.
     * Callback fields are read on each pull, so they can be assigned after construction.
     */
    private final OnRefreshListener2<ScrollView> m_OnRefreshListener = new OnRefreshListener2<ScrollView>()
    {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
        {
        	// There is no null check: a header listener must be set before the view can be pulled
        	// from the start.
        	m_OnHeaderRefreshListener.onHeaderRefresh(refreshView);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
        {
        	// Likewise, a footer listener must be set before a pull from the end.
        	m_OnFooterRefreshListener.onFooterRefresh(refreshView);
        }
    };
    
    private OnHeaderRefreshListener<ScrollView> m_OnHeaderRefreshListener = null;
    
    private OnFooterRefreshListener<ScrollView> m_OnFooterRefreshListener = null;
	
	private void init()
	{		
		setOnRefreshListener(m_OnRefreshListener);
	
		return;
	}

	@Override
	public void onFooterRefreshComplete()
	{
		// Both completion methods end the running refresh through the same library call.
		onRefreshComplete();
	}

	@Override
	public void onHeaderRefreshComplete()
	{
		onRefreshComplete();
	}

	@Override
	public void setCanNotFootRefresh(boolean canNotFootRefresh)
	{
		// Worked sequence starting from BOTH: calling this with true gives PULL_FROM_START, and
		// calling setCanNotHeaderRefresh(true) after that gives DISABLED.
		if(canNotFootRefresh)
		{
			switch(getMode())
			{
				case BOTH:
				{
					setMode(Mode.PULL_FROM_START);
					break;
				}
				case PULL_FROM_END:
				{
					setMode(Mode.DISABLED);
					break;
				}
				default:
			}
		}
		else
		{
			switch(getMode())
			{
				case BOTH:
				case PULL_FROM_START:
				{
					setMode(Mode.BOTH);
					break;
				}
				// DISABLED and PULL_FROM_END both become PULL_FROM_END, so the header edge is not
				// turned on here.
				default:
				{
					setMode(Mode.PULL_FROM_END);
					break;
				}
			}
		}
		
		return;
	}

	@Override
	public void setCanNotHeaderRefresh(boolean canNotHeaderRefresh)
	{
		// From BOTH this gives PULL_FROM_END. From PULL_FROM_START it gives DISABLED. Modes
		// without the start edge are left alone.
		if(canNotHeaderRefresh)
		{
			switch(getMode())
			{
				case BOTH:
				{
					setMode(Mode.PULL_FROM_END);
					break;
				}
				case PULL_FROM_START:
				{
					setMode(Mode.DISABLED);
					break;
				}
				default:
			}
		}
		else
		{
			switch(getMode())
			{
				case BOTH:
				case PULL_FROM_END:
				{
					setMode(Mode.BOTH);
					break;
				}
				// From DISABLED or PULL_FROM_START this gives PULL_FROM_START, which adds the
				// header edge only.
				default:
				{
					setMode(Mode.PULL_FROM_START);
					break;
				}
			}
		}
		
		return;
	}

	@Override
	public void setLastUpdated(CharSequence lastUpdated)
	{
		// Sets the label shown in the library's loading layout through its proxy.
		getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdated);
	}

	@Override
	public void setOnFooterRefreshListener(OnFooterRefreshListener<ScrollView> l)
	{
		m_OnFooterRefreshListener = l;
	}

	@Override
	public void setOnHeaderRefreshListener(OnHeaderRefreshListener<ScrollView> l)
	{
		m_OnHeaderRefreshListener = l;
	}
}
