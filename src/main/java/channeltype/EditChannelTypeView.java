package channeltype;

import com.vv51.mvbox.repository.entities.http.GenerateLinkRsp;
import com.vv51.mvbox.repository.entities.http.UpdateChannelRsp;

/** A channel link page as the link presenter answers it. */
public interface EditChannelTypeView {

    /** A new private link (share id) was generated. */
    void onLinkGenerated(GenerateLinkRsp rsp);

    void onUpdateSuccess(UpdateChannelRsp rsp);

    /** Whether the share id is free to use. */
    void onCheckResult(String shareId, boolean available);
}
