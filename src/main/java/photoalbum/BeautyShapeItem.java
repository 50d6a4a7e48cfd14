package photoalbum;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.veltatix.engine.vv.VVTemplate;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;
import com.vv51.mvbox.svideo.pages.template.photo.bean.SVideoTempMediaData;
import com.vv51.mvbox.svideo.pages.template.photo.presenters.SVideoPhotoAlbumTempPresenter;
import com.vv51.mvbox.svideo.utils.media.MediaData;

import java.util.List;

/**
 * The template album's presenter as its page uses it: the template's slots filled from the
 * album's media, what may still be picked, and the compile of the filled template.
 */
public interface BeautyShapeItem {

    void onAttach(Context context);

    void setTemplate(VVTemplate template);

    void setSmartTemplate(SmartVideoTemplate template);

    List<SVideoTempMediaData> getTempMediaList();

    SVideoPhotoAlbumTempPresenter.SupportType getSupportType();

    boolean isLoadAlbumMode();

    boolean isSelectEnabled();

    boolean isSelectionFull();

    boolean isSelected(MediaData mediaData);

    /** Why this media cannot go in the next empty slot, or null when it can. */
    String getChooseNotice(MediaData mediaData);

    void addMedia(MediaData mediaData);

    void removeMedia(int mediaIndex);

    int getEmptySlotIndex();

    int getSelectedCount();

    int getTempSlotIndex(MediaData data, int position);

    boolean hasTempPosition();

    void compileVideo(Fragment fragment, List<SVideoTempMediaData> templatePhotoEntities, String outputPath);

    int getCompileProgress();

    void cancelCompile();

    void unsubscribe();

    void goBack();
}
