package ranking;

import com.vv51.mvbox.repository.entities.http.GlobalRankingListRsp;
import com.vv51.mvbox.repository.entities.http.RspSongBean;

/** One row of a global ranking list: a ranked song or a ranked musician. */
public class RankItem {
    private RspSongBean song;
    private GlobalRankingListRsp.GlobalRankMusicMan musicMan;

    public RankItem(RspSongBean song) {
        this.song = song;
    }

    public RankItem(GlobalRankingListRsp.GlobalRankMusicMan musicMan) {
        this.musicMan = musicMan;
    }
}
