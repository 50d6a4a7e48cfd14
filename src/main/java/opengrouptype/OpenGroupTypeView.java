package opengrouptype;

import com.vv51.mvbox.repository.entities.http.OpenGroupTypeRsp;

import java.util.List;

/** The open group type screen as OpenGroupPresenter drives it while the types load. */
public interface OpenGroupTypeView {

    void setRequesting(boolean isRequesting);

    void showGroupTypes(List<OpenGroupTypeRsp.OpenGroupTypeList> lists);

    void showEmptyState(boolean empty);
}
