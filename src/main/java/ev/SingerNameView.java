package ev;

import android.app.Activity;

import com.vv51.mvbox.module.SingerInfo;

import java.io.File;
import java.util.List;

/** The music box's singer index page, as its presenters drive it. */
public interface SingerNameView {

    /** The listed singers whose name or pinyin holds the keyword. */
    List<SingerInfo> searchSingers(String keyword);

    void showSingers(List<SingerInfo> singerInfos);

    Activity getActivity();

    /** Where the singers' photos are kept. */
    File getExternalCacheDir();

    /** The singer category the page lists (its "msg" extra). */
    String getMessage();

    /** The page's title (its "tag" extra). */
    String getTag();
}
