/*
 * Opens the add page for an album that already holds article 11. The test takes the pager's first
 * page and hands it articles 11 and 12, then lays out the rows and checks that 11 is checked and
 * 12 is not. It checks 12 and taps the add control. The result must list both articles, the
 * album's one first and then the new one, flagged as newly added.
 */
package com.vv51.mvbox.productionalbum.articleadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.ArticleListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import albumadapter.AlbumSquareAdapter;

/** An article album's add page: the album's articles show checked, a checked one is handed back with them. */
@RunWith(RobolectricTestRunner.class)
public class ArticleAddActivityTest {

    /**
     * Builds an article with the given id and the title "Article " plus the id; for example, 12
     * gives "Article 12".
     */
    private static ArticleListBean info(int id) {
        ArticleListBean info = new ArticleListBean();
        info.setArticleId(id);
        info.setArticleTitle("Article " + id);
        return info;
    }

    @Test
    public void checkedArticleIsHandedBackWithTheAlbumsOnes() {
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ArticleWrapBean> inAlbum = new ArrayList<>();
        ArticleWrapBean kept = new ArticleWrapBean(0);
        kept.setArticleInfo(info(11));
        inAlbum.add(kept);
        ArticleAddActivity.startAddArticle(album, inAlbum);
        // startAddArticle starts the page for a result, so the intent comes from
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(album).getNextStartedActivityForResult().intent;

        ArticleAddActivity page = Robolectric.buildActivity(ArticleAddActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = page.findViewById(R.id.vp_article_album_addarticle);
        // The pager's first page is taken from its adapter and given the articles directly, so no
        // server is involved.
        DownloadDao mine = (DownloadDao) ((AlbumSquareAdapter) pager.getAdapter()).getItem(0);
        List<ArticleListBean> articles = new ArrayList<>();
        articles.add(info(11));
        articles.add(info(12));
        mine.showArticles(articles);
        RecyclerView rows = (RecyclerView) mine.getView();
        // The list is measured and laid out so that view holders exist for positions 0 and 1.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Row 0 is article 11, which the album already holds, so it starts checked.
        assertTrue(((CheckBox) rows.findViewHolderForAdapterPosition(0).itemView).isChecked());
        CheckBox second = (CheckBox) rows.findViewHolderForAdapterPosition(1).itemView;
        assertFalse(second.isChecked());

        second.performClick();
        page.findViewById(R.id.tv_add_article).performClick();
        ShadowActivity shadow = shadowOf(page);
        assertEquals(21, shadow.getResultCode());
        // The extra comes back as a Serializable and is cast to the list type unchecked.
        List<AlbumItem> result = (List<AlbumItem>) shadow.getResultIntent().getSerializableExtra("data_list");
        assertEquals(2, result.size());
        // Ids come back as strings, so 11 becomes "11". The album's article comes first, followed
        // by the one checked here.
        assertEquals("11", result.get(0).getSelectId());
        assertEquals("12", result.get(1).getSelectId());
        assertTrue(result.get(1).isNewAdd());
    }
}
