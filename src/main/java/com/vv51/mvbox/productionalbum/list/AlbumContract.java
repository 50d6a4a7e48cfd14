/*
 * The three save steps an album edit page asks of its presenter: create, update and cover upload.
 */
package com.vv51.mvbox.productionalbum.list;

import java.io.File;
import java.util.List;

/** The requests of an album edit page. */
public interface AlbumContract {

    void createCollection(String albumId, String name, List<String> workIds);

    void updateCollection(long collectionId, String name, List<String> tags, List<String> workIds, int type);

    void uploadCoverFile(File coverFile, String userId);
}
