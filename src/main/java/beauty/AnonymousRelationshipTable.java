/*
 * Holds the beauty panel's latest choices in memory: skin and shape on/off flags, one value per
 * skin item and per shape type, and the filter name and intensity. Each setter overwrites the
 * previous value. init empties both value maps but leaves the flags and filter unchanged.
 */
package beauty;

import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;
import com.vv51.mvbox.repository.entities.SaveBeautyShapeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The beauty panel's default presenter: it keeps the choices (the call engine that would render
 * them is a plain stand-in).
 */
public class AnonymousRelationshipTable implements BeautyPresenter {

    private boolean skinEnabled;
    private boolean shapeEnabled;
    /**
     * Keyed by the item's image id, so a second update for the same item replaces the first rather
     * than adding to it.
     */
    private final Map<Integer, Float> skinValues = new HashMap<>();
    /**
     * Keyed by shape type, holding the bean's integer strength; the latest update per type wins.
     */
    private final Map<Integer, Integer> shapeValues = new HashMap<>();
    private String filterName;
    private float filterIntensity;

    @Override
    public void init() {
        skinValues.clear();
        shapeValues.clear();
    }

    @Override
    public void setSkinEnabled(boolean enabled) {
        skinEnabled = enabled;
    }

    @Override
    public void updateSkinValue(RecordPrepareVPItemBean itemBean) {
        skinValues.put(itemBean.getImgId(), itemBean.getSingleValue());
    }

    @Override
    public void setShapeEnabled(boolean enabled) {
        shapeEnabled = enabled;
    }

    @Override
    public void updateShapeValue(SaveBeautyShapeBean beautyShapeBean) {
        shapeValues.put(beautyShapeBean.getBeautyShapeType(), beautyShapeBean.getBeautyShapeStrength());
    }

    @Override
    public void setFilter(String filterName) {
        this.filterName = filterName;
    }

    @Override
    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }
}
