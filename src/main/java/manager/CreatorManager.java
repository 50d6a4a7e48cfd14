package manager;

import com.vv51.mvbox.creator.CreatorType;

import contact.ContactTable;

/** Keeps the creator page's current tab; the page opens on shooting a video. */
public class CreatorManager {
    private final ContactTable host;
    private CreatorType creatorType = CreatorType.SHOOT_VIDEO;

    private CreatorManager(ContactTable host) {
        this.host = host;
    }

    public static CreatorManager create(ContactTable host) {
        return new CreatorManager(host);
    }

    public void init() {
        creatorType = CreatorType.SHOOT_VIDEO;
    }

    public CreatorType getCreatorType() {
        return creatorType;
    }
}
