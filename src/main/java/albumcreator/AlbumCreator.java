package albumcreator;

import java.util.ArrayList;

/** Sends an album of the create page: a new one (id 0) or the changes of the one edited. */
public interface AlbumCreator {
    void create(Long albumId, String coverUrl, String name, String introduce, ArrayList<String> tags, ArrayList<String> ids);
}
