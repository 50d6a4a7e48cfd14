/*
 * Tests the list page base class through a small subclass whose load-state callback does nothing
 * and whose view model cannot be created, so only the view set-up and build steps run. Set-up
 * gives the page a root frame, a refresh layout and a recycler view made from a bare activity,
 * then calls doSetupView2. The test feeds doBuild2 two first-load states with no data. After each
 * it checks that the adapter holds one row: an empty row first, then an error row in its place.
 */
package com.mirato.tg.personal.listpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv51.base.mvi.BaseViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import listitem.EmptyItem;
import listitem.ErrorItem;

/** The personal space's list page: what the list shows after a first load that came back empty or failed. */
@RunWith(RobolectricTestRunner.class)
public class ListPageUIElementTest {

    /**
     * createViewModel throws, so any path of the base class that builds the view model would fail
     * the test.
     */
    private static class Page extends ListPageUIElement<ListPageUIState> {
        Page(View root) {
            super(Collections.emptyList(), ViewModelStore::new, root, Collections.emptyMap());
        }

        @Override
        public void updateLoadState(ListPageUIState.InitLoadState initLoadState, ListPageUIState.LoadMoreState loadMoreState) {
        }

        @Override
        public BaseViewModel<ListPageUIState> createViewModel(Map<String, ?> paramsMap) {
            throw new UnsupportedOperationException();
        }
    }

    private Page page;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        page = new Page(root);
        // The refresh layout and recycler view must be set before doSetupView2, which is given the
        // same root.
        page.setRefreshLayout(new SmartRefreshLayout(activity));
        page.setRecyclerView(new RecyclerView(activity));
        page.doSetupView2(root);
    }

    /**
     * Builds a state whose first load ended in the given way, with loading more complete, data set
     * and an empty list; the two booleans and the null are passed as they stand.
     */
    private static ListPageUIState firstLoad(ListPageUIState.InitLoadState initLoadState) {
        return new ListPageUIState(initLoadState, ListPageUIState.LoadMoreState.LOAD_MORE_COMPLETE,
                ListPageUIState.DataShowState.SET, Collections.emptyList(), true, false, null);
    }

    @Test
    public void emptyOrFailedFirstLoadShowsItsRow() {
        page.doBuild2(firstLoad(ListPageUIState.InitLoadState.INIT_LOAD_EMPTY));
        // With no data, the single adapter item can only be the row the page added for the load
        // state.
        assertEquals(1, page.getRecyclerView().getAdapter().getItemCount());
        assertTrue(page.getDataList().get(0) instanceof EmptyItem);

        page.doBuild2(firstLoad(ListPageUIState.InitLoadState.INIT_LOAD_ERROR));
        assertEquals(1, page.getRecyclerView().getAdapter().getItemCount());
        assertTrue(page.getDataList().get(0) instanceof ErrorItem);
    }
}
