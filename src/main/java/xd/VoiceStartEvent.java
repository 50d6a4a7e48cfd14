package xd;

/** Posted on the app's event bus when a chat input starts to record a voice message. */
public class VoiceStartEvent {
}
