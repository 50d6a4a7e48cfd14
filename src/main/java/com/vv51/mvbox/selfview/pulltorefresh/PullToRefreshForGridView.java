/*
 * Wraps a pull-to-refresh grid so callers get separate header and footer refresh callbacks instead
 * of the library's single two-way listener. Each constructor passes its arguments to the library
 * base and then calls init(), which registers the internal listener. That listener sends a pull
 * from the start to the header callback and a pull from the end to the footer callback. The two
 * setCanNot methods each change one edge by reading the current Mode and writing a new one, so
 * their effects stack.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class PullToRefreshForGridView extends PullToRefreshGridView implements IPullToRefreshForGridView
{
	public PullToRefreshForGridView(Context context)
	{
		super(context);
		init();
	}
	
	public PullToRefreshForGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	public PullToRefreshForGridView(Context context, Mode mode)
	{
		super(context, mode);
		init();			
	}
	
	public PullToRefreshForGridView(Context context, Mode mode, AnimationStyle animStyle)
	{
		super(context, mode, animStyle);
		init();			
	}
	
    /**
     * Field initializers run after super(...) returns and before init(), so this listener already
     * exists when init() registers it. It reads the two callback fields only when a pull happens,
     * so callbacks set after construction still take effect.
     */
    private final OnRefreshListener2<GridView> m_OnRefreshListener = new OnRefreshListener2<GridView>()
    {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView)
        {
        	// There is no null check, so a header listener must be set before the grid can be
        	// pulled from the start.
        	m_OnHeaderRefreshListener.onHeaderRefresh(refreshView);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView)
        {
        	// Likewise, a footer listener must be set before a pull from the end.
        	m_OnFooterRefreshListener.onFooterRefresh(refreshView);
        }
    };
    
    private OnHeaderRefreshListener<GridView> m_OnHeaderRefreshListener = null;
    
    private OnFooterRefreshListener<GridView> m_OnFooterRefreshListener = null;
	
	private void init()
	{		
		setOnRefreshListener(m_OnRefreshListener);
	
		return;
	}

	/**
	 * Header and footer completion both go to the same library call, which ends whichever refresh
	 * is running.
	 */
	@Override
	public void onFooterRefreshComplete()
	{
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
		// Disabling only removes the end edge: BOTH becomes PULL_FROM_START, PULL_FROM_END becomes
		// DISABLED, and any other mode is left as it is.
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
				// Any other mode, DISABLED included, becomes PULL_FROM_END. Re-enabling the footer
				// from DISABLED therefore leaves the header off.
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
		// Mirror of the footer case: BOTH becomes PULL_FROM_END, PULL_FROM_START becomes DISABLED,
		// and other modes are kept.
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
		getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdated);
	}

	@Override
	public void setOnFooterRefreshListener(OnFooterRefreshListener<GridView> l)
	{
		m_OnFooterRefreshListener = l;
	}

	@Override
	public void setOnHeaderRefreshListener(OnHeaderRefreshListener<GridView> l)
	{
		m_OnHeaderRefreshListener = l;
	}
}
