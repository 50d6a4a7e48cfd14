/*
 * Shows the devices signed in to the account. setDevices replaces the list, and each bind asks the
 * callback whether the row is this device, then shows or hides the marker. With no callback set,
 * no row is marked.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valviza.unblock.free.accelerator.top.repository.entities.http.DeviceInfoBean;
import com.valviza.unblock.free.accelerator.top.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The account page's grid of the devices signed in to the account: each device's description and
 * last sign-in time; the callback tells which one is this device, which is marked.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceHolder> {

    /** What the grid asks its page about a device. */
    public interface Callback {
        boolean isCurrentDevice(DeviceInfoBean.DeviceInfo device);
    }

    private final List<DeviceInfoBean.DeviceInfo> devices = new ArrayList<>();
    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public List<DeviceInfoBean.DeviceInfo> getDevices() {
        // Returns the adapter's own list, not a copy. Changes made through it do not refresh the
        // grid until someone sends a notify.
        return devices;
    }

    public void setDevices(List<DeviceInfoBean.DeviceInfo> list) {
        // The given items are copied into the adapter's own list, so a null list empties the grid.
        // Later changes to the caller's list do not show here.
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        DeviceInfoBean.DeviceInfo device = devices.get(position);
        holder.name.setText(device.getDeviceInfo());
        // An empty update time falls back to the create time. getUpdateTime must not be null,
        // because isEmpty is called on it.
        holder.time.setText(device.getUpdateTime().isEmpty() ? device.getCreateTime() : device.getUpdateTime());
        // Visibility is set on every bind, in both branches, because holders are recycled.
        // Otherwise a marker shown for one row could stay visible on another.
        holder.current.setVisibility(callback != null && callback.isCurrentDevice(device) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;
        final TextView current;

        DeviceHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_device_name);
            time = itemView.findViewById(R.id.tv_device_time);
            current = itemView.findViewById(R.id.tv_device_current);
        }
    }
}
