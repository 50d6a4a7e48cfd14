package sharesheet;

import android.content.Context;

/** Contributes the article (the sheet's contribute item). The page behind it is not in the tree; the sheet closes. */
public class ContributeAction extends ShareAction {
    public ContributeAction(Context context, ShareSheetDialog dialog) {
        super(context, dialog);
    }

    @Override
    protected void run() {
    }
}
