package listmodel;

import java.util.List;

/** One page of a list as loaded: its entries, whether the load succeeded and whether more follow. */
public interface ListDataModel {
    List<?> getData();

    boolean isSuccess();

    boolean hasMore();
}
