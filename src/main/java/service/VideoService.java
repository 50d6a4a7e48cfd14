package service;

import com.meicam.sdk.NvsStreamingContext;

/** The short video engine's asset packages: uninstall drops an installed effects package. */
public class VideoService {
    public void uninstall(String uuid) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context != null) {
            context.getAssetPackageManager().uninstallAssetPackage(uuid, 0);
        }
    }
}
