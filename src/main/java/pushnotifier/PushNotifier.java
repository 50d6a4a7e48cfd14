package pushnotifier;

/**
 * What shows the pushed notifications; the Firebase push service (IFirebasePushService) hands it
 * out. No caller uses a member of it.
 */
public interface PushNotifier {
}
