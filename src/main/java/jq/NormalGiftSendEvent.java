package jq;

/** A lucky gift was sent as a normal gift (not to the room's lucky-gift light). */
public class NormalGiftSendEvent {
}
