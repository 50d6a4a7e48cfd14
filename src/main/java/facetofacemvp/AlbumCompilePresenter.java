package facetofacemvp;

import com.vv51.mvbox.repository.entities.http.GroupAndPersonList;

import java.util.List;

/** The face-to-face enter screen as its presenter (AlbumListAdapter) drives it. */
public interface AlbumCompilePresenter {

    void setPresenter(AlbumCompileView presenter);

    /** The persons found by the code so far. */
    void showGroupList(List<GroupAndPersonList> allGroup);

    /** The group was created or joined: open its chat. */
    void enterGroupChat(long groupId);
}
