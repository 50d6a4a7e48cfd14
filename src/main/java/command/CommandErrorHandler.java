package command;

import logging.Logger;

/** What a live room does when the room server refuses a command (result 8): it is logged. */
public final class CommandErrorHandler {
    private static final Logger sLog = Logger.create(CommandErrorHandler.class);

    private CommandErrorHandler() {
    }

    public static void handle() {
        sLog.warn("room command refused by the room server");
    }
}
