package gold;

/** The coin reward shown over a video: it counts while the video plays. */
public interface GoldContainer {

    void onVideoPlay();

    void onVideoPause();
}
