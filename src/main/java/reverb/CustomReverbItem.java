package reverb;

/** The user's own equalizer setting, whose value follows the bass/treble bar. */
public class CustomReverbItem extends ReverbItem {

    public CustomReverbItem(int type, String name, int value) {
        super(type, name, value);
    }
}
