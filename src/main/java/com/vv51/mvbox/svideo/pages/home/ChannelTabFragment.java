/*
 * A home page that lays out a header row (left icon, scrolling tab row, hidden add button) above a
 * content frame, and shows the page of the selected channel in that frame. After the view is made
 * it lets the subclass set up its data source, draws tabs for the channels it already has, then
 * asks the subclass to load channels and redraws when they arrive. updateChannels rebuilds the
 * tabs and selectTab swaps the content page and reports the choice to the subclass, with
 * selectedIndex carried between the two.
 */
package com.vv51.mvbox.svideo.pages.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import homepage.PicsTable;
import tm.TabFragment;

/**
 * A home pager page whose content is a row of channel tabs (channels of type T), each with its own
 * tab page. Its members are those its subclasses call.
 */
public abstract class ChannelTabFragment<T extends BeautyShapeAdapter.ChannelItem> extends PicsTable {

    /** Hands the loaded channels back to the page. */
    public interface AnonymousRelationshipTable<T> {
        /**
         * Only the second list is used by this class; the first is ignored.
         */
        void onDataLoaded(List<T> questionableCategory, List<T> channels);
    }

    /**
     * The context the fragment was attached to, set in onAttach.
     */
    protected Context workAreaContext;
    /** The row of tabs. */
    protected ViewGroup tabContainer;
    protected List<T> channels = new ArrayList<>();
    /**
     * Index into channels of the tab shown; kept across rebuilds while it stays in range.
     */
    protected int selectedIndex;
    private int contentId;

    protected abstract void initDataSource();

    protected abstract TabFragment createTabFragment(int index);

    protected abstract void loadData(AnonymousRelationshipTable<T> observable);

    protected abstract void onTabSelected(int index, CharSequence tabName);

    protected abstract void initLeftIcon(ImageView leftIcon);

    protected abstract List<T> createDefaultChannels();

    protected abstract String getStatPageName();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        workAreaContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView leftIcon = new ImageView(context);
        header.addView(leftIcon);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        tabContainer = new LinearLayout(context);
        scroll.addView(tabContainer);
        header.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        FrameLayout addLayout = new FrameLayout(context);
        addLayout.setId(R.id.fl_home_tab_right_add_layout);
        // Starts hidden; nothing in this class shows it.
        addLayout.setVisibility(View.GONE);
        TextView add = new TextView(context);
        add.setText("+");
        addLayout.addView(add);
        header.addView(addLayout);
        root.addView(header);

        FrameLayout content = new FrameLayout(context);
        // A generated id, because the content page is placed into this frame by id.
        contentId = View.generateViewId();
        content.setId(contentId);
        // Height 0 with weight 1 lets the content fill what the header leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        initLeftIcon(leftIcon);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The data source is set up before the first redraw and the load, which may use it.
        initDataSource();
        // Draws any channels already held, so tabs can show before loading finishes.
        updateChannels();
        loadData((questionableCategory, loaded) -> {
            // A null or empty result keeps the current channels; the row is redrawn either way.
            if (loaded != null && !loaded.isEmpty()) {
                channels = new ArrayList<>(loaded);
            }
            updateChannels();
        });
    }

    /** Rebuilds the tab row from channels and shows the selected tab's page. */
    protected void updateChannels() {
        // Before the view exists there is no row to fill.
        if (tabContainer == null || channels == null) {
            return;
        }
        tabContainer.removeAllViews();
        for (int i = 0; i < channels.size(); i++) {
            final int index = i;
            TextView tab = new TextView(tabContainer.getContext());
            tab.setText(channels.get(i).getName());
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(v -> selectTab(index));
            tabContainer.addView(tab);
        }
        // Example: with tab 4 of 5 selected and a reload that gives 3 channels, the selection
        // falls back to 0.
        if (selectedIndex >= channels.size()) {
            selectedIndex = 0;
        }
        // With no channels the row stays empty and no page is shown.
        if (!channels.isEmpty()) {
            selectTab(selectedIndex);
        }
    }

    /** Shows the page of the tab at index (the channel menu picks tabs through this too). */
    public void selectTab(int index) {
        // An index out of range, or a fragment that is not attached, is ignored.
        if (channels == null || index < 0 || index >= channels.size() || !isAdded()) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ((TextView) tabContainer.getChildAt(i)).setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
        // Each selection creates a new tab page that replaces the previous one; allowing state
        // loss lets the swap run even after state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(contentId, createTabFragment(index))
                .commitAllowingStateLoss();
        onTabSelected(index, channels.get(index).getName());
    }
}
