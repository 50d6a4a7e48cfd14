package photoselect;

import android.content.Intent;

import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;

import java.io.File;
import java.util.List;

/** What the photo selector, the camera or the crop page hands back to the page that asked. */
public class PhotoSelectResult {

    private List<PhotoInfo> photos;
    /** The "original picture" box: send without compressing. */
    private boolean original;
    private int resultCode;
    private Intent data;
    private File file;

    public List<PhotoInfo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoInfo> photos) {
        this.photos = photos;
    }

    public List<PhotoInfo> getPhotoList() {
        return photos;
    }

    public void setPhotoList(List<PhotoInfo> photos) {
        this.photos = photos;
    }

    public boolean isOrigin() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setData(Intent data) {
        this.data = data;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
