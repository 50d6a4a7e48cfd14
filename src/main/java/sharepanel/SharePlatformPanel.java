package sharepanel;

import com.vv51.mvbox.open_api.OpenAPIType;

/** The share panel's platforms. */
public final class SharePlatformPanel {

    private SharePlatformPanel() {
    }

    /**
     * One platform of the panel: its icon and name, the platform it shares to, and the platform
     * it is counted under in the statistics (WeChat shared as a mini program counts as WeChat).
     */
    public static class PlatformViewItem {
        private int iconRes;
        private final int nameRes;
        private final OpenAPIType openAPIType;
        private final OpenAPIType statOpenAPIType;

        public PlatformViewItem(int iconRes, int nameRes, OpenAPIType openAPIType, OpenAPIType statOpenAPIType) {
            this.iconRes = iconRes;
            this.nameRes = nameRes;
            this.openAPIType = openAPIType;
            this.statOpenAPIType = statOpenAPIType;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconResId(int iconRes) {
            this.iconRes = iconRes;
        }

        public int getNameRes() {
            return nameRes;
        }

        public OpenAPIType getOpenAPIType() {
            return openAPIType;
        }

        public OpenAPIType getStatOpenAPIType() {
            return statOpenAPIType;
        }
    }
}
