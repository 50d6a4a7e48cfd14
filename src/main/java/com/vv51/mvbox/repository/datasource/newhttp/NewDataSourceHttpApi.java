package com.vv51.mvbox.repository.datasource.newhttp;

import com.vv51.mvbox.repository.datasource.DataSource;

/**
 * The second data source the repository registers. No request of it is in the tree, so, like
 * DataSourceHttpApi, it does no lifecycle work.
 */
public class NewDataSourceHttpApi extends DataSource {

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestory() {
    }
}
