/*
 * One shared do-nothing IDialogListener, created once and handed out by getInstance.
 */
package showui;

public class NullDialogListener implements IDialogListener {
    private static final NullDialogListener INSTANCE = new NullDialogListener();

    public static NullDialogListener getInstance() {
        return INSTANCE;
    }
}
