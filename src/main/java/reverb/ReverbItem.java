package reverb;

/** One reverb effect or equalizer preset of the record and save screens: its type, name and strength (0..100). */
public class ReverbItem {

    private final int type;
    private final String name;
    private int value;

    public ReverbItem(int type, String name, int value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
