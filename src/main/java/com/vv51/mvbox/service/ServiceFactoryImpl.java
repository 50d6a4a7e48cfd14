/*
 * Acts as the app's service registry. The constructor builds one instance per service, pairs each
 * with the type it is looked up by, and hands itself to every instance that is also a
 * ServiceLifecycle. List order is lifecycle order: setContext, create, save and destory walk the
 * list front to back, so a provider cannot count on a later one's onCreate having run. create runs
 * each onCreate on the calling thread, except ConfigEngine and GiftMaster, which start on a new
 * background thread, and it reports per-service timings. getServiceProvider finds an instance by
 * exact key.
 */
package com.vv51.mvbox.service;

import android.content.Context;

import com.vv51.mvbox.conf.ABTestConf;
import com.vv51.mvbox.conf.ABTestConfImpl;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.conf.ConfImpl;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.NewConfImpl;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBReaderImpl;
import com.vv51.mvbox.db.DBUpdateSongAuthInfo;
import com.vv51.mvbox.db.DBUpdateSongAuthInfoImpl;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.db.DBWriterImpl;
import com.vv51.mvbox.db2.DaoBpServer;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventCenterImpl;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.gp.MoveUpService;
import com.vv51.mvbox.home.gift.GiftManager;
import com.vv51.mvbox.home.gift.IGiftManager;
import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;
import com.vv51.mvbox.kroom.master.audiovideo.KAVMaster;
import com.vv51.mvbox.kroom.master.audiovideo.KRoomSongPlayServiceImpl;
import com.vv51.mvbox.kroom.master.conf.KConfMaster;
import com.vv51.mvbox.kroom.master.proto.KProtoMaster;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.pubulish.IKRoomPublishRecordSongManager;
import com.vv51.mvbox.kroom.pubulish.KRoomPublishRecordSongImpl;
import com.vv51.mvbox.kroom.show.scheduler.KShowMessageSchedulerMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.login.LoginManagerImpl;
import com.vv51.mvbox.media.SupportServiceAdapter;
import com.vv51.mvbox.media.SupportServiceAdapterImpl;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.controller.MusicScheudlerImpl;
import com.vv51.mvbox.media.player.UBPlayerContainer;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.my.newspace.master.SpaceAlbumChangeMaster;
import com.vv51.mvbox.my.newspace.master.SpaceAlbumChangeMasterImpl;
import com.vv51.mvbox.net.downloader.DownloadMana;
import com.vv51.mvbox.net.downloader.dm.DownloadManaImpl;
import com.vv51.mvbox.net.mock.service.MockInterceptorManager;
import com.vv51.mvbox.net.songdownloader.DownDataManagerImpl;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.net.songdownloader.DownSongManagerProxy;
import com.vv51.mvbox.net.songdownloader.IDownDataManager;
import com.vv51.mvbox.net.task.TaskServiceAdapter;
import com.vv51.mvbox.net.task.TaskServiceAdapterImpl;
import com.vv51.mvbox.net.task.upload.IUploadTaskManager;
import com.vv51.mvbox.net.task.upload.UploadTaskMgrImpl;
import com.vv51.mvbox.notification.NotificationMgr;
import com.vv51.mvbox.notification.NotificationMgrImpl;
import com.vv51.mvbox.pay.Pay;
import com.vv51.mvbox.pay.PayImpl;
import com.vv51.mvbox.playlist.PlayListManager;
import com.vv51.mvbox.playlist.PlayListManagerImpl;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.RepositoryServiceImplement;
import com.vv51.mvbox.service.foreground.ForegroundServiceFactory;
import com.vv51.mvbox.service.foreground.IForegroundServiceFactory;
import com.vv51.mvbox.service.foreground.IPlayerForegroundFactory;
import com.vv51.mvbox.service.foreground.PlayerForegroundFactory;
import com.vv51.mvbox.setting.ctrl.ISetting;
import com.vv51.mvbox.setting.ctrl.SettingForMe;
import com.vv51.mvbox.setting.ctrl.SettingImpl;
import com.vv51.mvbox.sharedoperate.ISharedPreManager;
import com.vv51.mvbox.sharedoperate.SharedPreManager;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.socialservice.mainprocess.SocialServiceAdapter;
import com.vv51.mvbox.socialservice.mainprocess.SocialServiceAdapterImp;
import com.vv51.mvbox.socialservice.mainprocess.SocialServiceManagerImp;
import com.vv51.mvbox.society.linkman.ILinkmanManager;
import com.vv51.mvbox.society.linkman.LinkmanManager;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatImpl;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.status.StatusImpl;
import com.vv51.mvbox.svideo.pages.lastpage.master.SmallVideoActionMaster;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ExecuteTimeUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.vpian.master.VPChangeActionMaster;
import com.vv51.mvbox.vvlive.master.anonymous.AnonymousServerMaster;
import com.vv51.mvbox.vvlive.master.anonymous.IAnonymousServerMaster;
import com.vv51.mvbox.vvlive.master.audiovideo.AVMaster;
import com.vv51.mvbox.vvlive.master.authority.AuthorityMaster;
import com.vv51.mvbox.vvlive.master.conf.ConfMaster;
import com.vv51.mvbox.vvlive.master.onWheatConfig.OnWheatConfigMaster;
import com.vv51.mvbox.vvlive.master.pay.PayMaster;
import com.vv51.mvbox.vvlive.master.proto.ProtoMaster;
import com.vv51.mvbox.vvlive.master.replay.LiveReplayMaster;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.master.show.ShowMasterImpl;
import com.vv51.mvbox.vvlive.show.scheduler.ShowMessageSchedulerMaster;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import logging.Logger;

public class ServiceFactoryImpl implements ServiceFactory {
	private Logger _log = Logger.forClass(getClass());
    /**
     * An ordered list rather than a map, so registration order is kept for lifecycle calls and
     * lookup is a linear scan. If a key appeared twice, getServiceProvider would only ever return
     * the first entry.
     */
    private List<Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>> listServiceProviders = new ArrayList<Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>>();

	/**
	 * Only constructs the providers; none of their onCreate methods run here, that is left to
	 * create().
	 */
	public ServiceFactoryImpl() {
		ExecuteTimeUtil.logOneTime("ServiceFactoryImpl Constructor begin");
		
		// JniTools comes first, so in create() its onCreate runs before every other provider's,
		// including ConfImpl, whose getters it uses.
		listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(JniTools.class, 		new JniTools()));
		listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(EventCenter.class, new EventCenterImpl()));
		listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(ISetting.class, 		new SettingImpl()));
		listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(Status.class, 			new StatusImpl()));
		// Keys are lookup types, not implementations: getServiceProvider(Conf.class) returns this
		// ConfImpl, while getServiceProvider(ConfImpl.class) returns null because keys are
		// compared by identity.
		listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(Conf.class, 		new ConfImpl()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(NewConf.class, 		new NewConfImpl()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(ABTestConf.class, 		new ABTestConfImpl()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(DBReader.class, 		new DBReaderImpl()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(DBWriter.class, 		new DBWriterImpl()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(RepositoryService.class,	new RepositoryServiceImplement()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(Stat.class, 			new StatImpl()));
        // Here the concrete class is both key and value type, so callers look it up by
        // MoveUpService.class itself.
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(MoveUpService.class, 	new MoveUpService()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(Pay.class, 			new PayImpl()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(PlayListManager.class, new PlayListManagerImpl()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(ListFactory.class, 		new ListFactory()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(SupportServiceAdapter.class, new SupportServiceAdapterImpl()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(NotificationMgr.class, 	new NotificationMgrImpl()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(ISocialServiceManager.class, new SocialServiceManagerImp()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(SocialServiceAdapter.class,new SocialServiceAdapterImp()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(TaskServiceAdapter.class,new TaskServiceAdapterImpl()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(IAnonymousServerMaster.class,new AnonymousServerMaster()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(LoginManager.class,new LoginManagerImpl()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(UBPlayerContainer.class,new UBPlayerContainer()));

		listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(IMusicScheudler.class, new MusicScheudlerImpl()));
		listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(IUploadTaskManager.class,new UploadTaskMgrImpl()));

        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(ISharedPreManager.class, 		new SharedPreManager()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(DBUpdateSongAuthInfo.class, 		new DBUpdateSongAuthInfoImpl()));

        // ConfigEngine and GiftMaster are registered in normal order, but create() picks them out
        // by key and runs their onCreate on a background thread.
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(ConfigEngine.class,new ConfigEngine()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(ILinkmanManager.class,new LinkmanManager()));

        // 礼物
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(GiftMaster.class,new GiftMaster()));
        listServiceProviders.add(new Pair2<Class<?extends ServiceLifecycle2>, ServiceLifecycle2>(IGiftManager.class,new GiftManager()));

		// 下载机制
		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(DownloadMana.class, new DownloadManaImpl()));
		// Callers asking for DownSongMana receive this DownSongManagerProxy instance.
		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(DownSongMana.class, new DownSongManagerProxy()));
		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(IDownDataManager.class, new DownDataManagerImpl()));

		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(ConfMaster.class, new ConfMaster()));
		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(AVMaster.class, new AVMaster()));
		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(KAVMaster.class, new KAVMaster()));
		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(SettingForMe.class, new SettingForMe()));

		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(LiveReplayMaster.class, new LiveReplayMaster()));

		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(ProtoMaster.class, new ProtoMaster()));
		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(OnWheatConfigMaster.class, new OnWheatConfigMaster()));
		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(PayMaster.class, new PayMaster()));
		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(AuthorityMaster.class, new AuthorityMaster()));

		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(ShowMessageSchedulerMaster.class, new ShowMessageSchedulerMaster()));
        listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(KShowMessageSchedulerMaster.class, new KShowMessageSchedulerMaster()));
        listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(ShowMaster.class, new ShowMasterImpl()));

        listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(KConfMaster.class, new KConfMaster()));
        listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(KProtoMaster.class, new KProtoMaster()));
        listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(KShowMaster.class, new KShowMaster()));

        listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(IKRoomSongPlayerService.class, new KRoomSongPlayServiceImpl()));

        listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(IKRoomPublishRecordSongManager.class, new KRoomPublishRecordSongImpl()));

		// DaoBpServer is the only entry taken from a static getInstance() instead of being
		// constructed here.
		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(DaoBpServer.class, DaoBpServer.getInstance()));

		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(VPChangeActionMaster.class, new VPChangeActionMaster()));
		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(SpaceAlbumChangeMaster.class, new SpaceAlbumChangeMasterImpl()));

		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(IForegroundServiceFactory.class, new ForegroundServiceFactory()));
		listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(IPlayerForegroundFactory.class, new PlayerForegroundFactory()));

        listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(SmallVideoActionMaster.class, new SmallVideoActionMaster()));

		// Registered only when Const.debugBuild is true. In other builds,
		// getServiceProvider(MockInterceptorManager.class) returns null and no lifecycle call
		// reaches it.
		if(Const.debugBuild)
			listServiceProviders.add(new Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>(MockInterceptorManager.class, new MockInterceptorManager()));

		// Only providers that also implement ServiceLifecycle receive the factory, and they get it
		// here, before setContext or create, so their onCreate can look up other providers.
		// Providers that implement only ServiceLifecycle2 never get it.
		for (Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2> item : listServiceProviders) {
			if (item.getValue() instanceof ServiceLifecycle)
				((ServiceLifecycle)item.getValue()).setServiceFactory(this);
		}

		ExecuteTimeUtil.logOneTime("ServiceFactoryImpl Constructor end");
	}
	/**
	 * setContext should be called before this, since providers such as JniTools use their context
	 * in onCreate. The background thread starts only after the synchronous loop ends, so
	 * ConfigEngine and GiftMaster begin after every other onCreate has returned.
	 */
	@Override
	public void create() {
		//正常顺序
		List<Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2>> deferred = new ArrayList<Pair2<Class<? extends ServiceLifecycle2>,ServiceLifecycle2>>();
		// A flat list of alternating name and cost entries for StatReporter4, in milliseconds,
		// e.g. ["com.vv51.mvbox.service.JniTools", 12L, "com.vv51.mvbox.event.EventCenter", 3L,
		// ...]. Deferred providers never appear in it.
		List<Object> listObject = new LinkedList<Object>();
		// Holds the start timestamp for now and becomes the elapsed total after the loop.
		long totalCostTime = System.currentTimeMillis();
		for (Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2> item : listServiceProviders) {
			Class<? extends ServiceLifecycle2> key = item.getKey();
			// The match is by key identity, so only these two exact keys are deferred; every other
			// entry runs onCreate synchronously in list order.
			if (key == ConfigEngine.class || key == GiftMaster.class)
				deferred.add(item);
			else {
				long createTime = System.currentTimeMillis();
				// An exception from any onCreate propagates out of create(), leaving later
				// providers uncreated and the background thread unstarted.
				item.getValue().onCreate();
				// Wall-clock milliseconds spent in this one provider's onCreate.
				long costTime = System.currentTimeMillis() - createTime;
				listObject.add(key.getName());
				listObject.add(costTime);
				ExecuteTimeUtil.logOnDiffTime(item.getKey().getName() + " onCreate", costTime);
				_log.debug("Create %s time is %d.", item.getKey().getName(), createTime);
			}
		}
		// ConfigEngine 和 GiftMaster 在后台线程中创建
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs ConfigEngine and then GiftMaster, in registration order. The thread is
				// never joined, so their onCreate may still be running, or not yet started, when
				// create() returns or when save or destory is called.
				for (Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2> item : deferred) {
					long createTime = System.currentTimeMillis();
					item.getValue().onCreate();
					ExecuteTimeUtil.logOnDiffTime(item.getKey().getName() + " onCreate", System.currentTimeMillis() - createTime);
					_log.debug("Create %s time is %d.", item.getKey().getName(), createTime);
				}
			}
		}).start();

		//埋点
		totalCostTime = System.currentTimeMillis() - totalCostTime;
		// The reported total covers only the synchronous loop, because it is measured without
		// waiting for the background thread.
		StatReporter4.reportCreateTime(listObject, totalCostTime);
	}

	/**
	 * Calls onDestory on every provider in registration order, including ConfigEngine and
	 * GiftMaster whatever state their background onCreate is in. An exception from one provider
	 * skips the rest.
	 */
	@Override
	public void destory() {
		for (Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2> item : listServiceProviders)
			item.getValue().onDestory();
	}

	/**
	 * A linear scan that compares Class objects with ==, so neither subtypes nor implementations
	 * match, and an unregistered key gives null. The cast assumes each pair's value is an instance
	 * of its key, e.g. key Conf.class with a ConfImpl. Pair2 does not enforce this, so a
	 * mismatched pair would only fail with a ClassCastException where the caller assigns the
	 * result.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends ServiceLifecycle2> T getServiceProvider(Class<T> clz) {
		for (Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2> item : listServiceProviders) {
			if (item.getKey() == clz)
				return (T) item.getValue();
		}
		return null;
	}

	/**
	 * Forwards onSave to each provider in list order; JniTools, for one, only logs.
	 */
	@Override
	public void save() {
		for (Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2> item : listServiceProviders)
			item.getValue().onSave();
	}

	/**
	 * Passes the same Context to every registered provider, including those that never receive the
	 * factory. It needs to come before create for providers that read the context in onCreate.
	 */
	@Override
	public void setContext(Context context) {
		for (Pair2<Class<? extends ServiceLifecycle2>, ServiceLifecycle2> item : listServiceProviders)
			item.getValue().setContext(context);
	}
}
