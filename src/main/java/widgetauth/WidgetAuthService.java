package widgetauth;

import com.vv51.mvbox.db2.module.WidgetAuthInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * The users' auth badges (WidgetAuthInfo by user id). The request that fetches them is not in the
 * tree, so every answer holds none: callers keep the auth types their rows already have.
 */
public class WidgetAuthService {

    private static final WidgetAuthService INSTANCE = new WidgetAuthService();

    public static WidgetAuthService getInstance() {
        return INSTANCE;
    }

    public Observable<BeautyShapeItem> queryAuths(String[] userIds) {
        return Observable.just(new BeautyShapeItem());
    }

    public Observable<BeautyShapeItem> queryAuth(String userId) {
        return queryAuths(new String[]{userId});
    }

    /** An answer: its return code (1000 success) and the auth infos by user id. */
    public static class BeautyShapeItem {
        private int retCode;
        private final Map<String, WidgetAuthInfo> authMap = new HashMap<>();

        public int getRetCode() {
            return retCode;
        }

        public Map<String, WidgetAuthInfo> getAuthMap() {
            return authMap;
        }
    }
}
