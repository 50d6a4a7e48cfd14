/*
 * A full-screen DialogFragment that pages through pictures with a ViewPager. It keeps a working
 * copy of the selection and redraws its labels through updateViews after every change. The dialog
 * ends either through send, which reports onSend, or through any other close, which reports
 * onSelectionChanged. The sent flag makes sure only one of the two is reported. Options are held
 * in fields set before show, and the dialog is built later when the fragment transaction runs.
 */
package com.vv51.mvbox.my.vvalbum;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.util.ToastUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo selector's preview: the pictures the page hands over (its callback's getPhotos, else
 * the list given), one at a time from the tapped one. The current picture can be checked or
 * unchecked (up to the page's limit; a just-taken picture is only confirmed), the original size
 * switched, and the selection sent. Closing hands the selection back to the page.
 */
public class KeyboardUtils extends DialogFragment {

    /**
     * getPhotos, when non-null, replaces the list passed to show. The other two methods report how
     * the dialog ended.
     */
    public interface PreviewCallback {
        void onSelectionChanged(List<PhotoInfo> list, boolean original);

        void onSend(List<PhotoInfo> list, boolean original);

        List<PhotoInfo> getPhotos();
    }

    private List<PhotoInfo> photos;
    /**
     * A copy of the page's list, so the page's list stays unchanged until a callback. The
     * PhotoInfo objects are shared, though, so setSelected changes them directly.
     */
    private List<PhotoInfo> selected = new ArrayList<>();
    private int position;
    /**
     * Checked only when adding in toggleCurrent; also shown in the send label.
     */
    private int maxCount;
    private boolean original;
    private boolean captured;
    private boolean originalVisible = true;
    private boolean videoMode;
    /**
     * Set only by send, so onDismiss does not report the selection a second time.
     */
    private boolean sent;
    private PreviewCallback callback;
    private TextView checkView;
    private TextView originalView;
    private TextView sendView;

    public static KeyboardUtils show(BaseFragmentActivity activity, List<PhotoInfo> photos, List<PhotoInfo> selected,
                                     int position, int maxCount, boolean original) {
        return showWithOptions(activity, photos, selected, position, maxCount, original, false);
    }

    public static KeyboardUtils showSingle(BaseFragmentActivity activity, List<PhotoInfo> photos, List<PhotoInfo> selected,
                                           int position, int maxCount, boolean original) {
        // Opens the same preview as show: captured false, check visible.
        return showWithOptions(activity, photos, selected, position, maxCount, original, false);
    }

    /** captured: the pictures were just taken with the camera, the preview confirms them. */
    public static KeyboardUtils showWithOptions(BaseFragmentActivity activity, List<PhotoInfo> photos, List<PhotoInfo> selected,
                                                int position, int maxCount, boolean original, boolean captured) {
        KeyboardUtils preview = new KeyboardUtils();
        preview.photos = photos;
        preview.selected = new ArrayList<>(selected);
        preview.position = position;
        preview.maxCount = maxCount;
        preview.original = original;
        preview.captured = captured;
        // The fields are set before the transaction runs. setCallback can therefore be chained on
        // the result, and it still applies when onCreateDialog runs later.
        preview.show(activity.getSupportFragmentManager(), "PhotoPreview");
        return preview;
    }

    public KeyboardUtils setCallback(PreviewCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Works before and after the dialog is built; before, only the field is stored and read at
     * creation.
     */
    public void setOriginalVisible(boolean visible) {
        originalVisible = visible;
        if (originalView != null) {
            originalView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Read only while the dialog is built, so it must be set before then.
     */
    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (callback != null && callback.getPhotos() != null) {
            photos = callback.getPhotos();
        }
        if (photos == null) {
            photos = new ArrayList<>();
        }
        // An out-of-range start falls back to the first page, for example position 5 with 3 photos
        // becomes 0.
        if (position < 0 || position >= photos.size()) {
            position = 0;
        }
        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(requireActivity());
        ViewPager pager = new ViewPager(requireActivity());
        pager.setAdapter(new PhotoPagerAdapter());
        // Set before the listener is added, so the first page does not trigger onPageSelected; the
        // updateViews call at the end covers it.
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                updateViews();
            }
        });
        root.addView(pager);

        LinearLayout bar = new LinearLayout(requireActivity());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Translucent black, so the picture shows through the bar.
        bar.setBackgroundColor(0x99000000);
        TextView back = text(getString(R.string.cancel));
        back.setOnClickListener(v -> dismiss());
        checkView = text("");
        checkView.setOnClickListener(v -> toggleCurrent());
        // Just-taken pictures cannot be unchecked; they are only confirmed through send.
        checkView.setVisibility(captured ? View.GONE : View.VISIBLE);
        bar.addView(back, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(checkView);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(requireActivity());
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x99000000);
        originalView = text(getString(R.string.album_original_picture));
        originalView.setOnClickListener(v -> {
            original = !original;
            updateViews();
        });
        originalView.setVisibility(originalVisible && !videoMode ? View.VISIBLE : View.GONE);
        sendView = text("");
        sendView.setOnClickListener(v -> {
            // Sending with nothing checked sends the picture on screen. This is how a captured
            // picture, with the check hidden, is returned.
            if (selected.isEmpty() && !photos.isEmpty()) {
                selected.add(photos.get(position));
            }
            // Set before dismiss, because dismiss leads to onDismiss, which reads it.
            sent = true;
            if (callback != null) {
                callback.onSend(selected, original);
            }
            dismiss();
        });
        bottom.addView(originalView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(sendView);
        root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(root);
        // Must come after all three labels exist, because updateViews writes to each of them.
        updateViews();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancel, the back key or any other close without send hands back the edited selection and
        // the original flag.
        if (!sent && callback != null) {
            callback.onSelectionChanged(selected, original);
        }
    }

    private void toggleCurrent() {
        if (photos.isEmpty()) {
            return;
        }
        PhotoInfo info = photos.get(position);
        // Matching uses the item's equals, so a selection is recognised only when its entries
        // equal the objects in photos.
        if (selected.contains(info)) {
            selected.remove(info);
            info.setSelected(false);
        } else if (selected.size() >= maxCount) {
            ToastUtil2.showText(StringFormatUtil.formatRes(R.string.im_image_selector_amount_limited_, maxCount));
        } else {
            selected.add(info);
            info.setSelected(true);
        }
        updateViews();
    }

    private void updateViews() {
        boolean checked = !photos.isEmpty() && selected.contains(photos.get(position));
        // Shows 1-based page, total and state. For example, the third of five pictures, checked,
        // reads "3/5 ✓".
        checkView.setText((position + 1) + "/" + photos.size() + (checked ? " \u2713" : " \u25cb"));
        originalView.setTextColor(original ? Color.WHITE : Color.GRAY);
        // Filled with the selected count and maxCount, for example 2 and 9.
        sendView.setText(StringFormatUtil.formatRes(R.string.finish_persent, selected.size(), maxCount));
    }

    private TextView text(String value) {
        TextView view = new TextView(requireActivity());
        view.setText(value);
        view.setTextColor(Color.WHITE);
        // 12 dp in pixels, for example 36 at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * Each page is a new ImageView returned as its own key, which is why isViewFromObject compares
     * identity.
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int index) {
            ImageView image = new ImageView(container.getContext());
            PhotoInfo info = photos.get(index);
            // The content uri is preferred (set from Android 10 on); otherwise the file at the
            // path is shown.
            image.setImageURI(info.getUri() != null ? info.getUri() : Uri.fromFile(new File(info.getPath())));
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
