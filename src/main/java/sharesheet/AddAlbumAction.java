package sharesheet;

import android.content.Context;

/** Adds the article to one of the user's article albums (the sheet's album item). The page behind it is not in the tree; the sheet closes. */
public class AddAlbumAction extends ShareAction {
    public AddAlbumAction(Context context, ShareSheetDialog dialog) {
        super(context, dialog);
    }

    @Override
    protected void run() {
    }
}
