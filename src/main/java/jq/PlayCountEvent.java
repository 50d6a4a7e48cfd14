package jq;

/** Posted once per play (or read) of the album being shown. */
public class PlayCountEvent {
}
