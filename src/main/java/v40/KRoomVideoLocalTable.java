package v40;

import com.vv51.mvbox.pullnew.PullNewQrActivity;

/** The QR code of the activity page the web page handed over (its "activityUrl"). */
public class KRoomVideoLocalTable extends CareGroupTable {

    @Override
    protected String getQrContent() {
        return getArguments() == null ? null : getArguments().getString(PullNewQrActivity.EXTRA_ACTIVITY_URL);
    }
}
