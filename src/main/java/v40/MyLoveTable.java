package v40;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;

/** The QR code of the invite (pull-new) activity's page. */
public class MyLoveTable extends CareGroupTable {

    @Override
    protected String getQrContent() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class).getPullNewActivityUrl();
    }
}
