/*
 * Shows a channel's info page by inflating its layout, finding three text views and requesting the
 * channel's info by the id in its arguments. One RxJava subscription brings the HTTP answer to the
 * main thread, where a successful answer that carries a channel fills in the name, counts and
 * description. Errors are only logged. The subscription is cancelled in onDestroyView, so a late
 * answer does not reach views that are gone.
 */
package com.vv51.mvbox.channel.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.ChannelInfoRsp;

import logging.Logger;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A channel's introduction: its name, subscriber and administrator counts and description, loaded
 * by the channel's id.
 */
public class ChannelInfoFragment extends BaseFragment {

    private static final Logger logger = Logger.create(ChannelInfoFragment.class);
    /**
     * Argument key that newInstance writes and onViewCreated reads.
     */
    private static final String KEY_CHANNEL_ID = "channel_id";

    private TextView nameView;
    private TextView countView;
    private TextView descriptionView;
    /**
     * Kept so onDestroyView can cancel the pending request.
     */
    private Subscription subscription;

    public static ChannelInfoFragment newInstance(long channelId) {
        ChannelInfoFragment fragment = new ChannelInfoFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameView = view.findViewById(R.id.channel_info_name_tv);
        countView = view.findViewById(R.id.channel_info_count_tv);
        descriptionView = view.findViewById(R.id.channel_info_description_tv);
        // With no arguments or no key, the id is -1, and the request still goes out with it.
        long channelId = getArguments() == null ? -1 : getArguments().getLong(KEY_CHANNEL_ID, -1);
        load(channelId);
    }

    private void load(long channelId) {
        subscription = getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getChannelInfo(channelId, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChannelInfoRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure, the text views keep what the layout gave them.
                        logger.error("getChannelInfo " + e);
                    }

                    @Override
                    public void onNext(ChannelInfoRsp rsp) {
                        // An unsuccessful answer, a missing channel or a fragment no longer added
                        // leaves the views unchanged.
                        if (rsp.isSuccess() && rsp.getChannel() != null && isAdded()) {
                            show(rsp.getChannel());
                        }
                    }
                });
    }

    private void show(ChannelInfoRsp.ChannelInfo channel) {
        nameView.setText(channel.getChannelName());
        // The format string takes the subscriber count first and the administrator count second.
        countView.setText(getString(R.string.channel_info_counts, channel.getSubscriberCount(), channel.getAdministratorCount()));
        descriptionView.setText(channel.getChannelDescription());
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops delivery, so show never runs against a destroyed view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
