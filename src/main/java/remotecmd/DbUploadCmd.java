package remotecmd;

/** Uploads the database (command code 2). */
public class DbUploadCmd extends RemoteCmd {
}
