package bc0;

/** A page that shows a loading overlay and short messages while its list loads. */
public interface LoadingView {

    void showLoading(boolean show);

    void showToast(int stringId);
}
