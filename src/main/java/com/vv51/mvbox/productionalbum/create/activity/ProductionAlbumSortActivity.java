/*
 * Shows a reorder-only list for one of three item kinds, chosen by the album_type extra: 2 for
 * articles, 3 for small videos, anything else for works. Each static start method sends the list
 * as a serializable extra and starts the page for a result with request code 100. createAdapter
 * builds the matching adapter, and attachTouchHelper binds drag handling to that same adapter.
 * Leaving by back or by tapping the title root always returns RESULT_OK with the list and the
 * adapter's isSorted() flag.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.productionalbum.create.adapter.ArticleSortAdapter;
import com.vv51.mvbox.productionalbum.create.adapter.SmallVideoSortAdapter;
import com.vv51.mvbox.productionalbum.create.adapter.WorksSortAdapter;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.R;

import java.util.ArrayList;

import itemdrag.ItemDragCallback;
import itemdrag.ItemDragListener;

public class ProductionAlbumSortActivity extends BaseFragmentActivity implements ItemDragListener {

    /**
     * Only one of worksList and itemsList is filled, depending on albumType.
     */
    private ArrayList<WorksInfoBean> worksList;
    private ArrayList<? extends AlbumItem> itemsList;
    private ItemTouchHelper touchHelper;
    /**
     * Only the adapter that matches albumType is created. buildResultIntent and attachTouchHelper
     * read that same one.
     */
    private WorksSortAdapter worksAdapter;
    private ArticleSortAdapter articleAdapter;
    private SmallVideoSortAdapter smallVideoAdapter;
    private int albumType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes immediately instead of rebuilding from the saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_production_album_sort);
        initIntent();
        initView();
    }

    @Override
    public String pageName() {
        return ProductionAlbumSortActivity.class.getSimpleName();
    }


    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 1, which takes the works branch.
            albumType = intent.getIntExtra("album_type", 1);
            if (albumType == 2 || albumType == 3) {
                itemsList = (ArrayList<? extends AlbumItem>) intent.getSerializableExtra("album_sort_list");
            } else {
                worksList = (ArrayList<WorksInfoBean>) intent.getSerializableExtra("album_sort_list");
            }
        }
    }

    private void initView() {
        // With neither list present, the page is left without an adapter or drag handling.
        if (worksList == null && itemsList == null) {
            return;
        }
        RelativeLayout rootview = findViewById(R.id.album_sort_title_back_rootview);
        RecyclerView recyclerView = findViewById(R.id.album_sort_list_layout);
        recyclerView.setHasFixedSize(true);
        // createAdapter also sets the typed adapter field, so it must run before attachTouchHelper
        // reads that field.
        recyclerView.setAdapter(createAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        attachTouchHelper(rootview, recyclerView);
    }

    private Intent buildResultIntent() {
        Intent intent = new Intent();
        // Branches the same way as createAdapter. Each case returns the list the adapter was built
        // on under album_sort_list_return, which the create pages read back.
        if (albumType == 2) {
            intent.putExtra("album_sort_list_return", itemsList);
            intent.putExtra("album_work_is_sorted", articleAdapter.isSorted());
        } else if (albumType == 3) {
            intent.putExtra("album_sort_list_return", itemsList);
            intent.putExtra("album_work_is_sorted", smallVideoAdapter.isSorted());
        } else {
            intent.putExtra("album_sort_list_return", worksList);
            intent.putExtra("album_work_is_sorted", worksAdapter.isSorted());
        }
        return intent;
    }

    /**
     * All three starters share request code 100; each caller knows which kind it sent.
     */
    public static void startArticleSort(Activity activity, ArrayList<? extends AlbumItem> list) {
        Intent intent = new Intent(activity, ProductionAlbumSortActivity.class);
        intent.putExtra("album_sort_list", list);
        intent.putExtra("album_type", 2);
        activity.startActivityForResult(intent, 100);
    }

    public static void startSmallVideoSort(Activity activity, ArrayList<? extends AlbumItem> list) {
        Intent intent = new Intent(activity, ProductionAlbumSortActivity.class);
        intent.putExtra("album_sort_list", list);
        intent.putExtra("album_type", 3);
        activity.startActivityForResult(intent, 100);
    }

    public static void startWorksSort(Activity activity, ArrayList<WorksInfoBean> list) {
        Intent intent = new Intent(activity, ProductionAlbumSortActivity.class);
        intent.putExtra("album_sort_list", list);
        intent.putExtra("album_type", 1);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * The typed fields are set here as well as being returned.
     */
    private RecyclerView.Adapter createAdapter() {
        RecyclerView.Adapter adapter;
        if (albumType == 2) {
            articleAdapter = new ArticleSortAdapter(itemsList, this);
            adapter = articleAdapter;
        } else if (albumType == 3) {
            smallVideoAdapter = new SmallVideoSortAdapter(itemsList, this);
            adapter = smallVideoAdapter;
        } else {
            worksAdapter = new WorksSortAdapter(worksList, this);
            adapter = worksAdapter;
        }
        return adapter;
    }

    private void attachTouchHelper(RelativeLayout rootview, RecyclerView recyclerView) {
        ItemDragCallback itemDragCallback;
        if (albumType == 2) {
            // Each callback wraps the adapter that createAdapter stored for the same type.
            itemDragCallback = new ItemDragCallback(articleAdapter);
        } else if (albumType == 3) {
            itemDragCallback = new ItemDragCallback(smallVideoAdapter);
        } else {
            itemDragCallback = new ItemDragCallback(worksAdapter);
        }

        touchHelper = new ItemTouchHelper(itemDragCallback);
        touchHelper.attachToRecyclerView(recyclerView);
        // Tapping the title root closes the page the same way back does.
        rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
    }

    private void finishWithResult() {
        // Always RESULT_OK, even when nothing moved; album_work_is_sorted carries whether the
        // order changed.
        setResult(RESULT_OK, buildResultIntent());
        finish();
    }

    @Override
    public void startDragging(RecyclerView.ViewHolder viewHolder) {
        // touchHelper exists only after initView has run all the way through attachTouchHelper.
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through finishWithResult, so the caller always receives the list.
        finishWithResult();
    }
}
