package topicpresenter;

import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.chatroom.topic.list.OnTopicListListener;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayDeque;
import java.util.Deque;

import logging.Logger;
import topicview.TopicSquarePageView;

/**
 * The topic square's pages as a back stack: the topic types, a type's topic list, a topic's
 * detail, each with its title. The screen opens on a topic's detail when given a topic id, on a
 * type's list when given a type id, else on the types; back returns to the page before, and from
 * the first page closes the screen. The pages themselves (the fragments this presenter would put in
 * through the fragment manager) are not in the tree, so only the titles and the navigation are
 * kept; the listener is handed to them when they are.
 */
public class TopicSquarePresenterImpl implements TopicSquarePresenter {
    static final int PAGE_TYPES = 0;
    static final int PAGE_LIST = 1;
    static final int PAGE_DETAIL = 2;

    private final Logger log = Logger.createLogger(getClass());
    private final TopicSquarePageView view;
    private final FragmentManager fragmentManager;
    private final int fromType;
    private final long topicId;
    private final String location;
    private final Deque<Integer> pages = new ArrayDeque<>();
    private final Deque<String> titles = new ArrayDeque<>();
    private long topicTypeId;
    private int jumpType;
    private String titleName;
    private OnTopicListListener listener;

    public TopicSquarePresenterImpl(TopicSquarePageView view, FragmentManager fragmentManager, int fromType,
                                    long topicId, long topicTypeId, String location) {
        this.view = view;
        this.fragmentManager = fragmentManager;
        this.fromType = fromType;
        this.topicId = topicId;
        this.topicTypeId = topicTypeId;
        this.location = location;
    }

    @Override
    public void start() {
        if (topicId > 0) {
            showTopicDetail(topicId);
        } else if (topicTypeId > 0) {
            showPage(PAGE_LIST, topicTypeId, titleName != null ? titleName : ResourceUtil.getString(R.string.ck_topic_square));
        } else {
            showPage(PAGE_TYPES, 0, ResourceUtil.getString(R.string.ck_topic_square));
        }
    }

    @Override
    public void setOnTopicListListener(OnTopicListListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTopicTypeId(long topicTypeId) {
        this.topicTypeId = topicTypeId;
        showPage(PAGE_LIST, topicTypeId, null);
    }

    @Override
    public void setTitleName(String titleName) {
        this.titleName = titleName;
        if (!titles.isEmpty()) {
            titles.pop();
            titles.push(titleName);
            view.setTitle(titleName);
        }
    }

    @Override
    public void showTopicDetail(long topicId) {
        showPage(PAGE_DETAIL, topicId, ResourceUtil.getString(R.string.ck_topic_page_topic_detail));
    }

    @Override
    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    @Override
    public void goBack() {
        pages.poll();
        titles.poll();
        if (pages.isEmpty()) {
            view.finishActivity();
            return;
        }
        view.setTitle(titles.peek());
        view.setSlideEnabled(pages.size() == 1);
    }

    private void showPage(int page, long id, String title) {
        log.info("showPage " + page + " id=" + id + " fromType=" + fromType + " jumpType=" + jumpType
                + " location=" + location + " (the page is not in the tree)");
        pages.push(page);
        titles.push(title == null ? "" : title);
        if (title != null) {
            view.setTitle(title);
        }
        view.setSlideEnabled(pages.size() == 1);
    }
}
