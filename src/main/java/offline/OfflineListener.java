package offline;

/**
 * Told when the server has put this account offline (logged in elsewhere, banned...).
 */
public interface OfflineListener {

    void showOfflineDialog(String accessNote);
}
