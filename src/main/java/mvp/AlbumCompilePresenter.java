package mvp;

import com.vv51.mvbox.repository.entities.http.GroupAndPersonList;

import java.util.List;

/** The face-to-face create screen (CreateFaceToFaceGroupActivity) as its presenter drives it. */
public interface AlbumCompilePresenter {

    void setPresenter(AlbumCompileView presenter);

    /** The persons and groups found near by the code so far. */
    void onGroupListLoaded(List<GroupAndPersonList> list);

    /** The code's group was created or joined. */
    void onGroupJoined(long groupId);
}
