/*
 * Shows a vertical list of music categories that ClassificationPresenter loads into the
 * RecyclerView, and passes a choice made on a follow-up screen back to whoever opened it. onCreate
 * reads the session and project ids from the launch intent, looks up the views, and only then
 * builds the presenter, because the presenter is given the RecyclerView. Pull-to-refresh calls
 * reload with the same arguments as the first load, and load-more is turned off. Request code 1001
 * links start() with onActivityResult.
 */
package com.vv51.mvbox.svideo.pages.music.classification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import classificationlist.ClassificationPresenter;

@StatusBarStyle(
        type = StatusBarType.PIC,
        needOffsetId = {"classification_list_back_iv", "classification_icon_title_tv", "classification_list_srl"},
        isDark = true
)
public class ClassificationListActivity extends BaseFragmentActivity {

    private RecyclerView recyclerView;
    private ClassificationPresenter presenter;
    private ImageView backButton;
    private SmartRefreshLayout refreshLayout;

    private String sessionId;
    private String projectId;

    private void initData() {
        // The presenter takes the RecyclerView, so initView must run before this; onCreate keeps
        // that order.
        presenter = new ClassificationPresenter(this,recyclerView);
        presenter.setProjectId(projectId);
        presenter.setSessionId(sessionId);
        presenter.load(1,100);
    }

    private void initView() {
        recyclerView = findViewById(R.id.classification_list_recyclerview);
        backButton = findViewById(R.id.classification_list_back_iv);
        refreshLayout = findViewById(R.id.classification_list_srl);

        final LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        backButton.setOnClickListener(this::onBackClick);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    // The activity argument is used only as the Context for the intent. The fragment launches the
    // screen, so the result goes to that fragment's onActivityResult under request code 1001. The
    // two keys must match the ones onCreate reads.
    public static void start(final BaseFragmentActivity activity,String sessionId, String projectId,final BaseFragment fragment) {
        final Intent intent = new Intent(activity, ClassificationListActivity.class);
        intent.putExtra("sessionIdKey", sessionId);
        intent.putExtra("projectIdKey", projectId);
        fragment.startActivityForResult(intent, 1001);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRefresh(@NonNull RefreshLayout refreshlayout) {
        presenter.reload(1,100);
        // finishRefresh runs as soon as reload returns, not from a load callback, so the spinner
        // does not wait for new data.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the next screen is passed up with its data and this screen closes, so
        // the pick reaches the original caller in one step. Any other result marks this screen
        // cancelled but keeps it open, so the user can choose another category.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                setResult(RESULT_CANCELED, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of being rebuilt, so ids and presenter state
        // never need restoring.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            sessionId = intent.getStringExtra("sessionIdKey");
            projectId = intent.getStringExtra("projectIdKey");
        }
        setContentView(R.layout.activity_classification_list);
        initView();
        initData();
    }

    @Override
    public String pageName() {
        return "svmusictype";
    }

}
