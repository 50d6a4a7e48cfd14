/*
 * Gathers five interfaces into the single type a show view implements.
 */
package showui;

public interface ShowFragment extends IDialogListener, ShowActivityDialog, vcinfo.VCInfoManagerObserver, GiftFragmentBase, session.ISessionView {
}
