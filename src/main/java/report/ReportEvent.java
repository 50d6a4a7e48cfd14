package report;

/** A report that goes with the way a live show was closed (Const.LiveCloseType). */
public interface ReportEvent {
}
