/*
 * Vertical, scrollable column of tabs held in one LinearLayout child. A tab is selected by
 * clicking it: onClick reads the view's Integer tag as its index, and selectTab deselects the
 * previous index before storing and selecting the new one. setCurrentItem reuses that path by
 * clicking the child at the given index.
 */
package com.vv51.mvbox.topic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

public class TopicLeftMenuLayout<T> extends ScrollView implements View.OnClickListener
{

    private LinearLayout tabContainer;

    private int selectedIndex = 0;

    public void setCurrentItem(int index)
    {
        // Indexes outside the current children are ignored.
        if (index < 0 || index >= tabContainer.getChildCount())
        {
            return;
        }

        View tab = tabContainer.getChildAt(index);
        // This goes through the tab's own click handling, so the selection changes only if that
        // tab's listener is this view.
        tab.performClick();
    }

    public TopicLeftMenuLayout(Context context)
    {
        this(context, null);
    }

    public TopicLeftMenuLayout(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public TopicLeftMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void updateTab(int position, boolean selected)
    {
    }

    private void selectTab(int index)
    {
        // Choosing the already selected index updates it with true. Otherwise the old tab is
        // deselected, then the new index is stored and selected.
        if (index == selectedIndex)
        {
            updateTab(index, true);
            return;
        }

        updateTab(selectedIndex, false);
        selectedIndex = index;
        updateTab(selectedIndex, true);
    }

    @Override
    public void onClick(View view)
    {
        // The tag must be an Integer index; a null tag fails when it is unboxed for selectTab.
        Integer tab = (Integer) view.getTag();
        selectTab(tab);
    }


    public void setAdapter(TabAdapter<T> adapter)
    {

    }

    @Nullable
    public T getCurrentTab()
    {
        return null;
    }

    public abstract static class TabAdapter<T>
    {

    }
}
