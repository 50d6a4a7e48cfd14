package remark;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * The remark names the user gave other users, keyed by user id as a string ("12" for user 12).
 * A user without a remark answers "" (or is left out of a map), and callers then show the
 * nickname. Loaded once when the main screen sets up its services.
 */
public final class RemarkService {

    private static final RemarkService INSTANCE = new RemarkService();

    private final Map<String, String> remarks = new ConcurrentHashMap<>();

    private RemarkService() {
    }

    public static RemarkService getInstance() {
        return INSTANCE;
    }

    /** Nothing is kept on the device between runs, so loading starts from no remarks. */
    public void load() {
        remarks.clear();
    }

    public String getRemark(String userId) {
        String remark = userId == null ? null : remarks.get(userId);
        return remark == null ? "" : remark;
    }

    public Observable<String> queryRemark(String userId) {
        return Observable.fromCallable(() -> getRemark(userId));
    }

    public Observable<String> getRemarkName(String userId) {
        return queryRemark(userId);
    }

    public Observable<Map<String, String>> queryRemarks(List<String> userIds) {
        return Observable.fromCallable(() -> {
            Map<String, String> found = new HashMap<>();
            if (userIds != null) {
                for (String userId : userIds) {
                    String remark = getRemark(userId);
                    if (!remark.isEmpty()) {
                        found.put(userId, remark);
                    }
                }
            }
            return found;
        });
    }

    public Observable<Map<String, String>> getRemarks(List<String> userIds) {
        return queryRemarks(userIds);
    }
}
