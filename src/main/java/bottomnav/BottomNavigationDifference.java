package bottomnav;

/**
 * The app flavour's hook for the bottom navigation bar, returned by VVApplication.getBottomNavigationDifference(). No caller reads a
 * member of it yet.
 */
public interface BottomNavigationDifference {
}
