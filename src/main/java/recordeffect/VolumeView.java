package recordeffect;

/** The record screen's volume panel as its presenter sees it. */
public interface VolumeView {

    void setInitPlayBackState(boolean status);

    void setPresenter(VolumePresenter presenter);
}
