/*
 * Picks the text shown on the callee's side of a call message, using the same response types the
 * caller side checks. Time-out and busy both show as a missed call here. Any other type gives the
 * still-calling text.
 */
package com.vv51.mvbox.module;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

/** A call message the user received: what became of the call on the callee's side. */
public class ReceivedConversationText extends HomeDataTable {

    public ReceivedConversationText(MessageConversationBean bean) {
        super(bean);
    }

    @Override
    public String getText() {
        // The type comes from HomeDataTable, which falls back to the no-response type when there
        // is no bean.
        int type = getResponseType();
        if (type == MessageConversationBean.RESPONSE_TYPE_CANCEL) {
            return ResourceUtil.getString(R.string.chat_call_canceled_by_other);
        } else if (type == MessageConversationBean.RESPONSE_TYPE_REFUSE) {
            return ResourceUtil.getString(R.string.chat_call_refused);
        } else if (type == MessageConversationBean.RESPONSE_TYPE_HUGH_UP) {
            // The hang-up text shows the call duration, narrowed to int and then formatted by
            // StringUtils.
            return ResourceUtil.getString(R.string.chat_call_duration, StringUtils.formatDuration((int) bean.getCallDuration()));
        } else if (type == MessageConversationBean.RESPONSE_TYPE_TIME_OUT
                || type == MessageConversationBean.RESPONSE_TYPE_BUSY) {
            // Both outcomes read as missed to the callee, unlike the caller side, which has a
            // separate busy text.
            return ResourceUtil.getString(R.string.chat_call_missed);
        }
        // Reached by any type not matched above.
        return ResourceUtil.getString(R.string.chat_call_calling);
    }
}
