/*
 * Adapter that builds each row in code, a square head image then a name in a horizontal
 * LinearLayout, and binds a person's photo url and nickname to it; setData replaces the rows'
 * source list.
 */
package facetofaceadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.http.GroupAndPersonList;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The persons found by a face-to-face code: head image and name, one a row. */
public class BeautyShapeItem extends RecyclerView.Adapter<BeautyShapeItem.PersonHolder> {

    private final Context context;
    private final List<GroupAndPersonList> data = new ArrayList<>();

    public BeautyShapeItem(Context context) {
        this.context = context;
    }

    public void setData(List<GroupAndPersonList> list) {
        // The entries are copied, so later changes to the caller's list don't reach the adapter;
        // no change notification is sent here.
        data.clear();
        data.addAll(list);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public PersonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 40dp in pixels, truncated: density 2.75 gives 110.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // RecyclerView.LayoutParams because the row is the item view the RecyclerView lays out;
        // full width, height from its content.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BaseSimpleDrawee head = new BaseSimpleDrawee(context);
        row.addView(head, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        // Added with default params, so the name wraps its text beside the image.
        row.addView(name);
        return new PersonHolder(row, head, name);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonHolder holder, int position) {
        GroupAndPersonList person = data.get(position);
        FrescoImageLoader.loadUrl(holder.head, person.getPhoto());
        holder.name.setText(person.getNickName());
    }

    /**
     * Keeps the image and name views so binding needs no view lookup.
     */
    static class PersonHolder extends RecyclerView.ViewHolder {
        final BaseSimpleDrawee head;
        final TextView name;

        PersonHolder(LinearLayout row, BaseSimpleDrawee head, TextView name) {
            super(row);
            this.head = head;
            this.name = name;
        }
    }
}
