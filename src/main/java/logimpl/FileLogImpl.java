package logimpl;

/**
 * The writer of a release build until the file log (xlog) is open. The xlog stand-in writes no
 * files, so lines go to logcat.
 */
public class FileLogImpl extends Logger2 {
}
