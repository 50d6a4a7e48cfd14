package feedtitlebar;

/**
 * What IVvsingTitleBarProvider is handed to make a title bar with. Nothing in the tree makes one
 * or says what it carries, so it holds nothing.
 */
public class TitleBarProviderParams {
}
