package y40;

import com.vv51.mvbox.R;
import com.vv51.mvbox.redpacketsend.OverlayPage;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * The user's room red packet records, laid over the send page. The records request is not in the
 * program, so the page says there are none.
 */
public class CareGroupTable extends OverlayPage {

    public static CareGroupTable newInstance() {
        return new CareGroupTable();
    }

    @Override
    protected String getText() {
        return ResourceUtil.getString(R.string.room_red_packet_no_record);
    }
}
