package tm;

import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.WorksInfo;
import com.vv51.mvbox.selfview.pulltorefresh.OnFooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What the second-level discover page shares with its list ({@link DiscoverFragment}): the page,
 * the list's style and category, its pull listeners, and the rows loaded so far (works for style
 * 5, discover items otherwise) with the server's time of the last page.
 */
public class DiscoverState {

    public BaseFragmentActivity activity;
    public int style;
    public int categoryId;
    public OnHeaderRefreshListener<ListView> headerRefreshListener;
    public OnFooterRefreshListener<ListView> footerRefreshListener;
    public final List<WorksInfo> worksInfos = new ArrayList<>();
    public List<DiscoverItem> discoverItems = new ArrayList<>();
    public long currentTime;
}
