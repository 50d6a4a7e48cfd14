package albumcreate;

import android.view.View;

import com.vv51.mvbox.productionalbum.create.view.AlbumCreateTitleView;

/**
 * The title bar of the album create page: its back and create buttons (both variants) go to the
 * listener, and the scroll ratio fades the bar's background in and switches from the normal
 * variant to the black one past the middle.
 */
public class AlbumTitlePresenter {

    public interface Listener {
        void onBack();

        void onSubmit();
    }

    private final AlbumCreateTitleView titleView;
    private int fromType;
    private int albumType;
    private Listener listener;

    public AlbumTitlePresenter(AlbumCreateTitleView titleView) {
        this.titleView = titleView;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        View.OnClickListener back = v -> this.listener.onBack();
        View.OnClickListener submit = v -> this.listener.onSubmit();
        titleView.backButton.setOnClickListener(back);
        titleView.blackBackButton.setOnClickListener(back);
        titleView.createButton.setOnClickListener(submit);
        titleView.blackCreateButton.setOnClickListener(submit);
    }

    public void setScrollRatio(float ratio) {
        titleView.topHeadBg.setAlpha(ratio);
        boolean black = ratio >= 0.5f;
        int normal = black ? View.GONE : View.VISIBLE;
        int dark = black ? View.VISIBLE : View.GONE;
        titleView.backButton.setVisibility(normal);
        titleView.contentText.setVisibility(normal);
        titleView.createButton.setVisibility(normal);
        titleView.blackBackButton.setVisibility(dark);
        titleView.blackContentText.setVisibility(dark);
        titleView.blackCreateButton.setVisibility(dark);
        titleView.dividerView.setVisibility(ratio >= 1.0f ? View.VISIBLE : View.GONE);
    }
}
