/*
 * Collects an entry id and an optional config and params, then opens a new search dialog tagged
 * with an entry string.
 */
package com.vv51.mvbox.vpian.search;

import androidx.fragment.app.FragmentManager;

import av.SearchDialogFragment;
import vh0.SearchConfig;
import wh0.SearchParams;

/** Opens the search sheet for a search entry id. */
public final class SearchEntry {

    private SearchEntry() {
    }

    public static class Builder {

        private final int entryId;
        private SearchConfig config;
        private SearchParams params;

        public Builder(int entryId) {
            this.entryId = entryId;
        }

        public Builder setConfig(SearchConfig config) {
            this.config = config;
            return this;
        }

        public Builder setParams(SearchParams params) {
            this.params = params;
            return this;
        }

        public void show(FragmentManager fragmentManager) {
            SearchDialogFragment dialog = SearchDialogFragment.newInstance(false);
            // A set config's entry id takes precedence over the builder's. For example, builder
            // 1002 with a config reporting 7 sends "7"; with no config it sends "1002".
            dialog.setSearchEntry(String.valueOf(config != null ? config.getEntryId() : entryId));
            dialog.show(fragmentManager, "SearchDialog");
        }
    }
}
