package dt;

/** Which kind of player the user is using (1: the MV player, 2: the music player; 0: none). */
public class UsingPlayerState {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
