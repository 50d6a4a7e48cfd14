/*
 * Backs a list view with one text row per exchange amount, reusing recycled rows and filling each
 * from the list passed to the constructor.
 */
package exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.ExchangeAmountInfo;

import java.util.List;

/** Rows of the exchange list: how many notes give how many diamonds. */
public class ExchangeAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept as given and read by getCount, getItem and getView, so it must not be null.
     */
    private final List<ExchangeAmountInfo> amounts;

    public ExchangeAdapter(Context context, List<ExchangeAmountInfo> amounts) {
        this.context = context;
        this.amounts = amounts;
    }

    @Override
    public int getCount() {
        return amounts.size();
    }

    @Override
    public Object getItem(int position) {
        return amounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions rather than amounts when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row comes from this adapter, so it is always simple_list_item_1 and holds
        // text1.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        // The resource's format receives the ticket count first and the diamond count second.
        ExchangeAmountInfo info = amounts.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(StringFormatUtil.format(
                context.getString(R.string.exchange_amount_item), info.getTicket(), info.getDiamond()));
        return view;
    }
}
