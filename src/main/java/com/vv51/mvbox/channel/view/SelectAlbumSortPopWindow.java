/*
 * Shows a list of album folders in a popup centered below an anchor and reports the one the user
 * taps. showAnchored returns without showing when the list is empty; otherwise it stores the
 * listener, builds a fresh adapter and layout manager for the data, then measures and places the
 * window. A tap on a folder goes through onItemSelected, which closes the window before notifying
 * the listener.
 */
package com.vv51.mvbox.channel.view;

import album.AlbumItem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.channel.adapter.ChannelPhotoAlbumFoldAdapter;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ListUtils;

import java.util.List;

public class SelectAlbumSortPopWindow extends PopupWindow {
    private View contentView;
    private Context context;
    private OnAlbumSelectListener listener;

    public SelectAlbumSortPopWindow(Context context) {
        super();
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_album_sort, null);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Outside touches close it; it is not focusable, so it takes no key focus.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(contentView);
    }

    public void showAnchored(View anchor, List<AlbumItem> data, OnAlbumSelectListener listener) {
        if (ListUtils.size(data) == 0) {
            return;
        }
        this.listener = listener;
        // The list is filled before measuring, so the measurement is taken with the new adapter in
        // place.
        setupAlbumList(data);
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int[] res = new int[2];
        anchor.getLocationOnScreen(res);
        int yOffset = DensityUtil2.dip2px(VVApplication.getApplicationLike(), 10);
        // Centers the popup under the anchor: anchor at x 300 and 60 wide with a popup 200 wide
        // gives x = 300 + 30 - 100 = 230, and y is 10 dp below the anchor's bottom.
        showAtLocation(anchor, Gravity.NO_GRAVITY, res[0] + anchor.getWidth()/2 - width / 2, res[1] + anchor.getHeight() + yOffset);
        update();
    }

    private void onItemSelected(AlbumItem albumItem) {
        // Dismissing first means the window is already closed when the listener runs.
        dismiss();
        if (listener != null) {
            listener.onAlbumSelected(albumItem);
        }
    }

    private void setupAlbumList(List<AlbumItem> data) {
        RecyclerView foldListView = contentView.findViewById(R.id.rcy_svideo_photo_album_fold);
        foldListView.setLayoutManager(new LinearLayoutManager(context));
        ChannelPhotoAlbumFoldAdapter adapter = new ChannelPhotoAlbumFoldAdapter(context);
        adapter.setOnFoldClickListener(this::onItemSelected);
        adapter.setFolds(data);
        foldListView.setAdapter(adapter);
        RecyclerBinder.of(foldListView).bind(adapter);
    }

    public interface OnAlbumSelectListener {
        void onAlbumSelected(AlbumItem albumItem);
    }
}
