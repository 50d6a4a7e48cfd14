package pl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.AdvertisementInfo;
import com.vv51.mvbox.selfview.BaseImageCircleAdapter;
import com.vv51.mvbox.selfview.ImageCircleView;

import java.util.List;

/**
 * A banner whose pages hold two ads side by side: page n shows the n-th ad of the left and of
 * the right list. A tap tells the listener the page and the tapped column's view
 * ({@code ll_home_live_banner_left_layout} or {@code _right_layout}). An ad carries only its link
 * in the tree ({@code AdvertisementInfo} has no picture field), so each cell shows the placeholder.
 */
public class BannerImageUrlProvider extends BaseImageCircleAdapter {

    private final List<AdvertisementInfo> left;
    private final List<AdvertisementInfo> right;
    private ImageCircleView.IOnCircleImageListener listener;
    private Context context;
    private Drawable placeholder;
    private int width;
    private int height;

    public BannerImageUrlProvider(List<AdvertisementInfo> left, List<AdvertisementInfo> right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setOnCircleImageListener(ImageCircleView.IOnCircleImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setPlaceholderImage(Drawable imgDrawable) {
        placeholder = imgDrawable;
    }

    @Override
    public void setFailedImage(Drawable imgDrawable) {
    }

    @Override
    public int getItemCount() {
        return Math.max(left.size(), right.size());
    }

    /** As the banner's own adapter: with more than one page, a copy of the last before the first and of the first after the last, so that swiping wraps around. */
    @Override
    public int getCount() {
        int count = getItemCount();
        return count > 1 ? count + 2 : count;
    }

    private int realPosition(int position) {
        int count = getItemCount();
        if (count <= 1) {
            return position;
        }
        if (position == 0) {
            return count - 1;
        }
        return position == count + 1 ? 0 : position - 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pagerPosition) {
        int position = realPosition(pagerPosition);
        Context ctx = context != null ? context : container.getContext();
        View page = View.inflate(ctx, R.layout.item_home_live_banner_two_column, null);
        if (width > 0 && height > 0) {
            page.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
        bindCell(page.findViewById(R.id.ll_home_live_banner_left_layout),
                page.findViewById(R.id.iv_home_live_banner_left), position < left.size(), position);
        bindCell(page.findViewById(R.id.ll_home_live_banner_right_layout),
                page.findViewById(R.id.iv_home_live_banner_right), position < right.size(), position);
        container.addView(page);
        return page;
    }

    private void bindCell(View cell, ImageContentView image, boolean hasAd, int position) {
        cell.setVisibility(hasAd ? View.VISIBLE : View.INVISIBLE);
        if (placeholder != null) {
            image.getHierarchy().setPlaceholderImage(placeholder);
        }
        cell.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(position, v);
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
