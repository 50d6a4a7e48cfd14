package a50;

import com.vv51.mvbox.R;
import com.vv51.mvbox.redpacketsend.OverlayPage;
import com.vv51.mvbox.util.ResourceUtil;

/** The room red packet's rules, laid over the send page. */
public class AnonymousRelationshipTable extends OverlayPage {

    public static AnonymousRelationshipTable newInstance() {
        return new AnonymousRelationshipTable();
    }

    @Override
    protected String getText() {
        return ResourceUtil.getString(R.string.room_red_packet_rules);
    }
}
