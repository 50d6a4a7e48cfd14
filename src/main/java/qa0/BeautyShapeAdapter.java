package qa0;

import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.otinfo.SVideoDraftInfo;
import com.vv51.mvbox.svideo.pages.upload.DraftBoxActivity;
import com.vv51.mvbox.svideo.pages.upload.DraftListFragment;
import com.vv51.mvbox.util.DateTimeUtil;

import java.util.List;

import rx.Observable;

/**
 * The drafts box's short video page: the user's unpublished short video drafts. A click opens
 * the draft for editing; in select mode (the box's select button) a click marks the draft.
 */
public class BeautyShapeAdapter extends DraftListFragment<SVideoDraftInfo> {
    private boolean selectMode;

    @Override
    protected Observable<List<SVideoDraftInfo>> loadDrafts(DBReader dbReader, long userId) {
        return dbReader.getSVideoDraftInfos(SVideoDraftInfo.DraftType.NativeDraft, userId);
    }

    @Override
    protected String getDraftTitle(SVideoDraftInfo draft) {
        String name = draft.getName() == null ? draft.getProjectId() : draft.getName();
        return (selectMode && draft.isSelected() ? "\u2713 " : "") + name + "  " + DateTimeUtil.formatTime(draft.getUpdateTime());
    }

    @Override
    protected void onDraftClick(SVideoDraftInfo draft) {
        if (selectMode) {
            draft.setSelected(!draft.isSelected());
            showDrafts(new java.util.ArrayList<>(drafts));
        } else if (getActivity() instanceof DraftBoxActivity) {
            SmallVideoMaster.openDraftBox((DraftBoxActivity) getActivity(), draft.getProjectId(), "mydraft", null);
        }
    }

    /** The box shows its select button only when there is a draft to select. */
    public boolean isSelectable() {
        return !drafts.isEmpty();
    }

    /** The box's select button: select mode on or off (marks are dropped when it goes off). */
    public void onSelectClick() {
        selectMode = !selectMode;
        if (getActivity() instanceof DraftBoxActivity) {
            ((DraftBoxActivity) getActivity()).toggleSelectMode();
        }
        if (!selectMode) {
            for (SVideoDraftInfo draft : drafts) {
                draft.setSelected(false);
            }
        }
        showDrafts(new java.util.ArrayList<>(drafts));
    }
}
