package remotecmd;

/** Uploads the log files (command code 1). */
public class LogUploadCmd extends RemoteCmd {
}
