/*
 * Holds the views of one singer-list row and switches the row between a letter section title and a
 * singer entry. Each view is looked up once, in the constructor. The picture, badge and follow
 * views are handed out through getters for callers to fill.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SingerInfo;

/** A row of the singer list: a letter section's title, or a singer (picture, badge, name, follow button). */
public class SingerViewHolder {

    private final TextView mSectionTitle;
    private final View mSingerRow;
    private final ImageContentView mSingerImage;
    private final ImageContentView mAuthImage;
    private final TextView mName;
    private final TextView mFollow;

    public SingerViewHolder(View view) {
        mSectionTitle = view.findViewById(R.id.tv_singer_section_title);
        mSingerRow = view.findViewById(R.id.ll_singer_item);
        mSingerImage = view.findViewById(R.id.iv_singer_head);
        mAuthImage = view.findViewById(R.id.iv_singer_auth);
        mName = view.findViewById(R.id.tv_singer_name);
        mFollow = view.findViewById(R.id.tv_singer_follow);
    }

    public void setSectionTitle(String title) {
        mSectionTitle.setText(title);
        // Showing one part hides the other, so a recycled row that last showed a singer now shows
        // only the title.
        mSectionTitle.setVisibility(View.VISIBLE);
        mSingerRow.setVisibility(View.GONE);
    }

    public void setSinger(SingerInfo singer) {
        // Only the name is filled here. The picture, badge and follow button are left to the
        // caller through the getters.
        mName.setText(singer.getName());
        mSectionTitle.setVisibility(View.GONE);
        mSingerRow.setVisibility(View.VISIBLE);
    }

    public ImageContentView getSingerImageView() {
        return mSingerImage;
    }

    public ImageContentView getAuthImageView() {
        return mAuthImage;
    }

    public TextView getFollowButton() {
        return mFollow;
    }
}
