package sharesheet;

import android.content.Context;

/** Reports the article (the sheet's report item). The page behind it is not in the tree; the sheet closes. */
public class ReportAction extends ShareAction {
    public ReportAction(Context context, ShareSheetDialog dialog) {
        super(context, dialog);
    }

    @Override
    protected void run() {
    }
}
