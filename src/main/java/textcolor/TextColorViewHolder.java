package textcolor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.svideo.assets.datas.TextColorStyle;

/**
 * A colour swatch of the text colour list: a round spot of the colour, spaced from its
 * neighbours, the first and the last colour also from the list's ends.
 */
public class TextColorViewHolder extends RecyclerView.ViewHolder {

    private static final int SIZE_DP = 24;
    private static final int SPACE_DP = 6;

    private final GradientDrawable spot = new GradientDrawable();

    private TextColorViewHolder(View itemView) {
        super(itemView);
        spot.setShape(GradientDrawable.OVAL);
        itemView.setBackground(spot);
    }

    public static TextColorViewHolder create(ViewGroup parent) {
        View view = new View(parent.getContext());
        int size = dp(parent, SIZE_DP);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new TextColorViewHolder(view);
    }

    /**
     * position is the cell's adapter position, firstPosition that of the first colour (after a
     * cancel cell), itemCount the adapter's count.
     */
    public void bind(TextColorStyle.TextColorBean bean, int position, int firstPosition, int itemCount) {
        String color = bean == null ? null : bean.getColor();
        spot.setColor(TextUtils.isEmpty(color) ? Color.TRANSPARENT : Color.parseColor(color));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        int space = dp(itemView, SPACE_DP);
        params.leftMargin = position == firstPosition ? space * 2 : space;
        params.rightMargin = position == itemCount - 1 ? space * 2 : space;
        itemView.setLayoutParams(params);
    }

    private static int dp(View view, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }
}
