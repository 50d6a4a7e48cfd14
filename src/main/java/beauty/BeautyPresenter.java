package beauty;

import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;
import com.vv51.mvbox.repository.entities.SaveBeautyShapeBean;

/** Where a beauty panel's choices go: skin, face shape and filter. */
public interface BeautyPresenter {

    void init();

    void setSkinEnabled(boolean enabled);

    void updateSkinValue(RecordPrepareVPItemBean itemBean);

    void setShapeEnabled(boolean enabled);

    void updateShapeValue(SaveBeautyShapeBean beautyShapeBean);

    void setFilter(String filterName);

    void setFilterIntensity(float intensity);
}
