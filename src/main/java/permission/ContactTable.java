package permission;

/** The permission check's outcome for a call: {@link PermissionCallback}. */
public final class ContactTable {
    private ContactTable() {
    }

    /** Told once a permission check ends: all held (onSuccess) or one refused (onFail). */
    public interface PermissionCallback {
        void onSuccess();

        void onFail();
    }
}
