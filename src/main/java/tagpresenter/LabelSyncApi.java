/*
 * Builds an Observable that reads the server's custom tags of one type, then sends an add request
 * for each wanted label whose text the server lacks and a delete request for each server tag whose
 * text is not wanted. The requests run together, and once they have all ended the type is emitted
 * as a string. An error from the read or from any request ends the stream with that error.
 */
package tagpresenter;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SmallVideoAlbumLabelInfo;
import com.vv51.mvbox.repository.entities.http.WorksAllTagsRsp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Brings the server's custom album tags of a type in line with the page's list: reads them
 * (queryWorkCollectionAllTags), adds each label the server lacks (AddCustomTag) and deletes each
 * server tag the list no longer has (DelCustomTag), matched by their text; then emits the type.
 */
public class LabelSyncApi {

    private final int type;

    private LabelSyncApi(int type) {
        this.type = type;
    }

    public static LabelSyncApi forType(int type) {
        return new LabelSyncApi(type);
    }

    public Observable<String> labels(List<SmallVideoAlbumLabelInfo> labels) {
        // Copied at call time, so later changes to the caller's list don't change what is synced.
        List<SmallVideoAlbumLabelInfo> wanted = new ArrayList<>(labels);
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        return api.queryWorkCollectionAllTags(type).flatMap(rsp -> {
            // A null custom list is taken as empty, so every wanted label is added.
            List<WorksAllTagsRsp.TagListBean> server = rsp.getCustomTagList() == null
                    ? new ArrayList<>() : rsp.getCustomTagList();
            List<Observable<?>> changes = new ArrayList<>();
            for (SmallVideoAlbumLabelInfo label : wanted) {
                // Example: wanted a and b, server b and c: a is added, c is deleted by its id, and
                // b is left alone.
                if (!hasTag(server, label.getTag())) {
                    changes.add(api.AddCustomTag(label.getTag(), type));
                }
            }
            for (WorksAllTagsRsp.TagListBean tag : server) {
                if (!hasLabel(wanted, tag.getTag())) {
                    changes.add(api.DelCustomTag(tag.getId()));
                }
            }
            // toList waits for every merged request to complete and emits once; with no changes
            // the merged stream is empty and toList still emits an empty list, so the type is
            // emitted either way.
            return Observable.<Object>merge(changes).toList().map(done -> String.valueOf(type));
        });
    }

    /**
     * A null text never matches, so a wanted label with a null tag is always sent to be added, and
     * a server tag with a null text is always deleted.
     */
    private static boolean hasTag(List<WorksAllTagsRsp.TagListBean> tags, String text) {
        for (WorksAllTagsRsp.TagListBean tag : tags) {
            if (text != null && text.equals(tag.getTag())) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasLabel(List<SmallVideoAlbumLabelInfo> labels, String text) {
        for (SmallVideoAlbumLabelInfo label : labels) {
            if (text != null && text.equals(label.getTag())) {
                return true;
            }
        }
        return false;
    }
}
