package notifyipc;

/** A background task shown as a notification (NotificationMgr.startTaskNotification/updateTaskNotification). */
public class TaskNotifyInfo {
}
