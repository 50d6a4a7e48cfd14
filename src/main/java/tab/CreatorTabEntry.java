package tab;

/** A tab of the creator centre's switcher: the creator type's name and its place in the row. */
public class CreatorTabEntry {

    private String name;
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
