/*
 * Shows one page of recommended articles in a RecyclerView built in code, using the shared
 * item_find_work row layout. onCreateView builds the list and adapter and then starts the first
 * load; refresh replaces the whole article list with the response and redraws it. A tap on a row
 * opens that article in the web view activity with the read origin.
 */
package homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.ArticleListBean;
import com.vv51.mvbox.vpian.webView.NewVPWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The article (v-pian) page of the home pager: the recommended articles, each row its cover, title
 * and author; a tap opens the article.
 */
public class HomeDataTable extends PicsTable {
    /**
     * Only page 1 is ever requested, so the page lists at most this many articles.
     */
    private static final int PAGE_SIZE = 20;
    /** NewVPWebViewActivity's origin for an article opened to read (1001 is the preview). */
    private static final int ORIGIN_READ = 1002;
    private final Logger log = Logger.create(getClass());
    /**
     * The adapter's data; it is only changed on the main thread, where the responses are observed.
     */
    private final List<ArticleListBean> articles = new ArrayList<>();
    /**
     * Null until onCreateView runs; refresh uses it to tell whether the view exists yet.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and the
                // row needs no fields of its own.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_find_work, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ArticleListBean article = articles.get(position);
                View row = holder.itemView;
                ImageLoader2.loadImage((ImageContentView) row.findViewById(R.id.iv_find_work_cover), article.getCoverPic());
                ((TextView) row.findViewById(R.id.tv_find_work_name)).setText(article.getArticleTitle());
                ((TextView) row.findViewById(R.id.tv_find_user_name)).setText(article.getAuthor());
                // The listener is set again on every bind, so a recycled row opens the article it
                // shows now, not the one it was first bound to.
                row.setOnClickListener(v -> open(article));
            }

            @Override
            public int getItemCount() {
                return articles.size();
            }
        };
        list.setAdapter(adapter);
        // The adapter is set before this call, so the first load is not skipped by refresh's null
        // check.
        refresh(false);
        return list;
    }

    @Override
    public void refresh(boolean refreshWithHeader) {
        // A refresh that comes before the view exists is dropped; onCreateView will load the page
        // itself.
        if (adapter == null) {
            return;
        }
        getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getArticleRecommendList(1, PAGE_SIZE, 0, 0, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // Clearing first means a response without an article list leaves the page
                    // empty instead of keeping stale rows.
                    articles.clear();
                    if (rsp.getArticleList() != null) {
                        articles.addAll(rsp.getArticleList());
                    }
                    adapter.notifyDataSetChanged();
                }, e -> log.error(Logger.getStackTrace(e)));
    }

    private void open(ArticleListBean article) {
        // The extended id wins when it is not empty; otherwise the numeric id is used as text, so
        // an article with no extended id and id 42 opens "42".
        String id = TextUtils.isEmpty(article.getArticleIdExt()) ? String.valueOf(article.getArticleId()) : article.getArticleIdExt();
        // The hosting activity must be a BaseFragmentActivity, since requireActivity's result is
        // cast to it.
        NewVPWebViewActivity.start((BaseFragmentActivity) requireActivity(), ORIGIN_READ, id);
    }
}
