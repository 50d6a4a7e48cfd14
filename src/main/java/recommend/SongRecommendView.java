package recommend;

import com.vv51.mvbox.svideo.audio.datas.MusicInfo;

/** A page that shows one short video music fetched by its source. */
public interface SongRecommendView {
    void setPresenter(SongRecommendPresenterImpl presenter);

    /** The request ended (with or without the music). */
    void onPageLoaded();

    void onSongInfoLoaded(MusicInfo musicInfo);
}
