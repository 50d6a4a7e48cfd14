package com.vv51.mvbox.society.chat;

/** A voice message to convert to text: its key (the voice's address) and the text already had for it. */
public interface SpeechConvertTask {

    String getTaskKey();

    String getDefaultText();
}
