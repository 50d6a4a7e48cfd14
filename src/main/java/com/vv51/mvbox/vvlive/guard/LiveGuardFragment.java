/*
 * Shows one page of a user's guard ranking in a list. newInstance stores the user id in the
 * arguments. onCreateView reads it, wires the close button, attaches an adapter that reads
 * straight from the guards list and starts the request. The answer arrives on the main thread, is
 * appended to guards and redrawn, and the request is cancelled when the view is destroyed.
 */
package com.vv51.mvbox.vvlive.guard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.proto.rsp.GuardRankUserInfoRsp;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A user's guards, ranked (DataSourceHttpApi's total guard rank, first page of 20); the close
 * button tells the finish listener.
 */
public class LiveGuardFragment extends Fragment {
    private static final int PAGE_SIZE = 20;
    private long userId;
    private OnFinishListener onFinishListener;
    /**
     * Shared between the adapter and loadGuards; the adapter reads it on the main thread, where
     * the request's answer also adds to it.
     */
    private final List<GuardRankUserInfoRsp.GuardUserInfos> guards = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private Subscription subscription;

    public interface OnFinishListener {
        void onFinish(LiveGuardFragment whoFinish);
    }

    public static LiveGuardFragment newInstance(long userId, String from) {
        LiveGuardFragment fragment = new LiveGuardFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_guard, container, false);
        // Read from the arguments each time the view is created, before loadGuards uses it.
        userId = getArguments().getLong("userId");
        view.findViewById(R.id.iv_live_guard_close).setOnClickListener(v -> {
            if (onFinishListener != null) {
                onFinishListener.onFinish(this);
            }
        });
        RecyclerView list = view.findViewById(R.id.rcy_live_guard_rank);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps each inflated row.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_my_live_guard, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Each row shows the rank number and, when user info is present, the nickname in
                // the second text view.
                GuardRankUserInfoRsp.GuardUserInfos guard = guards.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_my_live_guard_rank)).setText(String.valueOf(guard.getRank()));
                if (guard.getUserInfo() != null) {
                    ((TextView) holder.itemView.findViewById(R.id.tv_my_live_guard_expire)).setText(guard.getUserInfo().getNickName());
                }
            }

            @Override
            public int getItemCount() {
                return guards.size();
            }
        };
        list.setAdapter(adapter);
        // Runs on every view creation, so coming back to the fragment asks for the list again,
        // starting from an emptied list.
        loadGuards();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops a late answer from touching the adapter of a destroyed view, and
        // clearing the field makes a second call do nothing.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }

    private void loadGuards() {
        guards.clear();
        // Requests page 1 with PAGE_SIZE entries, that is, asks for the first 20 guards.
        subscription = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).getGuardTotalRank(userId, 1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // A null list changes nothing, and the empty error handler means a failed
                    // request leaves the list empty.
                    if (rsp.getGuardUserInfos() != null) {
                        guards.addAll(rsp.getGuardUserInfos());
                        adapter.notifyDataSetChanged();
                    }
                }, e -> {
                });
    }
}
