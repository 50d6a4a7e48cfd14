/*
 * Backs the screen for creating or editing an article album, filling in the article-specific
 * images, texts, page name and list handling for the shared album-create base screen. One article
 * list is the shared state. The adapter renders it, the add and sort screens receive it, and it is
 * turned into the id list that is handed back. Edit info loaded into the screen, results from the
 * add screen and results from the sort screen all rewrite this list. After each change, the sort
 * button, the count text and the adapter are refreshed.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.articleadd.ArticleAddActivity;
import com.vv51.mvbox.productionalbum.articleadd.ArticleWrapBean;
import com.vv51.mvbox.productionalbum.create.adapter.ArticleAdapter;
import com.vv51.mvbox.productionalbum.create.bean.AlbumEditInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Collection;

public class ArticleAlbumCreateActivity extends BaseAlbumCreateActivity {
    /**
     * The list is only ever changed in place with clear and addAll, so the adapter built in
     * initAdapter keeps showing the same instance.
     */
    private final ArrayList<ArticleWrapBean> articles = new ArrayList<>();

    @Override
    protected boolean isFromDetail() {
        // Only a fromType of 4 counts as coming from the detail page.
        return fromType == 4;
    }

    @Override
    public int getAddImageResId() {
        return R.drawable.ui_album_icon_addarticle_nor;
    }

    @Override
    public void setDefaultImages(BaseSimpleDrawee originalDrawee, BaseSimpleDrawee coverDrawee) {
        // The original image is cleared with an empty URI, while the cover gets the default
        // article-album drawable from local resources.
        originalDrawee.setImageURI(Uri.EMPTY);
        FrescoImageLoader.loadLocalImage(coverDrawee, R.drawable.ui_album_default_articlealbum_nor);
    }

    @Override
    public int getAddTextResId() {
        return R.string.album_article_add_text;
    }

    @Override
    public int getIntroHintResId() {
        return R.string.album_article_edit_introduce_hint_text;
    }

    @Override
    public String pageName() {
        return "essayalbumcreate";
    }

    @Override
    public void openPicker() {
        openArticleAdd();
    }

    @Override
    public void openSortPanel() {
        ProductionAlbumSortActivity.startArticleSort(this, articles);
    }

    @Override
    public ArrayList<String> getSongIdList() {
        // Ids follow the current list order, so any order set on the sort screen carries into the
        // returned ids.
        return collectArticleIds();
    }

    @Override
    public String getCountText() {
        // The count resource is formatted with the list size, so a list of 3 articles shows the
        // count text with 3.
        return StringFormatUtil.format(ResourceUtil.getString(R.string.album_article_count_text), articles.size());
    }

    @Override
    public boolean isSortVisible() {
        // An empty list hides the sort button.
        return articles.size() > 0;
    }

    @Override
    public void initPresenter() {
        // The adapter must be created first, because initAdapter is what assigns songAdapter
        // before it is attached below.
        initAdapter();
        songRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        songRecyclerView.setAdapter(songAdapter);
    }

    @Override
    public void fillAlbumInfo(AlbumEditInfo info) {
        if (info == null) {
            return;
        }
        // A null info returns early, leaving the list and the sort button visibility unchanged.
        addEditInfoArticles(info);
    }

    public void refreshAfterChange() {
        // The sort button, the count text and the list view are all refreshed from the list as it
        // now stands.
        setSortVisible(isSortVisible());
        updateCountText();
        notifyAdapterChanged();
    }

    @Override
    public void onPhotoPicked(Intent pickedIntent) {
        // The intent passed here is read as the result of the sort screen.
        applySortResult(pickedIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Articles returned from the article add screen replace the current list
        if (requestCode == 20 && resultCode == 21 && data != null) {
            Collection<ArticleWrapBean> list = (Collection<ArticleWrapBean>) data.getSerializableExtra("data_list");
            if (list != null) {
                // Clearing before addAll replaces the list instead of appending to it, so 2
                // returned articles over 5 existing ones leave 2.
                articles.clear();
                articles.addAll(list);
                refreshAfterChange();
            }
        }
    }

    private void openArticleAdd() {
        ArticleAddActivity.startAddArticle(this, articles);
    }

    private void initAdapter() {
        ArticleAdapter articleAdapter = new ArticleAdapter(this, articles);
        songAdapter = articleAdapter;
        articleAdapter.setCallback(tagSelectCallback);
    }

    private void addEditInfoArticles(AlbumEditInfo info) {
        if (info.getArticles() != null) {
            // The loaded articles are appended, so filling info twice would list them twice.
            articles.addAll(info.getArticles());
        }
        // The sort button is shown only when at least one article exists.
        setSortVisible(articles.size() > 0);
    }

    private void applySortResult(Intent pickedIntent) {
        if (pickedIntent != null) {
            ArrayList<ArticleWrapBean> list = (ArrayList<ArticleWrapBean>) pickedIntent.getSerializableExtra("album_sort_list_return");
            if (list != null) {
                articles.clear();
                articles.addAll(list);
            }
            // isEditMode is set whenever the intent is non-null, even when no list came back, and
            // it is false when the flag is absent.
            isEditMode = pickedIntent.getBooleanExtra("album_work_is_sorted", false);
            ((ArticleAdapter) songAdapter).updateData(articles);
        }
    }

    private ArrayList<String> collectArticleIds() {
        ArrayList<String> articleIds = new ArrayList<>();
        // An empty list yields an empty id list, never null.
        if (articles.size() > 0) {
            for (ArticleWrapBean bean : articles) {
                articleIds.add(bean.getArticleId());
            }
        }
        return articleIds;
    }
}
