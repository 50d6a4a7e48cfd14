/*
 * Holds a single search word string as a plain bean, with no Rsp base and no logic.
 */
package com.vv51.mvbox.repository.entities.http;

public class SVideoSearchWord {
    private String searchWord;

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }
}
