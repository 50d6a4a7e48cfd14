package familyedit;

import java.util.List;

/** The family tag editor's presenter: the recommended tags and saving a family's tags. */
public interface EditFamilyTagPresenter {
    void requestRecommendTags(int type);

    void saveFamilyTags(long familyId, List<String> tags);
}
