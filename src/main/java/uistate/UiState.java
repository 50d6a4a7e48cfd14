package uistate;

import java.util.List;

import ba.UiIntent;

/** A state made of the data last loaded and the intent that led to it. */
public class UiState<T> implements ui.UiState {

    private T data;
    private UiIntent uiIntent;
    private List<T> list;
    private int page;
    private boolean hasMore;
    private int sequence;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public UiIntent getUiIntent() {
        return uiIntent;
    }

    public void setUiIntent(UiIntent uiIntent) {
        this.uiIntent = uiIntent;
    }

    /** The items of a list page last loaded. */
    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    /** The page of a list page last loaded (1 first). */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /** Whether a list page has more items to load. */
    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** The number of the request that led to this state (a list page's view model counts them). */
    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
