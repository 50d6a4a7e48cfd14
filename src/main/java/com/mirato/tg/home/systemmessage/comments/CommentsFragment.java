package com.mirato.tg.home.systemmessage.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mirato.tg.home.comment.PostCommentView;
import com.mirato.tg.home.databinding.FragmentSystemCommentsBinding;
import com.mirato.tg.home.systemmessage.SystemMessageList;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RecvCcommnetResutltRsp;

/**
 * The system notification page's comments list (SystemNotificationActivity): the comments the user
 * received, a page at a time; reply opens the comment input as a reply to that comment.
 */
public class CommentsFragment extends Fragment {

    private SystemMessageList<RecvCcommnetResutltRsp.CommentsBean> list;

    public static CommentsFragment newInstance() {
        return new CommentsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FragmentSystemCommentsBinding binding = FragmentSystemCommentsBinding.inflate(inflater, container, false);
        CommentsRecyclerAdapter adapter = new CommentsRecyclerAdapter();
        adapter.setReplyListener(comment -> reply(binding.rlPostComment, comment));
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // The request's arguments are the page size and the sort number to go on from.
        list = new SystemMessageList<>(binding.rv, binding.sfLayout, binding.slLayout, binding.pbLoading,
                adapter, RecvCcommnetResutltRsp.CommentsBean::getSortNo,
                sortNo -> api.getRecvComment(SystemMessageList.PAGE_SIZE, sortNo).map(rsp -> rsp == null ? null : rsp.getComments()));
        list.start();
        return binding.getRoot();
    }

    private void reply(PostCommentView input, RecvCcommnetResutltRsp.CommentsBean comment) {
        input.setObjectId(comment.getObjID());
        input.setParentCommentId(comment.getCommentID());
        input.setVisibility(View.VISIBLE);
        if (input.getReplyRl() != null) {
            input.getReplyRl().setVisibility(View.VISIBLE);
        }
        if (input.getReplyNameTv() != null) {
            input.getReplyNameTv().setText(comment.getUIDataSource().getNickName());
        }
        if (input.getCommentEt() != null) {
            input.getCommentEt().requestFocus();
        }
    }

    @Override
    public void onDestroyView() {
        list.stop();
        super.onDestroyView();
    }
}
