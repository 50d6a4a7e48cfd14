package welcome;

/**
 * The app flavour's hook for the welcome screen, returned by VVApplication.getWelcomeDifference(). No caller reads a
 * member of it yet.
 */
public interface WelcomeDifference {
}
