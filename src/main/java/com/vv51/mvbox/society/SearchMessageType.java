package com.vv51.mvbox.society;

import java.util.ArrayList;
import java.util.List;

/**
 * The message types a chat search looks in when the caller names none. Which type ids are
 * searchable is not in the tree: the list is empty, and an empty list puts no type filter on the search.
 */
public final class SearchMessageType {

    private SearchMessageType() {
    }

    public static List<Integer> getIdList() {
        return new ArrayList<>();
    }
}
