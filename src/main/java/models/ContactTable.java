package models;

/** Where the SenseTime human action base model is among the app's assets. */
public final class ContactTable {

    private ContactTable() {
    }

    /**
     * The tree ships no model files and names no base model, so there is no path: creating the
     * detector fails (as it does on the SenseTime stand-in anyway) and the callers log the result.
     */
    public static String getModelPath() {
        return null;
    }
}
