package letsinggift;

import com.vv51.mvbox.gift.bean.GiftInfo;

/**
 * Hears a tap on a cell of the let-sing gift grid (LetSingGiftSubView).
 */
public interface GiftClickListener {
    void onGiftClick(int position, GiftInfo gift);
}
