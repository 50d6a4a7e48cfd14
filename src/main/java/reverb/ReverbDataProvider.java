package reverb;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The reverb effects and equalizer presets the screens offer. The reverbs are the record tune
 * dialog's music effects under its codes (0 default, 1 live, 2 gig, 3 in-room, 4 studio, 5 club);
 * their starting strength 50 is a guess. Which equalizer presets the app ships is not in the
 * tree: the list holds only the user's own setting.
 */
public class ReverbDataProvider {

    public static List<ReverbItem> getReverbItems() {
        List<ReverbItem> items = new ArrayList<>();
        items.add(new ReverbItem(0, ResourceUtil.getString(R.string.reverb_default_p08), 50));
        items.add(new ReverbItem(1, ResourceUtil.getString(R.string.reverb_live_p08), 50));
        items.add(new ReverbItem(2, ResourceUtil.getString(R.string.reverb_gig_p08), 50));
        items.add(new ReverbItem(3, ResourceUtil.getString(R.string.record_in_room), 50));
        items.add(new ReverbItem(4, ResourceUtil.getString(R.string.reverb_studio_p08), 50));
        items.add(new ReverbItem(5, ResourceUtil.getString(R.string.reverb_club_p08), 50));
        return items;
    }

    public static List<ReverbItem> getEqualizers() {
        List<ReverbItem> items = new ArrayList<>();
        items.add(new CustomReverbItem(0, ResourceUtil.getString(R.string.equalizer_custom_p08), 0));
        return items;
    }
}
