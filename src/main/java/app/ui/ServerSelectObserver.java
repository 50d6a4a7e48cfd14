/*
 * Reacts to three observed values of the server selection dialog, chosen by index: the selected
 * server id, a server id whose speed result is applied, and a loading state. Each branch uses the
 * fragment's binding, adapter or progress dialog; only the adapter is checked for null.
 */
package app.ui;


import androidx.lifecycle.Observer;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.MainViewModel;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean;

import java.util.List;

import com.vv51.mvbox.util.ResourceUtil;
import kotlin.collections.CollectionsKt;

public final class ServerSelectObserver implements Observer<Object> {

    public final int index;
    public final ServerSelectFragment fragment;

    public ServerSelectObserver(final ServerSelectFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.index) {
            case 0: {
                Integer it = (Integer) value;

                final ServerSelectFragment fragment = this.fragment;
                // -1 marks the auto option, selecting its icon and passing -1 to the adapter; any
                // other value, including null, clears the auto icon.
                if (it != null && it == -1) {
                    fragment.binding.ivAutoSelect.setSelected(true);
                    ServerSelectAdapter adapter = fragment.adapter;
                    if (adapter != null)
                        adapter.updateSelection(it);
                } else
                    fragment.binding.ivAutoSelect.setSelected(false);

                final String content = "mSelectServerIdLast:==" + it;
                fragment.logger.debug(content);
                break;
            }

            case 1: {
                Integer idLast = (Integer) value;
                final ServerSelectFragment fragment = this.fragment;

                final ServerSelectAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    // A null id becomes -1 and negative ids skip the update, so only a real server
                    // id refreshes speeds.
                    int selectedId = idLast != null ? idLast : -1;
                    if (selectedId >= 0) {
                        int i = 0;
                        for (final Object item : adapter.getServerConfigList()) {
                            // The counter only guards against int overflow; it never indexes the
                            // list.
                            if (i < 0)
                                CollectionsKt.throwIndexOverflow();
                            i++;
                            ServerConfigListBean.ServerConfigBean bean = (ServerConfigListBean.ServerConfigBean) item;

                            if (bean.getResourceID() == selectedId) {
                                Integer speed = MainViewModel.testSpeedResults.get(selectedId);
                                // Servers with no stored result get 9999; e.g. id 7 absent from
                                // testSpeedResults sets speed 9999 on each bean with resource id
                                // 7.
                                bean.setSpeed(speed == null ? 9999 : speed);
                            }
                        }
                        List<ServerConfigListBean.ServerConfigBean> list = adapter.getServerConfigList();
                        // After sorting, notifyDataSetChanged redraws the whole list, since any
                        // item's position may change.
                        if (list.size() > 1)
                            CollectionsKt.sortWith(list, new ServerSpeedComparator<>());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }

            default: {
                final ServerSelectFragment fragment = this.fragment;
                final Integer state = (Integer) value;

                final String content = "mTtlState:" + state;
                fragment.logger.debug(content);

                // State 2 closes the progress dialog; state 1 shows it with the loading text
                // unless it is already visible; any other state, or null, is only logged.
                if (state != null && state == 2) {
                    fragment.getProgressDialog().dismiss();
                    break;
                }
                if (state != null && state == 1)
                    if (!fragment.getProgressDialog().isShowing()) {
                        fragment.getProgressDialog().setMessage(ResourceUtil.getString(R.string.loading));
                        fragment.getProgressDialog().show();
                    }
                break;
            }
        }
    }
}
