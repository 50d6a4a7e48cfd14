/*
 * Does start-up work as a registered service. Its onCreate makes sure the crash, bitmap-cache and
 * native sync directories from Conf exist. It then initialises the NetManager singleton and fills
 * it with request identity values: xcid, stat info, channel, OS version, normalised device model
 * and app name. Last, it hands AudioFlagHelper setup to the main thread. setServiceFactory and
 * setContext must both run before onCreate, because onCreate reads Conf through the factory and
 * passes m_Context to several helpers. onSave only logs, and onDestory does nothing.
 */
package com.vv51.mvbox.service;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.stat.StatInfoProvider;
import com.vv51.mvbox.util.DeviceModelUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.vv51.vvlive.vvav.JniHelper;
import channel.ChannelInfoHolder;
import audio.AudioFlagHelper;
import logging.Logger;

import java.io.File;

public class JniTools implements ServiceLifecycle2, ServiceLifecycle {
	private Logger log = Logger.forClass(getClass());
	private Context m_Context = null;
	private ServiceFactory m_ServiceFactory = null;

	@Override
	public void onDestory() {

	}

	@Override
	public void onCreate() {
		JniHelper.noOp();
		// Conf comes from the factory, and ServiceFactoryImpl registers it after JniTools, so
		// ConfImpl's onCreate has not yet run when these getters are called.
		Conf conf = m_ServiceFactory.getServiceProvider(Conf.class);
		File file = new File(conf.getCrashPath());
		if(!file.exists()) file.mkdirs();
		File cachePath = new File(conf.getCacheBitmapPath());
		if(!cachePath.exists()) cachePath.mkdirs();
		log.error("onCreate");

		File synDir = new File(conf.getNativeSynPath());
		if (!synDir.exists()) {
			synDir.mkdirs();
		}
		NetManager.getInstance().init();
		String xcode = HttpResponseChecker.getXcid(m_Context);
		NetManager.getInstance().setXcid(xcode);

		NetManager.getInstance().setStatInfo(StatInfoProvider.getInstance(m_Context).getStatInfo());
		NetManager.getInstance().setChannel(HttpResponseChecker.getChannel(m_Context));
		NetManager.getInstance().setOsVersion(SystemInformation.getOSVersion());
		String model = DeviceModelUtil.normalize(SystemInformation.getMobileModel());
		NetManager.getInstance().setDeviceModel(model);

		ChannelInfoHolder instance = ChannelInfoHolder.getInstance();
		if (instance != null) {
			instance.setInfo(instance.getChannel(), instance.getVersion(), instance.getBuild());
		}
		NetManager.getInstance().setAppName(conf.getAppName());

		log.info("JniTools:onCreate, setted xcid : %s", HttpResponseChecker.getXcid(m_Context));

		// AudioFlagHelper setup goes through VVApplication's runOnMainThread, and init and start
		// run in that order inside the one Runnable.
		VVApplication.getApplicationLike().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				AudioFlagHelper.init(m_Context);
				AudioFlagHelper.start(m_Context);
			}
		});
	}

	@Override
	public void setContext(Context context) {
		m_Context = context;
	}

	@Override
	public void setServiceFactory(ServiceFactory factory) {
		m_ServiceFactory = factory;
	}

	@Override
	public void onSave() {
		log.verbose("onSave");
	}
}
