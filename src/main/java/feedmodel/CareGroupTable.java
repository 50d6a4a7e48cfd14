package feedmodel;

import com.obleria.base.model.AuthInfo;

/** A feed item over its data: what its card shows (author's badge, title, summary, picture, extra line, type). */
public abstract class CareGroupTable<T> {

    private final T data;

    public CareGroupTable(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public abstract AuthInfo getAuthInfo();

    public abstract String getTitle();

    public abstract String getSummary();

    public abstract String getImageUrl();

    public abstract String getExtraText();

    public abstract int getType();
}
