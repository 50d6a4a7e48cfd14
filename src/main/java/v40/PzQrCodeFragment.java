package v40;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.util.Const;

/** The user's own QR code: the link to the logged-in user's space, shared by that user. */
public class PzQrCodeFragment extends CareGroupTable {

    /** The QRcodeType of a space shared as a QR code. */
    private static final int QR_CODE_SHARE_TYPE = 1;

    @Override
    protected String getQrContent() {
        String userId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class)
                .getStringLoginAccountID();
        return StringFormatUtil.format(Const.zoneShareUrl, userId, QR_CODE_SHARE_TYPE, userId);
    }
}
