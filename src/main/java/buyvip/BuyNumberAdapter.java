/*
 * Lists the buy items in Android's single-choice row, each showing the product count and plain
 * price. Selection state and the listener come from MyGridListAdapter. A row looks selected when
 * its position equals selectedPosition, and a tap only reports the position to
 * onItemSelectedListener.
 */
package buyvip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.adapter.MyGridListAdapter;
import com.vv51.mvbox.repository.entities.BuyMusicMoneyBean;

import java.util.List;

/**
 * The VIP amounts to buy: each row shows how many the item gives and its price; tapping a row
 * selects it.
 */
public class BuyNumberAdapter extends MyGridListAdapter {
    private final Context context;
    private final List<BuyMusicMoneyBean> items;
    private final String source;
    private final boolean forSelf;

    public BuyNumberAdapter(Context context, List<BuyMusicMoneyBean> items, String source, boolean forSelf) {
        this.context = context;
        this.items = items;
        this.source = source;
        this.forSelf = forSelf;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids only stay matched to items while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are rebound, not rebuilt, so each row gets its text, selected state and
        // click listener set again below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        BuyMusicMoneyBean item = items.get(position);
        TextView text = view.findViewById(android.R.id.text1);
        // A null price shows as nothing after the count. toPlainString avoids exponent form, so
        // 1E+1 shows as 10.
        text.setText(item.getProdCount() + "  " + (item.getPrice() == null ? "" : item.getPrice().toPlainString()));
        view.setSelected(position == selectedPosition);
        view.setOnClickListener(v -> {
            if (onItemSelectedListener != null) {
                // The second argument is always 0 here; only the position carries meaning.
                onItemSelectedListener.onItemSelected(position, 0);
            }
        });
        return view;
    }
}
