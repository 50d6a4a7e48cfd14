package com.vv51.mvbox.vpian.webView.bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragment;

/**
 * The article panel's typeface tab: the font list of the article (its id in "article_id_ext"); no
 * request of the tree serves the fonts, so the list (a VpFontAdapter) stays empty. n70 sets who hears whether the
 * tab's badge shows; o70 is called when the tab is shown, which clears it.
 */
public class TypefaceFragment extends BaseFragment {
    private BadgeListener badgeListener;

    public interface BadgeListener {
        void onBadgeChanged(boolean show);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new VpFontAdapter(inflater.getContext()));
        return list;
    }

    public void n70(BadgeListener listener) {
        badgeListener = listener;
    }

    public void o70() {
        if (badgeListener != null) {
            badgeListener.onBadgeChanged(false);
        }
    }
}
