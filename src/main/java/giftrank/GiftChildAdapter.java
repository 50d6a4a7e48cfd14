package giftrank;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.http.GuestGiftRsp;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import java.util.List;

/**
 * The strip under a user of the live gift rank (GiftRankAdapter): the pictures of the users in
 * that user's list (the row's fans label), a 36dp picture each (the size, a guess: the
 * cell's layout is not in the tree). The list is the caller's, shared as it fills it.
 */
public class GiftChildAdapter extends RecyclerView.Adapter<GiftChildAdapter.Holder> {
    private static final float CELL_DP = 36f;

    private final Context context;
    private final GuestGiftRsp owner;
    private List<GuestGiftRsp> data;

    public GiftChildAdapter(Context context, GuestGiftRsp owner) {
        this.context = context;
        this.owner = owner;
    }

    public void setData(List<GuestGiftRsp> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseSimpleDrawee picture = new BaseSimpleDrawee(context);
        int size = DensityUtil2.dip2px(context, CELL_DP);
        picture.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(picture);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FrescoImageLoader.loadImage((BaseSimpleDrawee) holder.itemView, data.get(position).getUserImg(),
                PictureSizeFormatUtil.PictureResolution.TINY_IMG);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(BaseSimpleDrawee picture) {
            super(picture);
        }
    }
}
