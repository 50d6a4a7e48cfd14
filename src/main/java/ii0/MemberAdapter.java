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
 * font; g1 makes one, j1/h1/l1 set its bottom, left and right margins, e1 binds a font.
 */
public class MemberAdapter extends RecyclerView.ViewHolder {
    private final TextView name;

    private MemberAdapter(TextView itemView) {
        super(itemView);
        this.name = itemView;
    }

    public static MemberAdapter g1(@NonNull ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil2.dip2px(parent.getContext(), 44f));
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        return new MemberAdapter(view);
    }

    private RecyclerView.LayoutParams params() {
        return (RecyclerView.LayoutParams) itemView.getLayoutParams();
    }

    public void j1(int bottomMargin) {
        params().bottomMargin = bottomMargin;
    }

    public void h1(int leftMargin) {
        params().leftMargin = leftMargin;
    }

    public void l1(int rightMargin) {
        params().rightMargin = rightMargin;
    }

    public void e1(VpTypeFaceRsp.VpTypeItemRsp font, boolean selected) {
        name.setText(font.getName());
        name.setSelected(selected);
        name.setTextColor(selected ? Color.parseColor("#FFFF4E46") : Color.parseColor("#FF222222"));
    }
}
