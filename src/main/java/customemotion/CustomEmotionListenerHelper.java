package customemotion;

import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;

/** What sending a custom expression does where the input sends it with the text: it selects it. */
public final class CustomEmotionListenerHelper {

    private CustomEmotionListenerHelper() {
    }

    public static void sendCustomEmotion(CustomEmotionListener listener, CustomEmotionListRsp.CustomEmotionBean customEmotionBean) {
        listener.clickSelectExpression(customEmotionBean);
    }
}
