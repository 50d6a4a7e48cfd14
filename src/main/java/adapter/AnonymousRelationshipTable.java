/*
 * Base adapter for a wheel: it stores the wheel's items and leaves each row's view to the
 * subclass's bindView. setData swaps in the whole list and refreshes the wheel.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A wheel's list adapter: holds the wheel's items, and a subclass binds one row each. */
public abstract class AnonymousRelationshipTable<T> extends BaseAdapter {

    protected List<T> dataList = new ArrayList<>();

    public void setData(List<T> list) {
        // A null list becomes an empty one, so getCount never meets null. A non-null list is kept
        // as given, not copied.
        dataList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing; for example, position 3 on a
        // 3-item list returns null.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay fixed when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
