package sh0;

import java.util.ArrayList;
import java.util.List;

/**
 * The V-pian page the photo selector works for (its page number, 1001 cover setting ... 1009) and
 * the media it got for it; the page reads them when the selector says it finished.
 */
public final class BeautyShapeItem {

    private static final BeautyShapeItem INSTANCE = new BeautyShapeItem();

    private int fromPage;
    private List<Object> selectedData = new ArrayList<>();

    private BeautyShapeItem() {
    }

    public static BeautyShapeItem getInstance() {
        return INSTANCE;
    }

    public int getFromPage() {
        return fromPage;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public List<Object> getSelectedData() {
        return selectedData;
    }

    public void setSelectedData(List<Object> selectedData) {
        this.selectedData = selectedData;
    }
}
