package com.vv51.mvbox.player.discoverplayer.commentlist;

import com.vv51.mvbox.selfview.viewpagerbottomsheet.ViewPagerBottomSheetDialogFragment;

/** The work's comment sheet (its comment, praise and share pages), shown from the work page. */
public class CommentListDialog extends ViewPagerBottomSheetDialogFragment {
}
