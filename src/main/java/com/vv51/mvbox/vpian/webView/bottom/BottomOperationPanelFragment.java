/*
 * Hosts a bottom panel whose tabs each switch a child fragment into one container, and which can
 * fold or unfold by animating between two constraint sets. initData builds the tab list once, adds
 * every non-optional fragment hidden, then selects the first tab. The tab listener then hides the
 * current fragment and shows the chosen one, adding it first if needed. Folding can come from the
 * toggle, from reselecting a tab, or from selecting any tab while folded, and every path goes
 * through setFolded, which does nothing while locked. In locked mode the toggle is swapped for a
 * close button whose clicks go to the close listener.
 */
package com.vv51.mvbox.vpian.webView.bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.TransitionManager;

import com.google.android.material.tabs.TabLayout;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vpian.tools.selfview.TemplateView;
import com.vv51.mvbox.BaseFragment;

import logging.Logger;

import ii0.ContactTable;
import ii0.HomeDataTable;
import ii0.NewBeautyShapeAdapter;

import im.ReviewUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomOperationPanelFragment extends BaseFragment
{

    private static final Logger logger = Logger.create("BottomOperationPanelFragment");

    /**
     * Kept parallel to the tabs in tabLayout: the entry at index i belongs to the tab at position
     * i, because initData fills both in the same loop.
     */
    private final List<TabEntry> tabEntries = new ArrayList<>();

    private ContactTable composingFragment;
    private NewBeautyShapeAdapter masterplateFragment;
    private TabLayout tabLayout;

    private ConstraintLayout panelRoot;

    private TextView toggleText;
    private ImageView toggleIcon;
    private ViewGroup togglePanel;
    private View closeView;

    /**
     * Set at the end of initData; while true, setFolded ignores every call, so the panel keeps its
     * current fold state.
     */
    private boolean locked;
    /**
     * Guards initData so tabs and fragments are built only once; a second call logs a stack trace
     * and returns.
     */
    private boolean initialized;

    /**
     * Tracks which constraint set is applied; starts false to match the unfold layout inflated in
     * onCreateView.
     */
    private boolean folded = false;

    private PanelStateListener stateListener;
    private PanelCloseListener closeListener;

    /**
     * The fragment now shown in the container, hidden on the next tab switch; null until the first
     * selection.
     */
    private Fragment currentFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // Always inflates the unfolded layout; the folded look is reached only by applying the
        // other layout's constraints at run time.
        return inflater.inflate(R.layout.fragment_vp_bottom_operation_panel_unfold, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        initView(view);
    }

    private void initView(View view)
    {
        panelRoot = view.findViewById(R.id.cl_root);

        toggleText = view.findViewById(R.id.tv_panel_toggle);
        toggleIcon = view.findViewById(R.id.iv_panel_toggle);

        togglePanel = view.findViewById(R.id.ll_panel_toggle);
        togglePanel.setOnClickListener(v -> toggleFold());

        closeView = view.findViewById(R.id.tv_panel_close);
        closeView.setOnClickListener(this::onCloseClicked);

        tabLayout = view.findViewById(R.id.tl_operation);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                logger.f("initView onTabSelected position=%d", position);

                TabEntry entry = tabEntries.get(position);
                Fragment fragment = entry.getFragment();

                FragmentManager fragmentManager = getChildFragmentManager();
                // Hiding rather than removing keeps each fragment's views and state alive across
                // tab switches.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }

                // Optional entries (the music tab) are not added by initData, so their fragment is
                // added here on first selection and only shown after that.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_operation, fragment);
                } else {
                    transaction.show(fragment);
                }
                currentFragment = fragment;

                // Runs the transaction immediately, so the fragment is already added when o70 is
                // called below; allowing state loss lets a switch go through even after the host
                // has saved its state.
                transaction.commitNowAllowingStateLoss();

                // Opening the typeface tab clears its badge, which the typeface fragment can raise
                // through the callback registered in initData.
                if (fragment instanceof TypefaceFragment) {
                    ((TypefaceFragment) fragment).o70();

                    setTabBadgeVisible(position, false);
                }

                // Picking any tab while folded expands the panel; when locked, setFolded ignores
                // this.
                if (folded) {
                    setFolded(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                logger.f("initView onTabReselected position=%d", position);

                TabEntry entry = tabEntries.get(position);
                Fragment fragment = entry.getFragment();

                // Reselecting toggles the fold state, except on a locked panel's typeface tab,
                // where o70 is called instead, since setFolded ignores calls while locked.
                if (locked && fragment instanceof TypefaceFragment) {
                    ((TypefaceFragment) fragment).o70();
                } else {
                    toggleFold();
                }
            }
        });

        // The empty listener makes the root clickable, so taps on blank parts of the panel end
        // here instead of reaching views behind it.
        view.setOnClickListener(BottomOperationPanelFragment::onRootClicked);
    }

    /**
     * Must run after the view exists, since it adds tabs to tabLayout. Tab order is masterplate,
     * music (left out while ReviewUtils.isReviewing() is true), typeface, composing, so the later
     * tabs move up by one position during review.
     */
    public void initData(long masterplateTime,
                         long composingTime,
                         TemplateView.TemplateActionListener templateActionListener,
                         String articleId,
                         boolean locked,
                         Bundle savedInstanceState)
    {
        if (initialized) {
            logger.p("initData is initialized! " + Logger.j(new Throwable()));
            return;
        }

        masterplateFragment = new NewBeautyShapeAdapter();
        masterplateFragment.s70(masterplateTime);
        masterplateFragment.r70(templateActionListener);
        String masterplateTab = ResourceUtil.getString(R.string.masterplate);
        tabEntries.add(new TabEntry(masterplateFragment, masterplateTab, false));

        if (!ReviewUtils.isReviewing()) {
            HomeDataTable musicFragment = HomeDataTable.f70(savedInstanceState);
            String musicTab = ResourceUtil.getString(R.string.music);
            tabEntries.add(new TabEntry(musicFragment, musicTab, true));
        }

        TypefaceFragment typefaceFragment = new TypefaceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("article_id_ext", articleId);
        typefaceFragment.setArguments(bundle);
        String typefaceTab = ResourceUtil.getString(R.string.typeface);
        tabEntries.add(new TabEntry(typefaceFragment, typefaceTab, false));
        // Captured right after adding, e.g. 2 normally or 1 when the music tab is left out, so the
        // badge callback targets the right tab.
        int tabTypefaceIndex = tabEntries.size() - 1;
        typefaceFragment.n70(show -> onTabBadgeChanged(tabTypefaceIndex, show));

        composingFragment = new ContactTable();
        composingFragment.e70(composingTime);
        composingFragment.d70(templateActionListener);
        String composingTab = ResourceUtil.getString(R.string.composing);
        tabEntries.add(new TabEntry(composingFragment, composingTab, false));

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Tabs are added unselected so no listener fires while building; only non-optional
        // fragments go into the container now, each hidden until its tab is chosen.
        for (TabEntry entry : tabEntries) {
            if (!entry.isOptional()) {
                Fragment fragment = entry.getFragment();
                transaction.add(R.id.fl_operation, fragment)
                        .hide(fragment);
            }

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.vp_bottom_operation_panel_tab_text);
            tab.setText(entry.getTitle());
            tabLayout.addTab(tab, false);
        }
        transaction.commitNowAllowingStateLoss();
        // Selecting tab 0 fires onTabSelected, which shows the masterplate fragment and sets
        // currentFragment.
        tabLayout.selectTab(tabLayout.getTabAt(0));

        if (locked) {
            lock();
        } else {
            unlock();
        }

        this.locked = locked;

        initialized = true;
    }



    public void setStateListener(PanelStateListener stateListener)
    {
        this.stateListener = stateListener;
    }

    public void setCloseListener(PanelCloseListener closeListener)
    {
        this.closeListener = closeListener;
    }

    /**
     * These setters and the two getters below use fragments created in initData, so initData must
     * have run first.
     */
    public void setDurations(long composingTime, long masterplateTime)
    {
        composingFragment.e70(composingTime);
        masterplateFragment.s70(masterplateTime);
    }

    public long getComposingId()
    {
        return composingFragment.c70();
    }

    public long getMasterplateId()
    {
        return masterplateFragment.j70();
    }

    /**
     * Reapplies the layout even when the state does not change, then passes the state listener
     * this.folded, which fold or unfold has just updated. A locked panel neither changes nor
     * reports.
     */
    public void setFolded(boolean folded)
    {
        if (locked) {
            return;
        }

        if (folded) {
            fold();
        } else {
            unfold();
        }

        if (stateListener != null) {
            stateListener.onStateChanged(this.folded);
        }
    }

    /**
     * Locked mode replaces the fold toggle with the close button; unlock does the reverse.
     */
    private void lock()
    {
        togglePanel.setVisibility(View.GONE);
        closeView.setVisibility(View.VISIBLE);
    }

    private void unlock()
    {
        togglePanel.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.GONE);
    }

    private void onCloseClicked(View v)
    {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private static void onRootClicked(View v)
    {
        // do nothing
    }

    private void toggleFold()
    {
        setFolded(!folded);
    }

    private void fold()
    {
        applyLayoutState(R.layout.fragment_vp_bottom_operation_panel_fold);

        toggleText.setText(R.string.to_expand_hint);
        toggleIcon.setImageResource(R.drawable.ui_article_musiclibrary_icon_open_nor);

        folded = true;
    }

    private void unfold()
    {
        applyLayoutState(R.layout.fragment_vp_bottom_operation_panel_unfold);

        toggleText.setText(R.string.to_shrink_hint);
        toggleIcon.setImageResource(R.drawable.ui_article_musiclibrary_icon_putaway_nor);

        folded = false;
    }

    /**
     * applyTo matches constraints to views by id, so both layout files need the same ids as the
     * inflated one; starting the delayed transition first animates views from their old to their
     * new positions.
     */
    private void applyLayoutState(int layoutRes)
    {
        ConstraintSet set = new ConstraintSet();
        set.load(getContext(), layoutRes);
        TransitionManager.beginDelayedTransition(panelRoot);
        set.applyTo(panelRoot);
    }

    private void onTabBadgeChanged(int position, boolean show) {
        setTabBadgeVisible(position, show);
    }

    /**
     * Does nothing if the tab, its custom view or the badge view is missing, e.g. for a position
     * past the last tab.
     */
    private void setTabBadgeVisible(int position, boolean show)
    {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab == null) {
            return;
        }

        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }

        View badge = tabView.findViewById(R.id.view_badge);
        if (badge == null) {
            return;
        }

        badge.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Pairs one tab's fragment and title; optional entries are skipped by the add in initData and
     * added on first selection.
     */
    private static class TabEntry
    {

        @NonNull
        private final Fragment fragment;

        @NonNull
        private final String title;

        private final boolean optional;

        private TabEntry(@NonNull Fragment fragment, @NonNull String title, boolean optional)
        {
            this.fragment = fragment;
            this.title = title;
            this.optional = optional;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }

        public boolean isOptional() {
            return optional;
        }

    }

    /**
     * Receives the new folded value after each setFolded call that is not ignored.
     */
    public interface PanelStateListener
    {

        void onStateChanged(boolean folded);

    }

    /**
     * Called when the close button, shown only in locked mode, is clicked.
     */
    public interface PanelCloseListener
    {

        void onClose();

    }

}
