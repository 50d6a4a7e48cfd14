package videocall;

/** The call screen's presenter: started with the screen, destroyed with it. */
public interface CareGroupTable {

    void start();

    boolean isNetAvailable();

    void onDestroy();
}
