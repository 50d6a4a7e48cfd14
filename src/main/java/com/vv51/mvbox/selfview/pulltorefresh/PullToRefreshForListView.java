/*
 * Wraps a pull-to-refresh list so callers get separate header and footer refresh callbacks. Each
 * constructor calls init() after the library base is built, which installs one two-way listener.
 * That listener forwards each pull to whichever callback is registered and skips the callback when
 * none is set. Edge toggling works by remapping the current Mode. The setDisable methods repeat
 * the mapping of the setCanNot methods, so either pair gives the same result.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshForListView extends PullToRefreshListView implements IPullToRefreshForListView
{
	public PullToRefreshForListView(Context context)
	{
		super(context);
		init();
	}
	
	public PullToRefreshForListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	public PullToRefreshForListView(Context context, Mode mode)
	{
		super(context, mode);
		init();			
	}
	
	public PullToRefreshForListView(Context context, Mode mode, AnimationStyle animStyle)
	{
		super(context, mode, animStyle);
		init();			
	}
	
    /**
     * This listener is created by a field initializer, so it exists before init() runs. It looks
     * up the callbacks at pull time, so they can be set or replaced after construction.
     */
    private final OnRefreshListener2<ListView> m_OnRefreshListener = new OnRefreshListener2<ListView>()
    {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
        {
        	// With no header listener registered, a pull from the start still happens but no
        	// caller is told about it.
        	if(m_OnHeaderRefreshListener != null)
            m_OnHeaderRefreshListener.onHeaderRefresh(refreshView);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
        {
        	// The same rule applies to the footer: a missing listener means the pull is not
        	// reported to any caller.
        	if(m_OnFooterRefreshListener != null)
            m_OnFooterRefreshListener.onFooterRefresh(refreshView);
        }
    };
    
    private OnHeaderRefreshListener<ListView> m_OnHeaderRefreshListener = null;
    
    private OnFooterRefreshListener<ListView> m_OnFooterRefreshListener = null;

	
	private void init()
	{		
		setOnRefreshListener(m_OnRefreshListener);
	
		return;
	}

	@Override
	public void onFooterRefreshComplete()
	{
		// Both completion methods end the refresh through the same library call.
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
		// Worked sequence starting from BOTH: disabling the footer gives PULL_FROM_START, then
		// disabling the header gives DISABLED, then re-enabling the footer gives PULL_FROM_END.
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
				// DISABLED and PULL_FROM_END both land here and end up as PULL_FROM_END, so the
				// header edge is never turned on by this branch.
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
		if(canNotHeaderRefresh)
		{
			// BOTH drops to PULL_FROM_END and PULL_FROM_START drops to DISABLED. Modes that
			// already lack the start edge stay unchanged.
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
				// header edge without adding the footer.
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
		// Sets the text shown in the library's loading layout through its proxy.
		getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdated);
	}

	@Override
	public void setOnFooterRefreshListener(OnFooterRefreshListener<ListView> l)
	{
		m_OnFooterRefreshListener = l;
	}

	@Override
	public void setOnHeaderRefreshListener(OnHeaderRefreshListener<ListView> l)
	{
		m_OnHeaderRefreshListener = l;
	}

	/**
	 * Uses the same mode mapping as setCanNotFootRefresh, so a change made by either method is
	 * seen by the other.
	 */
	public void setDisableFootRefresh(boolean disableRefresh)
	{
		if(disableRefresh)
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
				default:
				{
					setMode(Mode.PULL_FROM_END);
					break;
				}
			}
		}
		
		return;
	}

	/**
	 * Uses the same mode mapping as setCanNotHeaderRefresh.
	 */
	public void setDisableHeaderRefresh(boolean disableRefresh)
	{
		if(disableRefresh)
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
}
