package publicdir;

/** Hears of a list of files being saved to the shared storage. */
public interface EventListener {
}
