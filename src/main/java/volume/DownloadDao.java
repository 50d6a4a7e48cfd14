package volume;

/** Whether a seat's volume is silence: the media server reports a mic that stays unchanged as 0. */
public class DownloadDao {

    public static boolean isSilent(int volume) {
        return volume <= 0;
    }
}
