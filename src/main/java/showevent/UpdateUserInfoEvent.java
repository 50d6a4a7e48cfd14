package showevent;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class UpdateUserInfoEvent {
}
