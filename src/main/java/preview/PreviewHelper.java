package preview;

import com.meicam.sdk.NvsStreamingContext;

/** Readies the effects engine for the post preview page: stops whatever it plays. */
public class PreviewHelper {
    private static final PreviewHelper instance = new PreviewHelper();

    public static PreviewHelper getInstance() {
        return instance;
    }

    public void prepare() {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context != null) {
            context.stop();
        }
    }
}
