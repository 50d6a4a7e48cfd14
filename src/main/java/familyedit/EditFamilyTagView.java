package familyedit;

import java.util.List;

/** The family tag editor as its presenter sees it. */
public interface EditFamilyTagView {
    void finishSaved();

    void finishWithError();

    void showRecommendTags(List<String> recommendTags);

    void setPresenter(EditFamilyTagPresenter presenter);

    void showLoading2(boolean isLoading);
}
