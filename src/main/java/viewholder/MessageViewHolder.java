package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

/**
 * The row of a chat list that shows one whole line of text (the group notices: joins, invites,
 * renames, mutes, ...). The messages fill contentView; canGotoOther says whether tapping a name
 * in it may open other pages from this chat.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {

    public final TextView contentView;
    /** The icon before the text (red packet notices), set by the row that has one. */
    public BaseSimpleDrawee iconView;
    private final boolean canGotoOther;

    public MessageViewHolder(View itemView, TextView contentView, boolean canGotoOther) {
        super(itemView);
        this.contentView = contentView;
        this.canGotoOther = canGotoOther;
    }

    public boolean canGotoOther() {
        return canGotoOther;
    }
}
