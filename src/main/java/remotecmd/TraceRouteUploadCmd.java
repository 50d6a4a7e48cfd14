package remotecmd;

/** Uploads a trace route (command code 3). */
public class TraceRouteUploadCmd extends RemoteCmd {
}
