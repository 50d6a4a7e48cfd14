package com.mirato.tg.home.systemmessage.follows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirato.tg.home.databinding.FragmentSystemFollowsBinding;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * The system notification page's follows list (SystemNotificationActivity): its rows are
 * {@link FollowsRecyclerAdapter}'s, but the tree names no request for the users who followed the
 * user, so the list stays empty and says there is nothing to see.
 */
public class FollowsFragment extends Fragment {

    public static FollowsFragment newInstance() {
        return new FollowsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FragmentSystemFollowsBinding binding = FragmentSystemFollowsBinding.inflate(inflater, container, false);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(new FollowsRecyclerAdapter());
        binding.sfLayout.setEnableRefresh(false);
        binding.sfLayout.setEnableLoadMore(false);
        binding.pbLoading.setVisibility(View.GONE);
        binding.slLayout.setContent(ResourceUtil.getString(R.string.im_nothing_to_see));
        binding.slLayout.showNormal();
        return binding.getRoot();
    }
}
