/*
 * A fragment that pages through photos full-screen on black, taking its photos and starting index
 * from a PhotoSource and passing taps back to it. refreshPhotos copies the source's list, notifies
 * the adapter and jumps to the current index. It waits until both the source is set and the view
 * exists. onCreateView calls it once the pager is built, so photos set earlier still appear.
 */
package kv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.module.SpacePhoto;

import java.util.ArrayList;
import java.util.List;

/** The space photo album's big photo: the photos one a page from the chosen one; a tap closes it. */
public class PlayControlCallback extends BaseFragment {

    public interface PhotoSource {
        List<SpacePhoto> getPhotos();

        int getCurrentIndex();

        void onBigPhotoClick();
    }

    private PhotoSource source;
    private ViewPager pager;
    /**
     * A private copy, so the pager's count changes only inside refreshPhotos, together with
     * notifyDataSetChanged.
     */
    private final List<SpacePhoto> shown = new ArrayList<>();

    public void setPhotoSource(PhotoSource source) {
        this.source = source;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pager = new ViewPager(inflater.getContext());
        pager.setBackgroundColor(0xff000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageContentView image = new ImageContentView(container.getContext());
                image.setImageUri(shown.get(position).getPicPath());
                image.setOnClickListener(v -> {
                    if (source != null) {
                        // Each tap is sent back to the source, which decides whether the big photo
                        // closes.
                        source.onBigPhotoClick();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes every page rebuild on notifyDataSetChanged, so a new list
                // replaces the old pages even when the count stays the same.
                return POSITION_NONE;
            }
        });
        refreshPhotos();
        return pager;
    }

    /** Shows the presenter's photos, at its current one. */
    public void refreshPhotos() {
        // When the presenter calls this before the view exists, it returns early, and the later
        // call from onCreateView shows the photos instead.
        if (source == null || pager == null) {
            return;
        }
        shown.clear();
        shown.addAll(source.getPhotos());
        pager.getAdapter().notifyDataSetChanged();
        // Jumps to the source's index without a scroll animation.
        pager.setCurrentItem(source.getCurrentIndex(), false);
    }
}
