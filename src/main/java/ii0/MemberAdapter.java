/*
 * Builds a centred text row, 44dp tall, in code and keeps that same TextView as its name field.
 * The margin setters edit the row's layout params in place, and bind sets the text, the selected
 * state and the matching colour.
 */
package ii0;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.http.VpTypeFaceRsp;
import com.vv51.mvbox.util.DensityUtil2;

/**
 * A font row of the article's typeface list: the font's name, highlighted when it is the article's
 * font; create makes one, setBottomMargin/setLeftMargin/setRightMargin set its margins, bind
 * binds a font.
 */
public class MemberAdapter extends RecyclerView.ViewHolder {
    private final TextView name;

    private MemberAdapter(TextView itemView) {
        super(itemView);
        this.name = itemView;
    }

    public static MemberAdapter create(@NonNull ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil2.dip2px(parent.getContext(), 44f));
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        return new MemberAdapter(view);
    }

    private RecyclerView.LayoutParams params() {
        // The cast holds because create installs RecyclerView.LayoutParams. The setters change
        // this object in place and do not request a new layout themselves.
        return (RecyclerView.LayoutParams) itemView.getLayoutParams();
    }

    public void setBottomMargin(int bottomMargin) {
        params().bottomMargin = bottomMargin;
    }

    public void setLeftMargin(int leftMargin) {
        params().leftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        params().rightMargin = rightMargin;
    }

    public void bind(VpTypeFaceRsp.VpTypeItemRsp font, boolean selected) {
        name.setText(font.getName());
        name.setSelected(selected);
        // Red when selected and dark grey otherwise; setSelected also lets any state-based
        // drawable on the view follow the same choice.
        name.setTextColor(selected ? Color.parseColor("#FFFF4E46") : Color.parseColor("#FF222222"));
    }
}
