/*
 * Sends one share to several group chats. The logged-in account id and the HTTP data source are
 * read from the application's service factory, and the share's chat JSON is serialized once. One
 * send request then goes out per group, in list order, each with its own random UUID string. Each
 * request is subscribed with an EmptySubscriber, so nothing here waits for or reports its result.
 */
package groupchat;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVBaseShareStrategy;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.GroupBaseInfo;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Sends a share into group chats: one group message per group, carrying the share's chat JSON. */
public class PcidManager {

    private static final PcidManager INSTANCE = new PcidManager();

    public static PcidManager getInstance() {
        return INSTANCE;
    }

    public void shareToGroups(VVBaseShareStrategy<?> strategy, List<GroupBaseInfo> groups) {
        ServiceFactory factory = VVApplication.getApplicationLike().getServiceFactory();
        long userId = factory.getServiceProvider(LoginManager.class).getLoginAccountId();
        DataSourceHttpApi api = factory.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        String content = strategy.getShareChatJson().toJSONString();
        // An empty list sends nothing, and a group whose send fails does not stop the others.
        for (GroupBaseInfo group : groups) {
            api.sendMessage(userId, UUID.randomUUID().toString(), content, strategy.getShareType(),
                    group.getGroupId(), new ArrayList<>()).subscribe(new EmptySubscriber<>());
        }
    }
}
