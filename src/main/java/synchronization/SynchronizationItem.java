package synchronization;

/**
 * One of the states a feed page keeps in step with its title bar's tabs (the page hands the bar a
 * list of them, one a tab). What a tab's item carries is its own kind's; nothing in the tree makes
 * one yet.
 */
public class SynchronizationItem {
}
