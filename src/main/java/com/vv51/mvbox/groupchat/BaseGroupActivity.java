/*
 * Shared base for group chat screens. It provides helpers to set the title and right-hand text,
 * start activities with a Bundle, and check the network and server replies. The static helpers
 * collect member user ids, query WidgetAuthService with them in one call, and copy each returned
 * auth state and grade URL onto the matching member, changing members in place. Results are
 * delivered on the Android main thread. Auth is applied only when the reply is valid (retCode 1000
 * and a non-empty auth map); otherwise members come back unchanged. Status is fetched in onCreate
 * and is required by checkNetworkAvailable.
 */
package com.vv51.mvbox.groupchat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.db2.module.WidgetAuthInfo;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import widgetauth.WidgetAuthService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class BaseGroupActivity extends BaseFragmentActivity {
    private static final Logger LOG = Logger.getLogger(BaseGroupActivity.class.getCanonicalName());

    /**
     * status stays null until onCreate runs, so the network checks below depend on onCreate having
     * run first.
     */
    private Status status;
    public TextView rightText;

    /**
     * A null or empty list is emitted as it is, without any query.
     */
    public static Observable<List<ChatGroupMemberInfo>> attachAuthToMembers(List<ChatGroupMemberInfo> memberInfoList) {
        if (memberInfoList != null && memberInfoList.size() > 0) {
            int index = 0;
            String[] userIds = new String[memberInfoList.size()];
            for (ChatGroupMemberInfo memberInfo : memberInfoList) {
                userIds[index] = memberInfo.getUserId();
                index++;
            }
            // observeOn moves the result to the main thread, so subscribers may update views
            // directly.
            return WidgetAuthService.getInstance().queryAuths(userIds)
                    .map(result -> BaseGroupActivity.applyAuthToMembers(memberInfoList, result))
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return Observable.just(memberInfoList);
        }
    }

    /**
     * A null member emits null and makes no query.
     */
    public static Observable<ChatGroupMemberInfo> attachAuthToMember(ChatGroupMemberInfo memberInfo) {
        if (memberInfo != null) {
            return WidgetAuthService.getInstance().queryAuth(memberInfo.getUserId())
                    .map(result -> BaseGroupActivity.applyAuthToMember(memberInfo, result))
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return Observable.just(null);
        }
    }

    /**
     * True when a remark name is set, or when a group nickname is set and differs from the
     * nickname. For example, nickname "Ann" with group nickname "Ann" gives false, while "Annie"
     * gives true. memberInfo must not be null.
     */
    public static boolean hasCustomName(ChatGroupMemberInfo memberInfo) {
        return !TextUtils.isEmpty(memberInfo.getRemarkName())
                || (!TextUtils.isEmpty(memberInfo.getGroupNickname())
                    && !memberInfo.getGroupNickname().equals(memberInfo.getNickname()));
    }

    public static boolean isAuthResultValid(WidgetAuthService.BeautyShapeItem result) {
        return result != null && result.getRetCode() == 1000
                && result.getAuthMap() != null && result.getAuthMap().size() > 0;
    }

    /**
     * map is the start index of the page; here it is used only in the log message.
     */
    private static List<GroupMemberListRsp.GroupMemberListBean> applyAuthToList(int map, int end, List list, WidgetAuthService.BeautyShapeItem result) {
        LOG.info("WidgetAuthCacheMember", "getCacheDataAnsy map = " + map + "; end = " + end);
        if (isAuthResultValid(result)) {
            Map<String, WidgetAuthInfo> authMap = result.getAuthMap();
            // The raw list is cast, so each element must be a GroupMemberListBean or a
            // ClassCastException is thrown.
            for (GroupMemberListRsp.GroupMemberListBean member : (List<GroupMemberListRsp.GroupMemberListBean>) list) {
                // Members missing from the auth map keep their current auth type and grade URL.
                WidgetAuthInfo authInfo = authMap.get(member.getUserId());
                if (authInfo != null) {
                    member.setAuthType(authInfo.getAuthState());
                    member.setGradeUrl(authInfo.getGradeUrl());
                }
            }
        }
        return list;
    }

    private static List<ChatGroupMemberInfo> applyAuthToMembers(List memberInfoList, WidgetAuthService.BeautyShapeItem result) {
        if (isAuthResultValid(result)) {
            Map<String, WidgetAuthInfo> authMap = result.getAuthMap();
            for (ChatGroupMemberInfo memberInfo : (List<ChatGroupMemberInfo>) memberInfoList) {
                WidgetAuthInfo authInfo = authMap.get(memberInfo.getUserId());
                if (authInfo != null) {
                    memberInfo.setAuthType(authInfo.getAuthState());
                    memberInfo.setGradeUrl(authInfo.getGradeUrl());
                }
            }
        }
        return memberInfoList;
    }

    private static ChatGroupMemberInfo applyAuthToMember(ChatGroupMemberInfo memberInfo, WidgetAuthService.BeautyShapeItem result) {
        if (isAuthResultValid(result)) {
            WidgetAuthInfo authInfo = result.getAuthMap().get(memberInfo.getUserId());
            if (authInfo != null) {
                memberInfo.setAuthType(authInfo.getAuthState());
                memberInfo.setGradeUrl(authInfo.getGradeUrl());
            }
        }
        return memberInfo;
    }

    /**
     * Loads one page of cached members with auth applied. The range is inclusive: map 0 and end 19
     * become subList(0, 20), which is 20 members. subList throws IndexOutOfBoundsException when
     * end + 1 exceeds the cache size or when map is greater than end + 1.
     */
    public static Observable<List<GroupMemberListRsp.GroupMemberListBean>> loadMemberPage(List<GroupMemberListRsp.GroupMemberListBean> membersCache, int map, int end) {
        if (membersCache == null || membersCache.size() < 1) {
            // A null or empty cache yields a new empty list, so the indexes are never checked
            // against it.
            return Observable.just(new ArrayList<>());
        }
        // Inclusive range [map, end] of the cached members
        List list = membersCache.subList(map, end + 1);
        // The page is empty when map equals end + 1; in that case it is emitted without a query.
        if (list != null && list.size() > 0) {
            int index = 0;
            String[] userIds = new String[list.size()];
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ++index) {
                GroupMemberListRsp.GroupMemberListBean member = (GroupMemberListRsp.GroupMemberListBean)iterator.next();
                userIds[index] = member.getUserId();
            }
            LOG.info("WidgetAuthCacheMember", "getCacheDataAnsy start = " + map + "; end = " + end);
            return WidgetAuthService.getInstance().queryAuths(userIds).map(result -> BaseGroupActivity.applyAuthToList(map, end, list, result)).observeOn(AndroidSchedulers.mainThread());
        } else {
            return Observable.just(list);
        }
    }

    @Override
    public String pageName() {
        return null;
    }

    public void setRightText(String text) {
        // The view is kept in rightText so subclasses can change it later.
        rightText = (TextView) findViewById(R.id.tv_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    public void setTitleText(String text) {
        TextView titile = (TextView) findViewById(R.id.tv_title);
        titile.setText(text);
        // Setting the title also enables the back button.
        setBackButtonEnable(true);
    }

    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent actIntent = new Intent();
        actIntent.setClass(this, cls);
        if (bundle != null) {
            actIntent.putExtras(bundle);
        }
        startActivity(actIntent);
    }

    public void startActivityForResultWithBundle(Class<?> cls, Bundle bundle, int RequestCode) {
        Intent actIntent  = new Intent();
        actIntent.setClass(this, cls);
        if (bundle != null) {
            actIntent.putExtras(bundle);
        }
        // RequestCode comes back in onActivityResult so the caller can tell which screen returned.
        startActivityForResult(actIntent, RequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getServiceProvider(Status.class);
    }

    public boolean isRspSuccess(Rsp rsp) {
        // The loading view is hidden on every call, whatever the outcome.
        showLoading(false,2);
        if (rsp != null) {
            if (1000 == rsp.getRetCode()) {
                return true;
            }

            // A failure toast shows the server message only when that message is non-empty and not
            // "SUCCESS".
            if (!TextUtils.isEmpty(rsp.getRetMsg()) &&!"SUCCESS".equals(rsp.getRetMsg())) {
                ToastUtil2.show(rsp.getRetMsg());
            }
        }
        return false;
    }

    public boolean isNetworkDisconnected() {
        return DensityUtil.isNetworkConnected() == false;
    }

    public boolean canSubmit() {
        // When DensityUtil reports the device offline, this returns false without a toast. When it
        // reports online but Status says the network is unavailable, checkNetworkAvailable shows a
        // toast and returns false.
        return !isNetworkDisconnected() && checkNetworkAvailable();
    }

    public boolean checkNetworkAvailable() {
        // Requires onCreate to have run, because status is set there.
        if (!status.isNetAvailable()) {
            ToastUtil2.showRes(R.string.http_network_failure);
            return false;
        } else {
            return true;
        }
    }

    /** The group this screen shows now, for the session tracker; -1: none. */
    protected void setGroupId(long groupId) {
        session.AppSessionTracker.setGroupId(groupId);
    }
}
