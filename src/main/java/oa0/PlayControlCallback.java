package oa0;

import com.vv51.mvbox.repository.entities.http.SameTemplateRsp;

import nc0.CursorVideoListPresenter;
import nc0.SongListView;
import rx.Observable;

/**
 * The template's make-same page: the videos made with the template, page by page by the cursor
 * the last page gave (sameTemplateSmartVideoList); with the first page the head gets the template,
 * its own video and its view count.
 */
public class PlayControlCallback extends CursorVideoListPresenter<SameTemplateRsp> {

    private final nc0.PlayControlCallback head;
    private final long templateId;

    private PlayControlCallback(nc0.PlayControlCallback head, SongListView listView, long templateId) {
        super(listView);
        this.head = head;
        this.templateId = templateId;
    }

    /** page: the template page, both its head and its list. */
    public static <T extends nc0.PlayControlCallback & SongListView> PlayControlCallback create(T page, long templateId) {
        PlayControlCallback presenter = new PlayControlCallback(page, page, templateId);
        page.setPresenter(presenter);
        return presenter;
    }

    @Override
    protected Observable<SameTemplateRsp> requestPage(String cursor) {
        return getHttpApi().getSameTemplateSmartVideoList(cursor, templateId);
    }

    @Override
    protected void onFirstPage(SameTemplateRsp rsp) {
        if (rsp.getTemplate() != null) {
            head.setTemplate(rsp.getTemplate());
        }
        if (rsp.getTemplateVideo() != null) {
            head.setHeadVideo(rsp.getTemplateVideo());
        }
        head.setViewCount(rsp.getViewCount());
    }

    /** The template's page has no song of its own to ask for. */
    @Override
    public void requestSongs(String songId, boolean isChorusMV) {
    }
}
