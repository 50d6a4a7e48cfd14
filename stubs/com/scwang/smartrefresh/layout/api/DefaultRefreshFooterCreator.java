// Stand-in for SmartRefreshLayout 1.x's api.DefaultRefreshFooterCreator (com.scwang.smartrefresh:SmartRefreshLayout 1.x, JCenter only: not served). See SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
