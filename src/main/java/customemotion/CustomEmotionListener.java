package customemotion;

import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;

/** The user's own (custom) expressions on the expression panel: selected, unselected, sent. */
public interface CustomEmotionListener {

    void clickSelectExpression(CustomEmotionListRsp.CustomEmotionBean customEmotionBean);

    void onDeleteSelectExpression();

    void clickSendExpression(CustomEmotionListRsp.CustomEmotionBean customEmotionBean);
}
