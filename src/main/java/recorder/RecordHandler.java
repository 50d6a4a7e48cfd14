package recorder;

/**
 * How the record screen's recording is driven (part or full recording, a reading); the record
 * screen sets one on AppServiceHolder as the active and the default handler.
 */
public interface RecordHandler {
}
