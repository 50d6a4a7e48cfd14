/*
 * Screen where the user picks articles (add type 1) or short videos (add type 2) to add to an
 * album, shown as two tabs backed by DownloadDao fragments. A caller starts it through
 * startAddArticle or startAddSmallVideo with the items already in the album. readIntentData marks
 * those items added and indexes their ids, then initView and setupViewPager build the tabs.
 * Fragments read and change the shared list and id maps through the AlbumItemHost methods. Back
 * drops items flagged newAdd and finishes with no result, while done or add returns the whole list
 * with result code 21.
 */
package com.vv51.mvbox.productionalbum.articleadd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import albumadapter.AlbumSquareAdapter;
import albumevent.EventListener;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@StatusBarStyle(
        isDark = true,
        needOffsetId = "works_item_head",
        type = StatusBarType.PIC)
public class ArticleAddActivity extends BaseFragmentActivity implements View.OnClickListener, AlbumItemHost {

    private ImageView backIcon;
    private TextView titleText;
    private RelativeLayout myArticleLayout;
    private TextView myArticleText;
    private ImageView myArticleIcon;
    private RelativeLayout collectionLayout;
    private TextView collectionText;
    private ImageView collectionIcon;
    private ViewPager viewPager;

    private TextView rightText;
    private Button addButton;
    // 1: 文章, 2: 短视频
    private int addType;
    /**
     * Holds the items passed in by the caller plus those added here. It is returned to the caller
     * on done and pruned of newAdd items on back.
     */
    private final List<AlbumItem> articleList = new ArrayList<>();
    /**
     * Keyed by parsed long ids and handed out by reference through getSelectedIds, so host
     * callbacks and fragments change this very map.
     */
    private final LongSparseArray<Boolean> selectedMap = new LongSparseArray<>();
    /**
     * Ids of items already in the album when the screen opened, filled in readIntentData from each
     * item's getSelectId.
     */
    private final LongSparseArray<Boolean> addedMap = new LongSparseArray<>();


    /**
     * Parallel lists: index 0 is the own-items tab and index 1 the collection tab, matching the
     * page positions used in onPageChanged and onClick.
     */
    private final List<String> tabTitles = new ArrayList<>();
    private final List<BaseFragment> tabFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance closes at once instead of rebuilding, because readIntentData is the
        // only source of this screen's state. This check must come before setContentView and the
        // view lookups.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.fragment_article_add_album_layout);
        // readIntentData must run before initView, which reads addType to pick the title and tab
        // texts.
        readIntentData();
        initView();
    }

    private void setupViewPager() {
        // Both tabs get the same add type; the last argument, 1 or 2, is what tells them apart.
        tabFragments.add(DownloadDao.newInstance(this, addType, 1));
        tabFragments.add(DownloadDao.newInstance(this, addType, 2));

        // Any add type other than 1 takes the short-video texts, including the 0 left when there
        // is no intent.
        if (addType == 1) {
            tabTitles.add(getResources().getString(R.string.works_album_add_article));
        } else {
            tabTitles.add(getResources().getString(R.string.album_svideo_my_text));
            myArticleText.setText(getResources().getString(R.string.album_svideo_my_text));
        }
        tabTitles.add(getResources().getString(R.string.my_item_keep));
        AlbumSquareAdapter adapter = new AlbumSquareAdapter(getSupportFragmentManager());
        adapter.setData(tabFragments, tabTitles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is added after setCurrentItem(0), so that call never reaches it. This
        // explicit call styles the first tab and tells its fragment it is shown.
        onPageChanged(0);
    }

    /**
     * Tells the fragment on the current page that it is visible and ignores out-of-range
     * positions. The cast relies on every tab coming from DownloadDao.newInstance.
     */
    private void notifyCurrentFragment() {
        int position = viewPager.getCurrentItem();
        if (position < 0 || position >= tabFragments.size()) {
            return;
        }
        DownloadDao fragment = (DownloadDao) tabFragments.get(position);
        fragment.onPageShown();
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.tv_title);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        viewPager = (ViewPager) findViewById(R.id.vp_article_album_addarticle);
        myArticleLayout = (RelativeLayout) findViewById(R.id.rl_article_album_myarticle);
        myArticleText = (TextView) findViewById(R.id.tv_article_album_myarticle);
        myArticleIcon = (ImageView) findViewById(R.id.iv_article_album_myarticle);
        collectionLayout = (RelativeLayout) findViewById(R.id.rl_article_album_collection);
        collectionText = (TextView) findViewById(R.id.tv_article_album_collection);
        collectionIcon = (ImageView) findViewById(R.id.iv_article_album_collection);
        rightText = (TextView) findViewById(R.id.tv_head_right);
        addButton = (Button) findViewById(R.id.tv_add_article);

        if (addType == 1) {
            titleText.setText(ResourceUtil.getString(R.string.album_article_add_text));
        } else {
            titleText.setText(ResourceUtil.getString(R.string.album_svideo_add_text));
        }
        titleText.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.VISIBLE);
        rightText.setText(ResourceUtil.getString(R.string.login_complete));
        myArticleLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        rightText.setOnClickListener(this);
        addButton.setOnClickListener(this);
        setupViewPager();
    }

    /**
     * Only positions 0 and 1 restyle the tab headers; the current fragment is notified for any
     * position.
     */
    private void onPageChanged(int i) {
        if (i == 0) {
            updateMyArticleTab(true);
            updateCollectionTab(false);
        } else if (i == 1) {
            updateMyArticleTab(false);
            updateCollectionTab(true);
        }
        notifyCurrentFragment();
    }

    /**
     * When selected, the add button is hidden if the pager still shows page 0 and shown otherwise;
     * when deselected, the button is shown. Example: swiping to page 1 calls this with true while
     * the current item is already 1, so the button stays or becomes visible.
     */
    private void updateCollectionTab(boolean select) {
        collectionText.getPaint().setFakeBoldText(select);
        if (select) {
            collectionText.setTextColor(getResources().getColor(R.color.ffe65048));
            collectionIcon.setVisibility(View.VISIBLE);
            if (viewPager.getCurrentItem() == 0) {
                if (addButton.getVisibility() == View.VISIBLE) {
                    addButton.setVisibility(View.GONE);
                }
            } else {
                if (addButton.getVisibility() == View.GONE) {
                    addButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            collectionText.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
            collectionIcon.setVisibility(View.GONE);
            if (addButton.getVisibility() == View.GONE) {
                addButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateMyArticleTab(boolean select) {
        myArticleText.getPaint().setFakeBoldText(select);
        if (select) {
            myArticleText.setTextColor(getResources().getColor(R.color.ffe65048));
            myArticleIcon.setVisibility(View.VISIBLE);
        } else {
            myArticleText.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
            myArticleIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the items flagged newAdd on this screen. Items from the intent had newAdd cleared in
     * readIntentData, so they stay.
     */
    private void removeNewAdded() {
        Iterator<AlbumItem> iterator = articleList.iterator();
        while (iterator.hasNext()) {
            AlbumItem item = iterator.next();
            if (item.isNewAdd()) {
                iterator.remove();
            }
        }
    }


    /**
     * Uses request code 20 and add type 1. The list travels as a Serializable extra under
     * data_list and is read back by readIntentData.
     */
    public static void startAddArticle(Activity activity, ArrayList<? extends AlbumItem> list) {
        Intent intent = new Intent(activity, ArticleAddActivity.class);
        intent.putExtra("data_list", list);
        intent.putExtra("add_type", 1);
        activity.startActivityForResult(intent, 20);
    }

    /**
     * Same as startAddArticle but with add type 2 for short videos.
     */
    public static void startAddSmallVideo(Activity activity, ArrayList<? extends AlbumItem> list) {
        Intent intent = new Intent(activity, ArticleAddActivity.class);
        intent.putExtra("data_list", list);
        intent.putExtra("add_type", 2);
        activity.startActivityForResult(intent, 20);
    }


    /**
     * A missing intent leaves addType at 0 and the list empty. Each id is parsed with
     * Long.parseLong, so a non-numeric select id throws NumberFormatException here.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        addType = intent.getIntExtra("add_type", 1);
        ArrayList<AlbumItem> list = (ArrayList<AlbumItem>) intent.getSerializableExtra("data_list");
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                AlbumItem albumItem = list.get(i);
                albumItem.setAdded(true);
                albumItem.setNewAdd(false);
                addedMap.put(Long.parseLong(albumItem.getSelectId()), true);

            }
            // The list is replaced only when data_list is present.
            articleList.clear();
            articleList.addAll(list);
        }
    }

    /**
     * Returns the live map itself, so changes made by callers show up in this activity.
     */
    @Override
    public LongSparseArray<Boolean> getSelectedIds() {
        return selectedMap;
    }

    @Override
    public LongSparseArray<Boolean> getAddedIds() {
        return addedMap;
    }

    @Override
    public int getSourceType() {
        return AlbumItemUtils.getSourceType(this);
    }

    /**
     * Delegates the check-change rules to AlbumItemUtils with this activity as host.
     */
    @Override
    public void onItemCheckChanged(AlbumItem item, boolean checked, int totalAllowSelectCount, int initialSelectCount, EventListener listener) {
        AlbumItemUtils.handleCheckChanged(this, item, checked, totalAllowSelectCount, initialSelectCount, listener);
    }


    /**
     * Page 0 enables the add button and page 1 disables it; any other index leaves it as it is.
     */
    @Override
    public void updateAddButtonState(int tabIndex) {
        switch (tabIndex) {
            case 0:
                addButton.setEnabled(true);
                break;
            case 1:
                addButton.setEnabled(false);
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    @Override
    public List<AlbumItem> getItems() {
        return articleList;
    }

    @Override
    public Map<Long, AlbumItem> getItemMapById() {
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Header taps only switch pages; the pager listener then runs onPageChanged.
        if (id == R.id.rl_article_album_myarticle) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.rl_article_album_collection) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.iv_back) {
            // Back drops this screen's newly added items first and sets no result, so the caller
            // gets no data_list.
            removeNewAdded();
            finish();
        } else if (id == R.id.tv_head_right || id == R.id.tv_add_article) {
            // Done and add both hand back the whole articleList, prior items included, under
            // data_list with result code 21.
            Intent intent = new Intent();
            intent.putExtra("data_list", (ArrayList<AlbumItem>) articleList);
            setResult(21, intent);
            finish();
        }
    }

    /**
     * @return 当前页面的统计id
     */
    @Override
    public String pageName() {
        return "mineessay";
    }

}
