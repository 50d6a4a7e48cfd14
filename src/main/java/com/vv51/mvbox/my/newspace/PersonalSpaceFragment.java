package com.vv51.mvbox.my.newspace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.my.MySpaceView;
import com.vv51.mvbox.my.newspace.views.OtherSpaceView;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import logging.Logger;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import spacetop.SpaceTopFragment;

/**
 * The content of a personal space (the top of the page its head lays out under): the user whose
 * space it is, the tab it opens on (an ordinal of PersonalSpacePageNum) and whether it was opened
 * from a personal space; it closes its host through the finish listener.
 */
public class PersonalSpaceFragment extends SpaceTopFragment {
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_OPEN_PAGE = "openPage";
    private static final String KEY_FROM_PS = "fromPS";
    private static final String KEY_FROM_SVIDEO = "fromSVideo";

    private static final Logger log = Logger.getLogger(PersonalSpaceFragment.class);

    private OnFinishListener onFinishListener;
    private Subscription userRequest;

    public interface OnFinishListener {
        void onFinish(PersonalSpaceFragment f);
    }

    /**
     * The logged-in user's own space (no user named, or the user named is the logged-in one):
     * its head, MySpaceView, showing the logged-in user, then the space the server describes for
     * them (getSpaceUserInfo: counts, sign, album). Another user's space: its head,
     * OtherSpaceView, showing the user the server describes (getSpaceUserInfo). The space's tab
     * pages are not in the tree.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView root = new ScrollView(requireContext());
        UserInfo login = loginUser();
        String userId = getUserId();
        if (login != null && (userId == null || userId.isEmpty() || userId.equals(login.getStringUserId()))) {
            MySpaceView head = new MySpaceView(requireActivity());
            root.addView(head);
            head.setTopFragment(this);
            SpaceUser user = new SpaceUser();
            user.setUserID(login.getStringUserId());
            user.setNickName(login.getNickName());
            head.showLocalUserInfo(user);
            userRequest = httpApi().getSpaceUserInfo(login.getStringUserId(), login.getStringUserId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(head::showNetUserInfo, e -> log.error("own space " + login.getStringUserId() + ": " + e));
        } else if (userId != null && !userId.isEmpty()) {
            OtherSpaceView head = new OtherSpaceView(requireActivity());
            root.addView(head);
            head.setTopFragment(this);
            userRequest = httpApi().getSpaceUserInfo(login == null ? "" : login.getStringUserId(), userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(head::showNetUserInfo, e -> log.error("space user " + userId + ": " + e));
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        if (userRequest != null) {
            userRequest.unsubscribe();
            userRequest = null;
        }
        super.onDestroyView();
    }

    private static DataSourceHttpApi httpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    private static UserInfo loginUser() {
        LoginManager manager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        return manager != null && manager.hasAnyUserLogin() ? manager.queryUserInfo() : null;
    }

    public static PersonalSpaceFragment newInstance(String userId, int openPage, boolean fromPS) {
        PersonalSpaceFragment fragment = new PersonalSpaceFragment();
        Bundle args = new Bundle();
        args.putString(KEY_USER_ID, userId);
        args.putInt(KEY_OPEN_PAGE, openPage);
        args.putBoolean(KEY_FROM_PS, fromPS);
        fragment.setArguments(args);
        return fragment;
    }

    /** The space shown as the My tab of MainActivity; it is built like any other space. */
    public static PersonalSpaceFragment newInstanceForTab(String userId, int openPage, boolean fromPS, boolean forTab) {
        return newInstance(userId, openPage, fromPS);
    }

    /**
     * The space loads no data of its own (its pages aren't in the tree), so there is nothing to
     * call back when it has loaded.
     */
    public void setDataLoadCallback(Runnable callback) {
    }

    public void onLoginSuccess() {
        reload();
    }

    /** Opens the given tab; scrollTo asks for the list to be scrolled to it as well. */
    public void selectPage(PersonalSpacePageNum page, boolean scrollTo) {
        if (getArguments() != null) {
            getArguments().putInt(KEY_OPEN_PAGE, page.ordinal());
        }
    }

    public void refresh() {
        reload();
    }

    /** The view the login bar goes in: the space's own root view. */
    public ViewGroup getLoginBarContainer() {
        return (ViewGroup) getView();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    public String getUserId() {
        return getArguments() == null ? null : getArguments().getString(KEY_USER_ID);
    }

    /** Shows the space again from the start, on the tab it was opened with. */
    public void reload() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().detach(this).commitNow();
            getParentFragmentManager().beginTransaction().attach(this).commitNow();
        }
    }

    /** The space is shown as the second page of the short video page (its back returns to the video). */
    public void setFromSVideo() {
        if (getArguments() != null) {
            getArguments().putBoolean(KEY_FROM_SVIDEO, true);
        }
    }

    /** Shows another user's space: the user is kept and the space shown from the start. */
    public void setUserId(String userId) {
        if (getArguments() != null) {
            getArguments().putString(KEY_USER_ID, userId);
        }
        reload();
    }

    /** Forgets what the space showed before another user's comes (it loads nothing of its own). */
    public void resetData() {
    }

    /** The user left the space page (the short video page turned back to its video). */
    public void onLeave() {
    }
}
