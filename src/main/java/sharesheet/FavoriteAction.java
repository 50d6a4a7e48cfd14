package sharesheet;

import android.content.Context;

/** Collects the article, or cancels the collection (the sheet's favorite item). The page behind it is not in the tree; the sheet closes. */
public class FavoriteAction extends ShareAction {
    public FavoriteAction(Context context, ShareSheetDialog dialog) {
        super(context, dialog);
    }

    @Override
    protected void run() {
    }
}
