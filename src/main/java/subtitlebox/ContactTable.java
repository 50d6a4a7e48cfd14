package subtitlebox;

/** Gives the subtitle box its subtitles (the box reads none of them yet). */
public interface ContactTable {
}
