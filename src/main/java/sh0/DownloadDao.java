package sh0;

import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;

import java.util.ArrayList;

/** Takes the pictures picked for a V-pian page (cover, paragraphs) from the photo selector. */
public interface DownloadDao {
    void handleSelectedPhotos(ArrayList<PhotoInfo> photos);
}
