/*
 * Handles the server selection dialog's buttons by index: index 1 stores -1 as the selected server
 * id and saves, while index 0 and any other index dismiss the dialog.
 */
package app.ui;

import android.view.View;

import com.valviza.unblock.free.accelerator.top.main.MainViewModel;

public final class ServerSelectClickListener implements View.OnClickListener {

    public final int index;
    public final ServerSelectFragment fragment;

    public ServerSelectClickListener(final ServerSelectFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.index) {
            case 0:
                final ServerSelectFragment dialog = this.fragment;
                dialog.dismiss();
                break;
            case 1:
                ServerSelectFragment fragment = this.fragment;
                MainViewModel viewModel = fragment.viewModel;
                // -1 is the value ServerSelectObserver treats as auto selection, marking the auto
                // icon; saveData is called after the value is set.
                viewModel.getSelectedServerId().setValue(-1);
                fragment.saveData();
                break;
            default:
                final ServerSelectFragment target = this.fragment;
                target.dismiss();

                break;
        }
    }
}
