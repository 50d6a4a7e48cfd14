package familynotice;

/** The family notice editor as its presenter sees it. */
public interface ContactTable {
    void finishWithError();

    void finishWithNotice();

    void showProgress(boolean show);

    void setPresenter(CareGroupTable presenter);
}
