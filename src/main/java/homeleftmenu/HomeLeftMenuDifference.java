package homeleftmenu;

/**
 * The app flavour's hook for the home left menu, returned by VVApplication.getHomeLeftMenuDifference(). No caller reads a
 * member of it yet.
 */
public interface HomeLeftMenuDifference {
}
