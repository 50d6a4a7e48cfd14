/*
 * Issues the article page's requests and hands each result to the VpDetailView. Outline, delete,
 * background music and template go through ProtoMaster with callbacks whose IsCallable turns false
 * once release() has run. Comments and follow go through DataSourceHttpApi as Rx streams observed
 * on the main thread; their subscriptions are kept so release() can unsubscribe them. The services
 * are fetched from the activity on each call, not held.
 */
package com.vv51.mvbox.vpian.webView;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.repository.entities.http.VpCommentPublishRsp;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vpian.bean.ArticleBgmInfo;
import com.vv51.mvbox.vpian.bean.ArticleOutline;
import com.vv51.mvbox.vpian.master.VPMainEditMaster;
import com.vv51.mvbox.vpian.publish.PublishManager;
import com.vv51.mvbox.vvlive.master.proto.ProtoMaster;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.ArrayList;
import java.util.List;

import comment.DynamicCommentArgs;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import vpdetail.ArticlePresenter;
import vpdetail.VpDetailView;

/**
 * The article page's requests: the outline (ProtoMaster getArticleOutline), delete, template and
 * background music (ProtoMaster), comments and follow (DataSourceHttpApi). After release() no
 * result reaches the page.
 */
public class ArticlePresenterImpl implements ArticlePresenter {

    private final BaseFragmentActivity activity;
    private final VpDetailView view;
    /**
     * Set by release() and never cleared; every ProtoMaster callback reads it through IsCallable.
     */
    private boolean released;
    /**
     * Only the HTTP requests (comment and follow) are recorded here.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();

    public ArticlePresenterImpl(BaseFragmentActivity activity, VpDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    private ProtoMaster protoMaster() {
        return activity.getServiceProvider(ProtoMaster.class);
    }

    private DataSourceHttpApi httpApi() {
        return activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void requestArticleDetail(String articleIdStr) {
        // Loading is switched on before the request and off in both the success and the error
        // callback, so the spinner ends after either outcome.
        view.onLoadingChanged(true);
        protoMaster().getArticleOutline(articleIdStr, new ProtoMaster.ArticleOutlineCallback() {
            @Override
            public boolean IsCallable() {
                return !released;
            }

            @Override
            public void onArticleOutline(ArticleOutline obj) {
                view.onLoadingChanged(false);
                view.onVpMsgLoaded(obj);
            }

            @Override
            public void onError3(int error, int error2, Throwable e) {
                view.onLoadingChanged(false);
                view.showNetErrorView();
            }
        });
    }

    @Override
    public void requestOutline(long articleId) {
        // Same outline request as requestArticleDetail, but silent: it sets no loading state, and
        // an error leaves the current outline unchanged.
        protoMaster().getArticleOutline(String.valueOf(articleId), new ProtoMaster.ArticleOutlineCallback() {
            @Override
            public boolean IsCallable() {
                return !released;
            }

            @Override
            public void onArticleOutline(ArticleOutline obj) {
                view.setOutline(obj);
            }

            @Override
            public void onError3(int error, int error2, Throwable e) {
            }
        });
    }

    @Override
    public void deleteArticle(long articleId) {
        protoMaster().delArtical(articleId, new ProtoMaster.DelArticleCallback() {
            @Override
            public boolean IsCallable() {
                return !released;
            }

            @Override
            public void onDelArticle(VVProtoRsp obj) {
                // A server refusal shows the server's own toast text; only a transport error shows
                // the no-network text.
                if (obj.isSuccess()) {
                    view.onArticleDeleted(articleId);
                } else {
                    ToastUtil2.show(obj.toastMsg);
                }
            }

            @Override
            public void onError3(int error, int error2, Throwable e) {
                ToastUtil2.show(com.vv51.mvbox.R.string.ui_space_no_net);
            }
        });
    }

    @Override
    public void sendComment(long articleId, int type, String target, String text, DynamicCommentArgs args, long activityId) {
        // The slots of the comment address in order: content, type, parent comment, text, reply
        // type, gift, gift count, flowers, reply user, reply object, activity, expression name,
        // url, width, height.
        List<Object> params = new ArrayList<>();
        params.add(articleId);
        params.add(type);
        params.add(target);
        params.add(text);
        // With null args, the reply type is 0 and the reply user and reply object are empty
        // strings.
        params.add(args == null ? 0 : args.getCommentType());
        // Gift, gift count and flowers are always 0. The expression name and url are sent empty,
        // and the width and height are sent as 0.
        params.add(0);
        params.add(0);
        params.add(0);
        params.add(args == null ? "" : String.valueOf(args.getReplyUserId()));
        params.add(args == null ? "" : args.getTargetId());
        params.add(String.valueOf(activityId));
        params.add("");
        params.add("");
        params.add(0);
        params.add(0);
        subscriptions.add(httpApi().getCommentArticleRsp(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VpCommentPublishRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.show(com.vv51.mvbox.R.string.ui_space_no_net);
                    }

                    @Override
                    public void onNext(VpCommentPublishRsp rsp) {
                        if (rsp.isSuccess()) {
                            // The view gets whether this comment was type 1, plus the whole
                            // response serialised as JSON by fastjson.
                            view.onCommentSubmitted(type == 1, JSON.toJSONString(rsp));
                        } else {
                            ToastUtil2.show(rsp.getRetMsg());
                        }
                    }
                }));
    }

    @Override
    public VPMainEditMaster getEditMaster() {
        // Shares one edit master through PublishManager: the first call creates and saves it, and
        // later calls get that same instance as long as PublishManager holds it.
        VPMainEditMaster editMaster = PublishManager.getInstance().getMainEditMaster();
        if (editMaster == null) {
            editMaster = new VPMainEditMaster();
            PublishManager.getInstance().saveEditMaster(editMaster);
        }
        return editMaster;
    }

    @Override
    public void setBackgroundMusic(Intent data, ArticleBgmInfo bgmInfo) {
        // The music panel answers in the keys of ArticleBgmInfo.toBundle.
        bgmInfo.setTitle(data.getStringExtra("songName"));
        bgmInfo.setBackgroundMusicCover(data.getStringExtra("songCover"));
        bgmInfo.setSongID(data.getLongExtra("songId", -1));
        bgmInfo.setUrl(data.getStringExtra("url"));
        bgmInfo.setBgmType(data.getIntExtra("BgmType", 0));
        // bgmInfo is filled in place before the request is sent, so the caller's object holds the
        // new song even if the server refuses or fails. A missing songId reads as -1 and a missing
        // BgmType as 0.
        bgmInfo.setTypeIsSetBgm(true);
        protoMaster().setArticleBgmInfo(bgmInfo, new ProtoMaster.PortfolioCallback() {
            @Override
            public boolean IsCallable() {
                return !released;
            }

            @Override
            public void onResponse2(VVProtoRsp obj) {
                // Only success reaches the view; a refusal or an error is dropped without any
                // message.
                if (obj.isSuccess()) {
                    view.onBgmChanged();
                }
            }

            @Override
            public void onError3(int error, int error2, Throwable e) {
            }
        });
    }

    @Override
    public void changeTemplate(long articleId, long masterplateId, long composingId) {
        // The composing id is the template type (templateId), the masterplate id its conf.
        protoMaster().setArticleTemplate(articleId, composingId, masterplateId, new ProtoMaster.PortfolioCallback() {
            @Override
            public boolean IsCallable() {
                return !released;
            }

            @Override
            public void onResponse2(VVProtoRsp obj) {
                if (obj.isSuccess()) {
                    // The view gets the ids in the caller's order, not the swapped order sent to
                    // the server.
                    view.onTemplateChanged(masterplateId, composingId);
                }
            }

            @Override
            public void onError3(int error, int error2, Throwable e) {
            }
        });
    }

    @Override
    public void follow(String userId, String targetUserId) {
        // Both ids must be decimal numbers, because Long.parseLong throws NumberFormatException
        // before any request is made. "1" is the operation value sent with the request.
        subscriptions.add(httpApi().getOperateFollowsRsp(Long.parseLong(userId), Long.parseLong(targetUserId), "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RelationRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error is reported as a failed follow, the same as a refusal.
                        view.onFollowResult(false);
                    }

                    @Override
                    public void onNext(RelationRsp rsp) {
                        view.onFollowResult(rsp.isSuccess());
                    }
                }));
    }

    @Override
    public void release() {
        released = true;
        // Unsubscribing stops onNext and onError of the recorded HTTP requests. Clearing the list
        // means a second release() only sets the flag again.
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }
}
