package statistics;

/**
 * One statistics event as StatReportTask reports it: its module, key, page, time and JSON value,
 * with the time zone offset, network and whether the app was in the foreground. Nothing in the
 * tree creates one yet; the field types are a guess.
 */
public class StatEvent {

    public String module;
    public String gmt;
    public String evtKey;
    public String network;
    public String pageName;
    public long timestamp;
    public boolean foreground;
    public String value;
}
