package channelsummary;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The summary of a chat's channel messages: the number of messages received and the items made
 * from the first of them, in order.
 */
public class SummaryContent {
    private int count;
    private final List<SummaryItem> items = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void addItem(SummaryItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    public List<SummaryItem> getItems() {
        return items;
    }

    /**
     * The items' texts one a line, keeping their spans; items without text are left out.
     */
    public CharSequence buildText() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (SummaryItem item : items) {
            CharSequence content = item.getContent();
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(content);
        }
        return text;
    }
}
