package channellist;

import androidx.recyclerview.widget.GridLayoutManagerFixed;
import androidx.recyclerview.widget.RecyclerView;

import channeladapter.ChannelMessageAdapter;

/** The channel page's list, its grid and its adapter, held together for the adapter's rows. */
public class ChannelLayoutHelper {

    private final RecyclerView list;
    private final GridLayoutManagerFixed layoutManager;
    private final ChannelMessageAdapter adapter;

    public ChannelLayoutHelper(RecyclerView list, GridLayoutManagerFixed layoutManager, ChannelMessageAdapter adapter) {
        this.list = list;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }
}
