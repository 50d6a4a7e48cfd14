package topiclist;

import com.vv51.mvbox.repository.entities.TopicFullFirstListBean;
import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

/** The topic list screen, as its TopicListPresenter reports to it. */
public interface TopicListView {

    void setPresenter(TopicListPresenter presenter);

    void showLoading();

    /** The screen's tabs: the first-level classifies. */
    void showMenu(List<TopicFullFirstListBean> firstList);

    /** The tabs could not be had (rsp: the server's answer, null when none came). */
    void showError(Rsp rsp);
}
