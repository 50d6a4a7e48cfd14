package com.mirato.tg.home.systemmessage.likes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mirato.tg.home.databinding.FragmentSystemLikesBinding;
import com.mirato.tg.home.systemmessage.SystemMessageList;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RecvPraiseRsp;

/** The system notification page's likes list (SystemNotificationActivity): the likes the user received, a page at a time. */
public class LikesFragment extends Fragment {

    private SystemMessageList<RecvPraiseRsp.PraisesBean> list;

    public static LikesFragment newInstance() {
        return new LikesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FragmentSystemLikesBinding binding = FragmentSystemLikesBinding.inflate(inflater, container, false);
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // The request's arguments are the page size and the sort number to go on from.
        list = new SystemMessageList<>(binding.rv, binding.sfLayout, binding.slLayout, binding.pbLoading,
                new LikesRecyclerAdapter(), RecvPraiseRsp.PraisesBean::getSortNo,
                sortNo -> api.getRecvPraise(SystemMessageList.PAGE_SIZE, sortNo).map(rsp -> rsp == null ? null : rsp.getPraises()));
        list.start();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        list.stop();
        super.onDestroyView();
    }
}
