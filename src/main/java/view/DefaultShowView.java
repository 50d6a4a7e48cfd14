package view;

/** The K-room screen when none is set: nothing is open or shown, and calls do nothing. */
public class DefaultShowView implements ShowView {

    private static final DefaultShowView INSTANCE = new DefaultShowView();

    public static DefaultShowView getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public void setPlayerShowing(boolean showing) {
    }

    @Override
    public void prepareEnterOtherRoom() {
    }

    @Override
    public boolean isShowLyric() {
        return false;
    }

    @Override
    public void setAnchorImage(String imageUrl) {
    }
}
