/*
 * Builds a group invite link for the QR page by parsing the "groupInfo" argument as JSON into
 * GroupBaseInfo, then asking the Conf service for that group's share URL.
 */
package v40;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.repository.entities.GroupBaseInfo;

/** The QR code that invites to a group chat (the group of the "groupInfo" argument). */
public class AlbumListAdapter extends CareGroupTable {

    @Override
    protected String getQrContent() {
        String groupInfo = getArguments() == null ? null : getArguments().getString("groupInfo");
        GroupBaseInfo info = groupInfo == null ? null : JSON.parseObject(groupInfo, GroupBaseInfo.class);
        // No arguments, no "groupInfo" or a group without an id all give null, so CareGroupTable
        // shows no code.
        if (info == null || info.getGroupId() == null) {
            return null;
        }
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class)
                .getDiscoverGroupPullNewShareUrl(String.valueOf(info.getGroupId()));
    }
}
