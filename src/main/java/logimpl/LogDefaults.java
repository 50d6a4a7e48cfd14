package logimpl;

/** The writer once the file log (xlog) is open. The xlog stand-in writes no files: logcat. */
public class LogDefaults extends Logger2 {
}
