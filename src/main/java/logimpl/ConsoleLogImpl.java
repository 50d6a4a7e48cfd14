package logimpl;

/** The writer of a console-log build: lines go to logcat. */
public class ConsoleLogImpl extends Logger2 {
}
