package labels;

import com.vv51.mvbox.repository.entities.SmallVideoCategoryLabelInfo;
import com.vv51.mvbox.repository.entities.SmallVideoLabelInfo;

import java.util.List;

/** The short video label page (SVideoSelectLabelCategoryActivity) as its presenter fills it. */
public interface AvIdProvider {
    void showCustomLabels(List<SmallVideoLabelInfo> labels);

    void showCustomLabelsEmpty();

    void showCategoryLabels(List<SmallVideoCategoryLabelInfo> labels);

    /** networkFailed: the request failed (else the server's answer did). */
    void showCategoryLoadFailed(boolean networkFailed);

    void showCategoryEmpty();
}
