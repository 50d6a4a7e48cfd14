package collect;

import java.util.List;

/** Collection helpers. */
public final class CollectExtension {

    private CollectExtension() {
    }

    /** The element at index, or null when the list is null or the index is outside it. */
    public static <T> T getOrNull(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
