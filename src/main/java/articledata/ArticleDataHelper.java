package articledata;

import java.util.List;

import articleheader.ArticleHeaderView;
import feed.ArticleItem;

/**
 * The edited channel lists of an article channel header, made consistent when an edit is
 * confirmed: a channel in both lists stays only among the shown ones, and a channel moved to the
 * "more" list is no longer selected.
 */
public class ArticleDataHelper {

    private final ArticleHeaderView view;

    public ArticleDataHelper(ArticleHeaderView view) {
        this.view = view;
    }

    public void updateItems(List<ArticleItem> items, List<ArticleItem> moreItems) {
        if (items == null || moreItems == null) {
            return;
        }
        moreItems.removeAll(items);
        for (ArticleItem item : moreItems) {
            item.setSelected(false);
        }
    }
}
