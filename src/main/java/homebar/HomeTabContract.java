package homebar;

/** The home title bar as the home page drives it. */
public interface HomeTabContract {

    /** The task entry shows the user's tasks again. */
    void refreshTaskUi();

    void onPageStateUpdate();

    void setTitleVisible(boolean visible);

    void setFindTabText(String text);

    void setSpecialVisible(boolean visible);

    /** The recommend tab back to its own title and channel. */
    void resetRecommendTab();

    void setRefreshEnabled(boolean enabled);
}
