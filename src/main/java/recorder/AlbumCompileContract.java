package recorder;

/** The record handler of a reading (read-song) recording. */
public class AlbumCompileContract implements RecordHandler {
}
