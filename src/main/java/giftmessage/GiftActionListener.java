package giftmessage;

import com.vv51.mvbox.repository.entities.GiftMessagesBean;

/** The actions of a received-gift row: its reply button and its state changes. */
public interface GiftActionListener {

    void onGiftClick(GiftMessagesBean gift);

    void onGiftState(ItemState state);
}
