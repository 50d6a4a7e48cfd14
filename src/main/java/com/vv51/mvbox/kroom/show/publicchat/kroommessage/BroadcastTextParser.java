package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

/**
 * The display text of a room broadcast whose text carries markup. The markup's format is not in
 * the tree, so no parser is made and the callers show the broadcast's text as it came.
 */
public interface BroadcastTextParser {

    String getDisplayText();

    class Factory {
        public static BroadcastTextParser create(String message) {
            return null;
        }
    }
}
