package kroombgpic;

/** The dialog that holds the mic's background-picture page: whether its room is ready to load the pictures. */
public interface BgPicHost {
    boolean isReady();
}
