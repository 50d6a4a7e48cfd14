package ob0;

import ga0.EditorHost;
import xb0.MusicPlayerController;

/** What the video editor's fragments share: the editor screen and its music preview player. */
public class FragmentHostHelper {

    private final EditorHost host;
    private final MusicPlayerController musicPlayer = new MusicPlayerController();

    public FragmentHostHelper(EditorHost host) {
        this.host = host;
    }

    public MusicPlayerController getMusicPlayer() {
        return musicPlayer;
    }
}
