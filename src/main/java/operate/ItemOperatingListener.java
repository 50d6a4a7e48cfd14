package operate;

import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.pages.music.fragments.SVideoMusicCommonView;

/** What a music row's owner does with the row's buttons and its selection. */
public interface ItemOperatingListener {

    void onCut(MusicInfo musicInfo);

    void onUse(MusicInfo musicInfo);

    void onCollect(MusicInfo musicInfo);

    void onDelete(int position);

    /** Before the row marks itself selected. */
    void onPreSelect(MusicInfo musicInfo);

    void onItemSelected(SVideoMusicCommonView view, MusicInfo musicInfo);

    void onPositionSelected(int position);
}
