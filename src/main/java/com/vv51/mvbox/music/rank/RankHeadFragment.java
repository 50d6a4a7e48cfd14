/*
 * Fills the rank head from the tab bean in its arguments. onCreateView sets the default artwork,
 * icon, name and date, then applies any cover URL already stored. updateCover stores the URL and
 * loads it once the view exists, so it may be called before or after the view is made.
 */
package com.vv51.mvbox.music.rank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.GlobalSearchTabRsp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The rank page's head: the rank's cover (its artwork until the list's cover comes), its icon,
 * name and the time it was last updated.
 */
public class RankHeadFragment extends Fragment {

    /**
     * The argument key RankContentFragment also uses to pack the same tab bean.
     */
    static final String KEY_TAB = "EXTRA_TAB_BEAN";

    private ImageContentView coverView;
    private String coverUrl;

    public static RankHeadFragment newInstance(GlobalSearchTabRsp.SearchTabBean searchTab) {
        RankHeadFragment fragment = new RankHeadFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_TAB, searchTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_rank_head, container, false);
        GlobalSearchTabRsp.SearchTabBean searchTab = requireArguments().getParcelable(KEY_TAB);
        coverView = view.findViewById(R.id.iv_music_rank_head_cover);
        if (searchTab != null) {
            // -1 means no resource, so the layout's own image stays; the icon check below follows
            // the same rule.
            if (searchTab.getRankResource() != -1) {
                coverView.setImageDrawable(requireContext().getDrawable(searchTab.getRankResource()));
            }
            ImageView icon = view.findViewById(R.id.iv_music_rank_head_icon);
            if (searchTab.getRankIcon() != -1) {
                icon.setImageResource(searchTab.getRankIcon());
            }
            ((TextView) view.findViewById(R.id.tv_music_rank_head_name)).setText(searchTab.getRankName());
            TextView time = view.findViewById(R.id.tv_music_rank_head_time);
            // The update time is taken as epoch milliseconds and formatted in the default time
            // zone. A value of 0 or less leaves the time text as the layout has it.
            if (searchTab.getRankUpdateTime() > 0) {
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(searchTab.getRankUpdateTime()));
                time.setText(getString(R.string.music_rank_update_time, date));
            }
        }
        // Runs after the default artwork is set, so a cover URL that arrived earlier replaces that
        // artwork.
        if (coverUrl != null) {
            updateCover(coverUrl);
        }
        return view;
    }

    /** Shows the rank's cover picture (kept until the view is made, when it comes first). */
    public void updateCover(String coverUrl) {
        // Stored even while the view is missing, so onCreateView can apply it later. An empty URL
        // is stored but never loaded.
        this.coverUrl = coverUrl;
        if (coverView != null && !TextUtils.isEmpty(coverUrl)) {
            ImageLoader2.loadImage(coverView, coverUrl);
        }
    }
}
