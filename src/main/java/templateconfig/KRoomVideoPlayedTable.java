package templateconfig;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

/** What the template detail page is opened with: the page's videos and the one tapped. */
public interface KRoomVideoPlayedTable {

    List<SmallVideoInfo> getVideoList();

    int getEnterIndex();
}
