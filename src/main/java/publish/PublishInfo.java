package publish;

/**
 * The state of a short-video upload, shown by MainActivity's upload dialog.
 */
public class PublishInfo {
}
