package logging;

/** A class that logs through the shared LOG of its kind. */
public interface Loggable {
    Logger LOG = Logger.create("Loggable");
}
