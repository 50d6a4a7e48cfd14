package downapp;

/** An app download shown as a notification (NotificationMgr.startDownAppNotification/updateDownAppNotification). */
public class DownAppInfo {
}
