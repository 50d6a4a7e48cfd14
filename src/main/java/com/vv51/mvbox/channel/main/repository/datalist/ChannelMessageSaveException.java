/*
 * Checked exception that carries only an optional message string, so callers must declare or catch
 * it.
 */
package com.vv51.mvbox.channel.main.repository.datalist;

import androidx.annotation.Nullable;

public class ChannelMessageSaveException extends Exception {
    private static final long serialVersionUID = 1L;

    public ChannelMessageSaveException(@Nullable String message) {
        super(message);
    }
}
