package platform;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalbemex.top.ad.bean.AdConfig;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Random;

/**
 * The ad config that the server sends (AdConfig, kept as JSON): which ad network and unit serve
 * an ad position of a page. A position the config doesn't name gets the platform "default" (no ad).
 */
public final class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private static final String KEY = "ad_config";

    private final Random random = new Random();

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public void saveAdConfig(Context context, String adConfig) {
        MMKV.defaultMMKV().encode(KEY, adConfig);
    }

    /** The page's platform for the ad position; of several, one picked by their rates. */
    public AdConfig.Platform getPlatform(String page, int position) {
        String json = MMKV.defaultMMKV().decodeString(KEY, null);
        AdConfig config = json == null || json.isEmpty() ? null : JSON.parseObject(json, AdConfig.class);
        if (config != null && config.getConfigInfoList() != null) {
            for (AdConfig.ConfigInfo info : config.getConfigInfoList()) {
                if (!page.equals(info.getPage()) || info.getAdUnitList() == null) {
                    continue;
                }
                for (AdConfig.AdUnit unit : info.getAdUnitList()) {
                    if (unit.getPosition() == position && unit.getPlatformList() != null
                            && !unit.getPlatformList().isEmpty()) {
                        return pick(unit.getPlatformList());
                    }
                }
            }
        }
        return new AdConfig.Platform("default");
    }

    private AdConfig.Platform pick(List<AdConfig.Platform> platforms) {
        int total = 0;
        for (AdConfig.Platform p : platforms) {
            total += Math.max(0, p.getRate());
        }
        if (total > 0) {
            int r = random.nextInt(total);
            for (AdConfig.Platform p : platforms) {
                r -= Math.max(0, p.getRate());
                if (r < 0) {
                    return p;
                }
            }
        }
        return platforms.get(0);
    }
}
