/*
 * MVP contract for a share screen. The presenter lists platforms, shares to the in-app circle or
 * friends or to a third-party OpenAPIType, copies links, stores an OpenAPIType for statistics and
 * takes activity results. The view can close its activity.
 */
package com.vv51.mvbox.open_api;

import android.content.Intent;

import mvp.ExpressionPresenterView;
import mvp.OpenGroupPresenterContract;

import com.vv51.mvbox.open_api.info.ShareInfo;

import sharepanel.SharePlatformPanel.PlatformViewItem;

import java.util.List;

public interface IVVMusicShareContract {
    interface VVMusicSharePresenter extends OpenGroupPresenterContract {
        @Override
        void start();

        void onDestroy();

        List<PlatformViewItem> getPlatformView();

        void statIOGPInviteSubmit();

        ShareInfo getShareInfo();

        void shareToVCircle();

        void shareToVFriend();

        void shareToThird(OpenAPIType type);

        void copyUrl();

        void copyZoneUrl();

        void setStatIOOpenAPIType(OpenAPIType type);

        void onActivityResult(int requestCode, int resultCode, Intent intent);
    }

    interface VVMusicShareView extends ExpressionPresenterView<VVMusicSharePresenter> {
        void finishActivity();

    }
}
