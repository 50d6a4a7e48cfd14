/*
 * Builds two statistics events and sends them through StatReporter3: a tab-style switch under the
 * tag "style_switch" and a page view under "page_view". Each factory returns a new builder whose
 * setters return it for chaining. submit reports the fields as they stand, so any field never set
 * goes out as false, null or 0.
 */
package report;

import com.vv51.mvbox.stat.StatReporter3;

/**
 * MainActivity's statistics events: the switch between the tab styles and the home page view.
 */
public final class ReportEvents {

    private ReportEvents() {
    }

    public static StyleSwitch styleSwitch() {
        return new StyleSwitch();
    }

    public static PageView pageView() {
        return new PageView();
    }

    public static final class StyleSwitch {
        private boolean tabPage;
        private boolean switched;

        public StyleSwitch setTabPage(boolean tabPage) {
            this.tabPage = tabPage;
            return this;
        }

        public StyleSwitch setSwitched(boolean switched) {
            this.switched = switched;
            return this;
        }

        public void submit() {
            // The two flags are passed in this order, tab page first and switched second.
            StatReporter3.forTag("style_switch").report(tabPage, switched);
        }
    }

    public static final class PageView {
        private String page;
        private int permissionGranted;

        public PageView setPage(String page) {
            this.page = page;
            return this;
        }

        public PageView setPermissionGranted(int permissionGranted) {
            this.permissionGranted = permissionGranted;
            return this;
        }

        public void submit() {
            StatReporter3.forTag("page_view").report(page, permissionGranted);
        }
    }
}
