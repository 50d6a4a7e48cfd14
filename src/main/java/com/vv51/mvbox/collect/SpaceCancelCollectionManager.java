/*
 * Shows CancelCollectionDialog with the caller's click listener. The dialog is attached to the
 * fragment manager of the activity that the application reports as current when showCancelDialog
 * is called.
 */
package com.vv51.mvbox.collect;

import android.content.Context;
import android.view.View;

import com.vv51.mvbox.VVApplication;

public class SpaceCancelCollectionManager {

    private Context context;

    public SpaceCancelCollectionManager(Context context) {
        this.context = context;
    }

    public void showCancelDialog(View.OnClickListener clickListener) {
        CancelCollectionDialog cancelCollectionDialog = CancelCollectionDialog.newInstance(clickListener);
        // The tag string identifies this dialog in that activity's fragment manager.
        cancelCollectionDialog.show(VVApplication.getApplicationLike().getCurrentActivity().getSupportFragmentManager(), "SpaceCancelCollectionFragment");
    }
}
