package playeroptions;

/** Options of a video player core: whether its media requests go through the interceptor. */
public class PlayerOptions {

    private boolean useInterceptor = true;

    public PlayerOptions copy() {
        PlayerOptions options = new PlayerOptions();
        options.useInterceptor = useInterceptor;
        return options;
    }

    public boolean isUseInterceptor() {
        return useInterceptor;
    }

    public void setUseInterceptor(boolean useInterceptor) {
        this.useInterceptor = useInterceptor;
    }
}
