package kroombgpic;

import com.vv51.mvbox.module.SpacePhoto;

import java.util.List;

/** The mic's background-picture page: shows the pictures the user can pick from. */
public interface BgPicView {
    void showPhotos(List<SpacePhoto> photos);
}
