/*
 * Picks the text shown on the caller's side of a call message. The response type comes from
 * HomeDataTable and is compared against five known types, each mapped to a string resource. Any
 * other type gives the still-calling text.
 */
package com.vv51.mvbox.module;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

/** A call message the user sent: what became of the call on the caller's side. */
public class HomeHotTable extends HomeDataTable {

    public HomeHotTable(MessageConversationBean bean) {
        super(bean);
    }

    @Override
    public String getText() {
        // The base class reports the no-response type when there is no bean, so the branches below
        // only ever see a type that is read once.
        int type = getResponseType();
        if (type == MessageConversationBean.RESPONSE_TYPE_CANCEL) {
            return ResourceUtil.getString(R.string.chat_call_canceled);
        } else if (type == MessageConversationBean.RESPONSE_TYPE_REFUSE) {
            return ResourceUtil.getString(R.string.chat_call_refused_by_other);
        } else if (type == MessageConversationBean.RESPONSE_TYPE_HUGH_UP) {
            // The hang-up text carries the bean's call duration, narrowed to int before
            // StringUtils formats it.
            return ResourceUtil.getString(R.string.chat_call_duration, StringUtils.formatDuration((int) bean.getCallDuration()));
        } else if (type == MessageConversationBean.RESPONSE_TYPE_TIME_OUT) {
            return ResourceUtil.getString(R.string.chat_call_no_answer);
        } else if (type == MessageConversationBean.RESPONSE_TYPE_BUSY) {
            return ResourceUtil.getString(R.string.chat_call_other_busy);
        }
        // Reached by any type not matched above, such as a call still in progress.
        return ResourceUtil.getString(R.string.chat_call_calling);
    }
}
