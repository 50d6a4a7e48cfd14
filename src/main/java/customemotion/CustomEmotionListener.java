package customemotion;

import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;

/**
 * The user's own (custom) expressions on the expression panel: selected, unselected, sent. A
 * selection needs nothing of a listener that only sends (the chat input box).
 */
public interface CustomEmotionListener {

    default void clickSelectExpression(CustomEmotionListRsp.CustomEmotionBean customEmotionBean) {
    }

    default void onDeleteSelectExpression() {
    }

    void clickSendExpression(CustomEmotionListRsp.CustomEmotionBean customEmotionBean);
}
