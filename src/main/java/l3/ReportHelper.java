package l3;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.dynamic.report.ReportMainActivity;

/**
 * The report page (ReportMainActivity) from a feed card's menu. The cards name no reported
 * object, so the page opens without one (id 0).
 */
public final class ReportHelper {

    private ReportHelper() {
    }

    public static void openReport(FragmentActivity activity) {
        if (activity instanceof BaseFragmentActivity) {
            ReportMainActivity.start8((BaseFragmentActivity) activity, 0);
        }
    }
}
