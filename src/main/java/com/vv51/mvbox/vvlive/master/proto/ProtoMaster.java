/*
 * Sends the app's HTTP requests through OkHttp clients supplied by NetManager and turns their JSON
 * replies into typed response objects for callbacks. Most public request methods build a URL with
 * ConfMaster, choose a response class with a Gson TypeToken, and pass a private ResponseCallback
 * adapter to DoGet, DoPost or DoPostWithRefer. These add common and signing headers, enqueue the
 * call, decode the body through ProcessResponse (optional RC4, inflate and MD5 check), parse it,
 * report timing to StatReporter4, and post the result or an error code to a static Handler. HTTP
 * status 600 or 601 goes to a token-error listener, and 601 forces a logout first. The H5 proxy
 * methods pass raw, optionally AES-encrypted text, the block-upload methods run blocking calls
 * that return the raw Response, and createLive checks login and live authentication before it
 * requests a new room.
 */
package com.vv51.mvbox.vvlive.master.proto;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.AppConfig;
import com.vv51.mvbox.R;
import com.vv51.mvbox.HttpNativeCall$Status$ERROR_CODE;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.test.LoginActivity;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.vpian.bean.ArticleBgmInfo;
import com.vv51.mvbox.vpian.bean.ArticleOutline;
import com.vv51.mvbox.vpian.bean.ArticleTemplatesRsp;
import com.vv51.mvbox.vpian.bean.GetArticleTagsRsp;
import com.vv51.mvbox.vpian.bean.GetVpArticleConfigRsp;
import com.vv51.mvbox.vpian.bean.GetVpLinkArticleRsp;
import com.vv51.mvbox.vpian.bean.QueryArticleInfoRsp;
import com.vv51.mvbox.vpian.bean.SaveArticleRsp;
import com.vv51.mvbox.vpian.mediaUtil.transfer.upload.UploadContentType;
import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneDialog;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneTypeEnum;
import com.vv51.mvbox.vvlive.dialog.dialogactivity.DialogActivity;
import com.vv51.mvbox.vvlive.dialog.dialogactivity.DialogListener;
import com.vv51.mvbox.vvlive.master.conf.ConfMaster;
import com.vv51.mvbox.vvlive.master.onWheatConfig.OnWheatConfigMaster;
import com.vv51.mvbox.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetAdInfosRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetAudienceSearchIsManageRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetCategoryListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetCofigPowerRoleRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetConfParam;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetConfRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetConfigGroupLevelParamRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetExchangeCalcuDiamondRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetFollowLiveListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetFreeGiftItemRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetIsLiveForbiddenRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveInfoRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveManageListsRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetMusicListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetNewestLiveListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetOnLineUserListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetOneKeyToHostRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetPKKingRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetPKResultRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetPackAdRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetPackConfigByIDRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetPayPackItemRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetPkGiftRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetRefreshLiveOnLineNumRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetRoomStateRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetSearchIsManageRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetTopFansListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetUseRechargeRebateCardRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetUserPackChangeRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetUserPageRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.LineLiveInfoRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.MergeChipRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.NotifyUsersRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.QueryLiveInfoRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.QueryLiveMediaInfoRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.QueryRedPacketReceiveDetailRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.QueryUploadFileInfoRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.QueryZMCertRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemLivePrivateRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.ReportGpsRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.SearchSongRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.StartLiveRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.StopLiveRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.UploadDynamicFileRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.UseExperienceDoubleCardRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.UseGeneralCardRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import common.AppInfo;
import common.HashUtil;
import crypto.AesCipher;
import httpbody.ResponseBodies;
import httplog.LogWriter;
import logging.Logger;
import session.UserSessionHolder;
import statistics.EventTracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * Runs as a service. The factory supplies a Context through setContext and a ServiceFactory
 * through setServiceFactory, and onCreate then reads mContext. ConfMaster, LoginManager and
 * ShowMaster are looked up through mServiceFactory on every use rather than cached, so both
 * setters must have run before any request method is called.
 */
public class ProtoMaster implements ServiceLifecycle2, ServiceLifecycle
{
    private Context mContext;
    private ServiceFactory mServiceFactory;

	/**
	 * Created when the class loads, so it is bound to the Looper of the thread that loaded the
	 * class. Nearly every result and error is posted here, so callers get them on that thread
	 * rather than on an OkHttp dispatcher thread. It is static, so every instance shares it.
	 */
	private static final Handler _handler = new Handler();
	private static final Logger sLog = Logger.getLogger(ProtoMaster.class);
	/**
	 * Live id of the last stopLive request that was sent and has not failed; 0 means none is held.
	 * It is static, so the duplicate-stop guard in stopLive covers every instance.
	 */
	private static long liveId = 0;
	/**
	 * Used only by toCreateLive to post its URL-encoding error. Like _handler, it is bound to the
	 * Looper of the thread that constructs the instance.
	 */
	private Handler m_handler = new Handler();

    /**
     * Receives HTTP status 600 or 601 from the request paths. While it is null those statuses are
     * handled only as ordinary HTTP failures, and no forced logout takes place.
     */
    private TokenErrorListener _l_token_error = null;

	/**
	 * Device id from SystemInformation.getMid, set in onCreate. It is sent as the mid value in the
	 * upload Referer header and returned by getCID.
	 */
	private String m_pcid = null;
    /**
     * Written by SetToken and volatile, so a write on one thread is visible to the others.
     * getToken returns the session token from UserSessionHolder, not this field.
     */
    private volatile String m_token = null;
    private String m_product = null;
    private String m_version = null;
    private String m_os = null;
    private String m_mobilemodel = null;
    private String m_channel = null;
    /**
     * RC4 key for bodies whose X-ENC header is true. While it is null, ProcessResponse leaves such
     * bodies as they arrived.
     */
    private String m_encryptKey = null;
    private String m_pushCID = null;

	/**
	 * Adds the x-ts and x-key signing headers that NetManager derives from the URL, but only when
	 * the URL contains the host from get51vvComDomainName; other hosts get no signature. If
	 * addHeader throws, for example on a null value, the error is logged and the request goes on
	 * unsigned. The H5 proxy paths use this method; DoGet, DoPost and DoPostWithRefer repeat the
	 * same steps inline.
	 */
	private void addEncryptionTK(String url, Request.Builder builder)
	{
		if(url.contains(get51vvComDomainName()))
		{
			// The pair is computed from the full URL string, so it has to be taken from the URL
			// that is actually sent, query included.
			Pair2<String, String> l_kvmap = NetManager.getInstance().getEncryptionHeaders(url);
			if(l_kvmap != null)
			{
				try
				{
					builder.addHeader("x-ts", l_kvmap.first());
					builder.addHeader("x-key", l_kvmap.second());
				}
				catch (Exception e) {
					sLog.logException(e, "addEncryptionTK");
				}
			}
		}
	}

	/**
	 * Asynchronous GET used by most public request methods. Each outcome is reported to
	 * StatReporter4 with the elapsed time and reaches the callback at most once on _handler:
	 * onError3 with a code, or onResponse2 with the parsed object. The error codes are 4 for no
	 * network or a transport failure, the HTTP status for a non-2xx reply, 0 when ProcessResponse
	 * returns null, and 2 when the bytes cannot be decoded or Gson returns nothing. A parsed
	 * result of 10011 is dropped silently. type should name a VVProtoRsp subclass.
	 */
	private void DoGet(final String url, final Type type, final ResponseCallback callback)
	{
		Request.Builder builder = new Request.Builder();
        NetManager.getInstance().addCommonHeaders(builder);
		// Only requests to the signing domain get the x-ts/x-key pair. The check is a substring
		// test, so any URL that contains that host string in any position is signed.
		if(url.contains(get51vvComDomainName()))
		{
			Pair2<String, String> l_kvmap = NetManager.getInstance().getEncryptionHeaders(url);
			if(l_kvmap != null)
			{
				try
				{
					builder.addHeader("x-ts", l_kvmap.first());
					builder.addHeader("x-key", l_kvmap.second());
				}
				catch (Exception e) {
					// An exception from addHeader leaves the request without a full signature. It
					// is logged here and the request is still sent.
					sLog.logException(e, "DoGet");
				}
			}
		}

		// atom monitor
		final long start = System.currentTimeMillis();
		// When NetInformation reports no network, nothing is sent. The callback gets error 4 on
		// the handler, and the attempt is still reported as a connect error with an elapsed time
		// of about zero.
		if(NetInformation.getNetType() == NetInformation.NetType.NET_TYPE_NO)
		{
            _handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    sLog.error("网络异常 " + "NET_TYPE_NO " + url);
                    // onError3 runs through the handler, so it reaches the caller after DoGet has
                    // returned, even though no network call was made.
                    callback.onError3(4, 0, null);
                }
            });
			// HttpRequest.toResult turns the numeric error into the result enum and description
			// that reportHttp takes. The ordinal of the native error enum serves as the numeric
			// code.
			Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT.ordinal(), "");
            String desc = l_res.second();
            StatReporter4.reportHttp(
                    url,
                    l_res.first(),
                    HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT.ordinal(),
                    desc,
                    System.currentTimeMillis() - start,
                    NetManager.ResponseStat.none());
			return;
		}
		// FirebasePerfOkHttpClient.enqueue wraps OkHttp's enqueue so that Firebase Performance
		// times the call. Both methods of the Callback below run on an OkHttp dispatcher thread,
		// which is why each delivery is posted to _handler.
		Call call = NetManager.getInstance().getClient().newCall(builder.url(url).build());
		FirebasePerfOkHttpClient.enqueue(call, new Callback()
		{
			@Override
			public void onFailure(Call call, IOException e)
			{
				String err = e.toString();
                int errorcode;
                // The exception's class name is compared for an exact match, so a subclass of
                // SocketTimeoutException or SSLHandshakeException is not recognised and falls to
                // ERR_NONE. Every other IOException, such as an unknown host or a reset
                // connection, is also ERR_NONE.
                if(SocketTimeoutException.class.getName().equals(e.getClass().getName()))
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT_TIMEOUT.ordinal();
                }
                else if(SSLHandshakeException.class.getName().equals(e.getClass().getName()))
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_SSL_HANDSHAKE.ordinal();
                }else
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_NONE.ordinal();
                }
                // The exception text goes to toResult as the description, so the statistics keep
                // the failure message even though the callback gets only a code.
                Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(errorcode, err);
                String desc = l_res.second();
                StatReporter4.reportHttp(
                        url,
                        l_res.first(),
                        errorcode,
                        desc,
                        System.currentTimeMillis() - start,
                        NetManager.ResponseStat.none());

                _handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        sLog.error("请求异常 " + url + " " + e.getMessage());
                        // The caller sees a transport failure as error 4, the same code as being
                        // offline, with the IOException attached so the two cases can be told
                        // apart.
                        callback.onError3(4, 0, e);
                    }
                });
				sLog.error(e);
			}
	
			@Override
			public void onResponse(Call call, final Response response)
			{
                final String json_body;
                // Only a ResponseBodies.TextBody exposes its text here; any other body gives the
                // literal string "null" to ResponseStat.from. This text feeds statistics only; the
                // payload that gets parsed comes from ProcessResponse.
                if(response.body() instanceof ResponseBodies.TextBody){
                    final ResponseBodies.TextBody textBody = (ResponseBodies.TextBody)response.body();
                    json_body = textBody.getText();
                }else {
                    json_body = "null";
                }

                final int response_code = response.code();
                // Status 600 or 601 means a token problem. The listener is told on the handler,
                // and for 601 the user is logged out first. Neither status is 2xx, so the same
                // response also fails the check below and the caller gets the status as its error
                // code.
                if(response_code == 601 || response_code == 600)
                {
                    if(_l_token_error != null)
                    {
                        _handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The logout runs before onTokenError inside the same runnable, so
                                // listener code runs after LoginManager.logout and any redirect to
                                // the login screen.
                                if (response_code == 601)
                                {
                                    ProtoMaster.this.logout();
                                }

                                _l_token_error.onTokenError(response_code);
                            }
                        });
                    }
                }

				// For a non-2xx reply the HTTP status itself becomes the error code, for example
				// 404 or 500. The body is not read on this path, so the response is closed here.
				// On the later paths ResponseBody.bytes inside ProcessResponse has already closed
				// it.
				if(!response.isSuccessful())
				{
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(response_code, 0, null);
                        }
                    });
                    // An empty description is used because the body is not read for failed
                    // statuses; ResponseStat.from still gets the TextBody text if there was any.
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
                    response.close();
                    return;
				}

                // A null result means the body could not be read, could not be inflated, or failed
                // its X-CRC check; ProcessResponse does not say which.
                final byte[] data = ProcessResponse(response);

				if(data == null)
				{
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Error 0 covers every null result from ProcessResponse, so a checksum
                            // mismatch and a truncated stream look the same to the caller.
                            callback.onError3(0, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
					return;
				}

                String json = null;

				try
				{
					// Java guarantees a UTF-8 charset, so the exception below cannot occur in
					// practice. The null branch after it still maps that case to error 2.
					json = new String(data, "utf-8");
				}
				catch (UnsupportedEncodingException e)
				{
					sLog.error(e);
				}

				if(json == null)
				{
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(2, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
					return;
				}

				// Logs the whole decoded body at info level, together with the status and the URL.
				sLog.info("response_code = " + response.code() + ",url=" + url + ", json=" + json);
				Gson gson = new Gson();
				VVProtoRsp parsedRsp = null;
				try
				{
					// Gson builds the concrete class named by type. A syntax error, or a
					// ClassCastException when the result is assigned to VVProtoRsp, is caught and
					// leaves parsedRsp null. An empty body also makes Gson return null. Each of
					// these ends as error 2.
					parsedRsp = gson.fromJson(json, type);
				}
				catch (Exception e)
				{
					sLog.logException(e, "ProcessTask json error " + url);
				}
				if(parsedRsp == null)
				{
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(2, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), json);
                    // On this failure path the raw JSON goes to LogWriter as well, so the text
                    // that failed to parse is kept.
                    LogWriter.write(l_res.first(), json);
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
					return;
				}

                // Success is reported before the callback is posted, so the elapsed time covers
                // the network and decoding work but not the caller's handling.
                Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), json);
                String desc = l_res.second();
                StatReporter4.reportHttp(
                        url,
                        l_res.first(),
                        response.code(),
                        desc,
                        System.currentTimeMillis() - start,
                        NetManager.ResponseStat.from(json_body, response));

                // Copied into a final local so the Runnable can capture it.
                final VVProtoRsp rsp = parsedRsp;
                _handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // 10011 results are not delivered to the caller
                        if(rsp.result != 10011)
                        {
                            callback.onResponse2(rsp);
                        }
                    }
                });
			}
		});
	}

	/**
	 * Asynchronous POST with the same signing, decoding and parsing steps as DoGet; saveArticle,
	 * GetPostArticleToPortfolio and PostReportLiveConfig use it. Its error codes differ: a
	 * transport failure and a non-2xx status both reach the callback as error 0, an offline call
	 * gets error 4 without a statistics report, and decoding or parse failures give 2. Every
	 * parsed result is delivered, 10011 included.
	 */
	private void DoPost(final String url, final RequestBody body, final Type type, final ResponseCallback callback)
	{
		Request.Builder builder = new Request.Builder();
        NetManager.getInstance().addCommonHeaders(builder);
		// Signing depends only on the URL, so the form body is not covered by the x-ts/x-key pair.
		if(url.contains(get51vvComDomainName()))
		{
			Pair2<String, String> l_kvmap = NetManager.getInstance().getEncryptionHeaders(url);
			if(l_kvmap != null)
			{
				try
				{
					builder.addHeader("x-ts", l_kvmap.first());
					builder.addHeader("x-key", l_kvmap.second());
				}
				catch (Exception e) {
					sLog.logException(e, "DoPost");
				}
			}
		}
		// Building the Request sends nothing, so doing it before the connectivity check has no
		// network effect.
		Request request = builder.url(url).post(body).build();

		// When offline, the callback gets error 4 on the handler and nothing is sent or reported
		// to StatReporter4.
		if(NetInformation.getNetType() == NetInformation.NetType.NET_TYPE_NO)
		{
            _handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    callback.onError3(4, 0, null);
                }
            });
			return;
		}

		// atom monitor
		final long start = System.currentTimeMillis();
		Call call = NetManager.getInstance().getClient().newCall(request);
		FirebasePerfOkHttpClient.enqueue(call, new Callback()
		{
			@Override
			public void onFailure(Call call, IOException e)
			{
				// The exception text is used only as the statistics description; the callback gets
				// the exception object itself.
				String err = e.toString();
                int errorcode;
                if(SocketTimeoutException.class.getName().equals(e.getClass().getName()))
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT_TIMEOUT.ordinal();
                }
                else if(SSLHandshakeException.class.getName().equals(e.getClass().getName()))
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_SSL_HANDSHAKE.ordinal();
                }else
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_NONE.ordinal();
                }
                Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(errorcode, err);
                String desc = l_res.second();
                StatReporter4.reportHttp(
                        url,
                        l_res.first(),
                        errorcode,
                        desc,
                        System.currentTimeMillis() - start,
                        NetManager.ResponseStat.none());

                _handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A transport failure reaches the caller as error 0 with the IOException
                        // attached, whereas DoGet uses 4 for the same case.
                        callback.onError3(0, 0, e);
                    }
                });
			}
	
			@Override
			public void onResponse(Call call, Response response)
			{
                String json_body;
                if(response.body() instanceof ResponseBodies.TextBody)
                {
                    final ResponseBodies.TextBody textBody = (ResponseBodies.TextBody)response.body();
                    json_body = textBody.getText();
                }else
                {
                    json_body = "null";
                }

                final int response_code = response.code();
                // The token-status handling matches DoGet: the listener is told on the handler,
                // and for 601 a logout comes first.
                if(response_code == 601 || response_code == 600)
                {
                    if(_l_token_error != null)
                    {
                        _handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (response_code == 601)
                                {
                                    ProtoMaster.this.logout();
                                }

                                _l_token_error.onTokenError(response_code);
                            }
                        });
                    }
                }

				// Any non-2xx status, 600 and 601 included, reaches the caller as error 0; the
				// real status appears only in the statistics report.
				if(!response.isSuccessful())
				{
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(0, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
					// The body was not consumed on this path, so the response is closed here to
					// free the connection.
					response.close();
					return;
				}

                // From here on, decoding, the string conversion and the parse follow the same
                // rules as in DoGet.
                final byte[] data = ProcessResponse(response);

				if(data == null)
				{
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(0, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
					return;
				}

                String json = null;

				try
				{
					json = new String(data, "utf-8");
				}
				catch (UnsupportedEncodingException e)
				{
					sLog.error(e);
				}

				if(json == null)
				{
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(2, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
					return;
				}

				Gson gson = new Gson();
				VVProtoRsp parsedRsp = null;
				try
				{
					// A null or unmappable result falls through to error 2 below, in the same way
					// as in DoGet.
					parsedRsp = gson.fromJson(json, type);
				}
				catch (Exception e)
				{
					sLog.logException(e, "ProcessTask json error " + url);
				}
				if(parsedRsp == null)
				{
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(2, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), json);
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
					return;
				}

                Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), json);
                // For successful POSTs the decoded body is written to LogWriter.
                LogWriter.write(l_res.first(), json);
                String desc = l_res.second();
                StatReporter4.reportHttp(
                        url,
                        l_res.first(),
                        response.code(),
                        desc,
                        System.currentTimeMillis() - start,
                        NetManager.ResponseStat.from(json_body, response));

                final VVProtoRsp rsp = parsedRsp;
                _handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // There is no 10011 filter in this path, so every parsed result is
                        // delivered.
                        callback.onResponse2(rsp);
                    }
                });
			}
		});
	}

	private void prepareRequestRefer(Request.Builder builder, String url, String fileMd5)
    {
        try
        {
            builder.addHeader("Referer", url + "?mid=" + ((m_pcid == null) ? "" : m_pcid) + "&fmd5=" + fileMd5);
        }
        catch (Exception e)
        {
            sLog.logException(e, "prepareRequestRefer add header Referer");
        }
    }

	/**
	 * DoPost with the upload Referer from prepareRequestRefer added; the two dynamic-file upload
	 * methods use it. Its error codes follow DoPost: 4 when offline; 0 for a transport failure, a
	 * non-2xx status or an unreadable body; 2 for text that cannot be decoded or parsed. Every
	 * parsed result is delivered, and the decoded body goes to LogWriter on success.
	 */
	private void DoPostWithRefer(final String url, final String fileMd5, final RequestBody body, final Type type, final ResponseCallback callback)
    {
        Request.Builder builder = new Request.Builder();
        NetManager.getInstance().addCommonHeaders(builder);
		if(url.contains(get51vvComDomainName()))
		{
			Pair2<String, String> l_kvmap = NetManager.getInstance().getEncryptionHeaders(url);
			if(l_kvmap != null)
			{
				try
				{
					builder.addHeader("x-ts", l_kvmap.first());
					builder.addHeader("x-key", l_kvmap.second());
				}
				catch (Exception e) {
					sLog.logException(e, "DoPostWithRefer");
				}
			}
		}
		// The Referer is added after the signing headers, and the signature is computed from url
		// alone, so the mid and fmd5 values are not part of what is signed.
		prepareRequestRefer(builder, url, fileMd5);
        Request request = builder.url(url).post(body).build();

        // When offline, the caller gets error 4 and no statistics report is made, the same as in
        // DoPost.
        if(NetInformation.getNetType() == NetInformation.NetType.NET_TYPE_NO)
        {
            _handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    callback.onError3(4, 0, null);
                }
            });
            return;
        }

        // atom monitor
        final long start = System.currentTimeMillis();
		Call call = NetManager.getInstance().getClient().newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                // The exception is classified the same way as in DoGet; the class-name match is
                // exact, so subclasses fall to ERR_NONE.
                String err = e.toString();
                int errorcode;
                if(SocketTimeoutException.class.getName().equals(e.getClass().getName()))
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT_TIMEOUT.ordinal();
                }
                else if(SSLHandshakeException.class.getName().equals(e.getClass().getName()))
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_SSL_HANDSHAKE.ordinal();
                }else
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_NONE.ordinal();
                }
                Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(errorcode, err);
                String desc = l_res.second();
                StatReporter4.reportHttp(
                        url,
                        l_res.first(),
                        errorcode,
                        desc,
                        System.currentTimeMillis() - start,
                        NetManager.ResponseStat.none());

                _handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // As in DoPost, an upload that fails in transport reaches the caller as
                        // error 0 with the IOException.
                        callback.onError3(0, 0, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                String json_body;
                if(response.body() instanceof ResponseBodies.TextBody) {
                    final ResponseBodies.TextBody textBody = (ResponseBodies.TextBody)response.body();
                    json_body = textBody.getText();
                }else {
                    json_body = "null";
                }

                final int response_code = response.code();
                // An upload that gets status 600 or 601 triggers the same token handling as the
                // other paths before it fails below.
                if (response_code == 601 || response_code == 600)
                {
                    if (_l_token_error != null)
                    {
                        _handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (response_code == 601)
                                {
                                    ProtoMaster.this.logout();
                                }

                                _l_token_error.onTokenError(response_code);
                            }
                        });
                    }
                }

                if(!response.isSuccessful())
                {
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(0, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
                    // Closed explicitly because the body was never read on this path.
                    response.close();
                    return;
                }

                final byte[] data = ProcessResponse(response);

                if(data == null)
                {
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(0, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
                    return;
                }

                String json = null;

                try
                {
                    json = new String(data, "utf-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    sLog.error(e);
                }

                if(json == null)
                {
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(2, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
                    return;
                }

                Gson gson = new Gson();
                VVProtoRsp parsedRsp = null;
                try
                {
                    // Gson maps the upload reply into the class named by type; a failure leaves
                    // parsedRsp null and ends as error 2.
                    parsedRsp = gson.fromJson(json, type);
                }
                catch (Exception e)
                {
                    sLog.logException(e, "ProcessTask json error " + url);
                }
                if(parsedRsp == null)
                {
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(2, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), json);
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
                    return;
                }

                Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), json);
                // Successful upload replies are written to LogWriter before the statistics report.
                LogWriter.write(l_res.first(), json);
                String desc = l_res.second();
                StatReporter4.reportHttp(
                        url,
                        l_res.first(),
                        response.code(),
                        desc,
                        System.currentTimeMillis() - start,
                        NetManager.ResponseStat.from(json_body, response));

                final VVProtoRsp rsp = parsedRsp;
                _handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Delivered with no 10011 filter, the same as in DoPost.
                        callback.onResponse2(rsp);
                    }
                });
            }
        });
    }

	private void testDoGet(final String url, final Type type, final ResponseCallback callback)
	{
		Request.Builder builder = new Request.Builder();
        NetManager.getInstance().addCommonHeaders(builder);

		final long start = System.currentTimeMillis();
		if(NetInformation.getNetType() == NetInformation.NetType.NET_TYPE_NO)
		{
            _handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    sLog.error("网络异常 " + "NET_TYPE_NO " + url);
                    callback.onError3(4, 0, null);
                }
            });
			return;
		}
		Call call = NetManager.getInstance().getClient().newCall(builder.url(url).build());
		FirebasePerfOkHttpClient.enqueue(call, new Callback()
		{
			@Override
			public void onFailure(Call call, IOException e)
			{
				String err = e.toString();
                int errorcode;
                if(SocketTimeoutException.class.getName().equals(e.getClass().getName()))
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT_TIMEOUT.ordinal();
                }
                else if(SSLHandshakeException.class.getName().equals(e.getClass().getName()))
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_SSL_HANDSHAKE.ordinal();
                }else
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_NONE.ordinal();
                }
                Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(errorcode, err);
                String desc = l_res.second();
                StatReporter4.reportHttp(
                        url,
                        l_res.first(),
                        errorcode,
                        desc,
                        System.currentTimeMillis() - start,
                        NetManager.ResponseStat.none());

                _handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        sLog.errorFormat("请求异常 " + url + " " + (e != null ? e.getMessage() : "null"), e);
                        callback.onError3(4, 0, null);
                    }
                });
				sLog.error(e);
			}

			@Override
			public void onResponse(Call call, final Response response)
			{
                final String json_body;
                if(response.body() instanceof ResponseBodies.TextBody){
                    final ResponseBodies.TextBody textBody = (ResponseBodies.TextBody)response.body();
                    json_body = textBody.getText();
                }else {
                    json_body = "null";
                }

                sLog.info("resp code is " + url + " " + response.code());
                final int response_code = response.code();
                if((response_code == 400 || response_code == 401) && _l_token_error != null)
                {
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            _l_token_error.onTokenError(response_code);
                        }
                    });
                }

				if(!response.isSuccessful())
				{
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(0, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
                    response.close();
                    return;
				}

                final byte[] data = ProcessResponse(response);

				if(data == null)
				{
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(0, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
					return;
				}

                String json = null;

				try
				{
					json = new String(data, "utf-8");
				}
				catch (UnsupportedEncodingException e)
				{
					sLog.error(e);
				}

				if(json == null)
				{
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(2, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
					return;
				}

				Gson gson = new Gson();
				VVProtoRsp parsedRsp = null;
				try
				{
					parsedRsp = gson.fromJson(json, type);
				}
				catch (Exception e)
				{
					sLog.logException(e, "ProcessTask json error " + url);
				}
				if(parsedRsp == null)
				{
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(2, 0, null);
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), json);
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
					return;
				}

                Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), json);
                String desc = l_res.second();
                StatReporter4.reportHttp(
                        url,
                        l_res.first(),
                        response.code(),
                        desc,
                        System.currentTimeMillis() - start,
                        NetManager.ResponseStat.from(json_body, response));

                final VVProtoRsp rsp = parsedRsp;
                _handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(rsp.result != 10011)
                        {
                            callback.onResponse2(rsp);
                        }
                    }
                });
			}
		});
	}

	/**
	 * Turns the raw body into plain bytes in up to three steps, each controlled by a response
	 * header, in this order: RC4 decryption when X-ENC is "true" in any case and m_encryptKey is
	 * set; zlib inflation when X-GZIP is "true"; and an MD5 check when X-CRC is exactly 32
	 * characters long. The checksum is compared against the fully decoded bytes, so it has to run
	 * last. Returns null if the body cannot be read, inflation fails, or the checksum differs.
	 */
	private byte[] ProcessResponse(Response response)
	{
		byte[] data;
		try {
			// Reads the whole body into memory. OkHttp closes the body after bytes(), so the
			// callers need not close the response after this step.
			data = response.body().bytes();
		} catch (IOException e) {
			return null;
		}

		if(response.header("X-ENC") != null && response.header("X-ENC").equalsIgnoreCase("true") && m_encryptKey != null)
		{
			// A new cipher for each response: setKey rebuilds the key schedule from m_encryptKey,
			// and process starts from that fresh schedule, so no two responses share keystream
			// state.
			RC4Cipher rc4 = new RC4Cipher();
			rc4.setKey(m_encryptKey);
			data = rc4.process(data);
		}

		if(response.header("X-GZIP") != null && response.header("X-GZIP").equalsIgnoreCase("true"))
		{
			// Decryption runs first, so this step inflates plain compressed bytes; a failed
			// inflation ends the whole response as null.
			data = decompress(data);
			if(data == null)
				return null;
		}

		// The header is treated as an MD5 digest only when it has the 32-character length of a hex
		// MD5. A value such as "abc" skips the check entirely, and the comparison ignores case, so
		// upper- and lower-case hex both match.
		if(response.header("X-CRC") != null && response.header("X-CRC").length() == 32)
		{
			String crc = HashUtil.md5(data);
			if(!crc.equalsIgnoreCase(response.header("X-CRC")))
				return null;
		}

		return data;
	}

	/**
	 * Inflates a zlib stream with java.util.zip.Inflater in 1024-byte steps into a
	 * ByteArrayOutputStream whose initial size is the compressed length. Returns the inflated
	 * bytes, or null when Inflater reports malformed data or the input ends before the stream is
	 * finished. end() is called afterwards to free the Inflater's native memory.
	 */
	private byte[] decompress(byte[] data)
	{
		byte[] output = null;
		Inflater decompresser = new Inflater();
		// reset on a new Inflater has no effect on its state; setInput then hands it the whole
		// compressed array at once.
		decompresser.reset();
		decompresser.setInput(data);
	
		ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
		try {
			byte[] buf = new byte[1024];
			while(!decompresser.finished())
			{
				  int i = decompresser.inflate(buf);
				  // If inflate returns 0 while the stream is unfinished and asks for more input or
				  // a dictionary, the input ran out mid-stream. Without this check the loop would
				  // spin forever on a truncated body. For example, the first half of a valid
				  // stream inflates what it can, then reaches this point, and the method returns
				  // null.
				  if (i == 0 && !decompresser.finished() && (decompresser.needsInput() || decompresser.needsDictionary()))
					  throw new DataFormatException("truncated deflate stream");
				  o.write(buf, 0, i);
			}
			// toByteArray is reached only when finished() is true, so output holds the complete
			// inflated data.
			output = o.toByteArray();
		} catch (Exception e) {
			// Any exception, DataFormatException included, is logged and leaves output null, which
			// tells ProcessResponse to fail the response.
			sLog.error(e);
		} finally {
		  try {
			   o.close();
		  } catch(IOException e) {
			  sLog.error(e);
		  }
		 }
	
		decompresser.end();
		return output;
	}

    /**
     * Forwards a GET for web content. It adds common headers and, for the signing domain, the
     * x-ts/x-key pair, then hands the call to doH5Proxy. When offline, checkNet posts error 4 and
     * nothing is sent.
     */
    public void doH5GetProxy(final String url, final H5ProxyCallback callback)
    {
        Request.Builder _builder = new Request.Builder();
        NetManager.getInstance().addCommonHeaders(_builder);
        addEncryptionTK(url, _builder);
        // The headers are already built at this point, but nothing has been sent, so returning
        // here only drops the builder.
        if(!checkNet(callback)) {
            return;
        }
        Request request = _builder.url(url).build();
        sLog.info("doH5GetProxy url = " + url);
        doH5Proxy(url, request, callback);
    }

    /**
     * Forwards a form-encoded POST for web content. The signing headers are computed over url with
     * data appended as a query string, so the signature covers the parameters even though they
     * travel in the body. With isJsonPayload the body is AES-encrypted under a fresh random key,
     * and that key, itself encrypted by AesCipher.encryptKey, goes in the AES-KEY header.
     */
    public void doH5PostProxy(String url, boolean isJsonPayload, String data, final H5ProxyCallback callback)
    {
        // The connectivity check comes first here, so no headers are built when offline.
        if(!checkNet(callback)) {
            return;
        }
        Request.Builder _builder = new Request.Builder();
        NetManager.getInstance().addCommonHeaders(_builder);
        addEncryptionTK(getUrlWithParams(url, data), _builder);
        RequestBody _body;
        if(isJsonPayload){
            // A random UUID with its dashes removed gives a 32-character key that is new for every
            // request. Only its encrypted form leaves the device.
            String _uuid = UUID.randomUUID().toString().replace("-", "");
            String _encodeKey = AesCipher.encryptKey(_uuid);
            _builder.addHeader("AES-KEY", _encodeKey);
            String _encodeData = AesCipher.encrypt(data, _uuid);

            sLog.debugFormat("doH5PostProxy() encrypt");
            // The content type stays application/x-www-form-urlencoded even when the body is
            // encrypted text.
            _body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), _encodeData);
        }else{
            _body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), data);
        }

        Request request = _builder.url(url).post(_body).build();
        sLog.info("doH5PostProxy url = " + url);
        doH5Proxy(url, request, callback);
    }

    private String getUrlWithParams(String url, String urlParams)
    {
        if(StringUtils.isEmpty(urlParams)){
            return url;
        }

        if(url.toLowerCase().contains("?action=")){
            url = StringFormatUtil.format("%s&%s", url, urlParams);
        }else {
            url = StringFormatUtil.format("%s?%s", url, urlParams);
        }

        return url;
    }

    /**
     * Returns false and posts error 4 with a NetworkErrorException to the handler when
     * NetInformation reports no network; otherwise it returns true and makes no callback.
     */
    private boolean checkNet(final H5ProxyCallback callback){
        if(NetInformation.getNetType() == NetInformation.NetType.NET_TYPE_NO) {
            _handler.post( ()-> callback.onError3(4, 0, new NetworkErrorException("no network")));
            return false;
        }else {
            return true;
        }
    }

    /**
     * Shared asynchronous executor for both H5 proxy methods. Errors reach the callback on
     * _handler, each with a NetworkErrorException that names the stage: 4 for a transport failure,
     * 0 for a non-2xx status or an unreadable body, 2 for text that cannot be decoded or
     * decrypted. A successful body is handed over as a string, never parsed. onH5Response is
     * called directly on the OkHttp thread rather than posted, so callers must switch to the main
     * thread before they touch any UI.
     */
    private void doH5Proxy(final String url, final Request request, final H5ProxyCallback callback)
    {
        final long start = System.currentTimeMillis();
        boolean hit_gold_domain = url.contains(getGoldComDomainName());
        // URLs that contain the domain from getGoldComDomainName use a second H5 client from
        // NetManager; the choice depends only on that substring.
        Call call = NetManager.getInstance().getH5Client(hit_gold_domain).newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                String err = e.toString();
                int errorcode;
                if(SocketTimeoutException.class.getName().equals(e.getClass().getName()))
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT_TIMEOUT.ordinal();
                }
                else if(SSLHandshakeException.class.getName().equals(e.getClass().getName()))
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_SSL_HANDSHAKE.ordinal();
                }else
                {
                    errorcode = HttpNativeCall$Status$ERROR_CODE.ERR_NONE.ordinal();
                }
                Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(errorcode, err);
                String desc = l_res.second();
                StatReporter4.reportHttp(
                        url,
                        l_res.first(),
                        errorcode,
                        desc,
                        System.currentTimeMillis() - start,
                        NetManager.ResponseStat.none());

                _handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Unlike DoPost, the H5 path reports a transport failure as error 4, with
                        // the IOException attached.
                        callback.onError3(4, 0, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response)
            {
                final String json_body;
                if(response.body() instanceof ResponseBodies.TextBody)
                {
                    final ResponseBodies.TextBody textBody = (ResponseBodies.TextBody)response.body();
                    json_body = textBody.getText();
                }else
                {
                    json_body = "null";
                }

                final int response_code = response.code();
                // The token statuses get the same handling as in the other paths, so a web request
                // can also force a logout on 601.
                if(response_code == 601 || response_code == 600)
                {
                    if(_l_token_error != null)
                    {
                        _handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (response_code == 601)
                                {
                                    ProtoMaster.this.logout();
                                }

                                _l_token_error.onTokenError(response_code);
                            }
                        });
                    }
                }

                // Each failure below carries a NetworkErrorException whose message tells the web
                // caller which stage failed.
                if(!response.isSuccessful())
                {
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(0, 0, new NetworkErrorException("response code is not successful."));
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
                    response.close();
                    return;
                }

                final byte[] data = ProcessResponse(response);

                if(data == null)
                {
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(0, 0, new NetworkErrorException("response data array is null."));
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
                    return;
                }

                String json = null;

                try
                {
                    json = new String(data, "utf-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    sLog.error(e);
                }

                // The decoded text is logged before decryption, so an encrypted reply appears in
                // the log in its encrypted form.
                sLog.info("response_code = " + response.code() + ",url=" + url + ", json=" + json);

                if(json == null)
                {
                    _handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onError3(2, 0, new NetworkErrorException("parse jsion is null."));
                        }
                    });
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
                    String desc = l_res.second();
                    StatReporter4.reportHttp(
                            url,
                            l_res.first(),
                            response.code(),
                            desc,
                            System.currentTimeMillis() - start,
                            NetManager.ResponseStat.from(json_body, response));
                    return;
                }

                // A non-empty AES-KEY response header means the body is encrypted.
                // AesCipher.decrypt takes that header value and the text, and a null result ends
                // the request with error 2; this path returns without a StatReporter4 report.
                String aesKey = response.header("AES-KEY");
                if(!StringUtils.isEmpty(aesKey)){
                    sLog.infoFormat("doH5Proxy -> onResponse aesKey received");
                    json = AesCipher.decrypt(aesKey, json);
                    if(json == null){
                        sLog.error("doH5Proxy -> onResponse decryption error!");
                        _handler.post(() -> callback.onError3(2, 0, new NetworkErrorException("decrypt json is null.")));
                        return;
                    }
                }
                String strTemp=json;
                // 截取rspCode
                int i = strTemp.indexOf("\"result\"");
                if(i>0){
                    if(i+30< strTemp.length()){
                        strTemp = strTemp.substring(i,i+30);
                    }else {
                        strTemp = strTemp.substring(i,strTemp.length());
                    }
                    i = strTemp.indexOf(",");
                    if(i<0){
                        i = strTemp.indexOf("}");
                    }
                    if(i>0){
                        strTemp = strTemp.substring(0, i);
                    }
                }

                // Success is reported, and the text written to LogWriter, after decryption, so
                // both hold the plain reply.
                Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), json);
                LogWriter.write(l_res.first(), json);
                String desc = l_res.second();
                StatReporter4.reportHttp(
                        url,
                        l_res.first(),
                        response.code(),
                        desc,
                        System.currentTimeMillis() - start,
                        NetManager.ResponseStat.from(json_body, response));

                callback.onH5Response(json);
            }
        });
    }

    /**
     * Synchronous counterpart of DoGet's decoding, for callers that executed a call themselves.
     * start is the caller's send time and sets the elapsed time in the statistics. Returns the
     * parsed object, or null for a null response, a non-2xx status, a body that is unreadable or
     * fails its check, text that cannot be decoded, or JSON that Gson cannot map to type. The
     * return type is Object, so callers cast it to the class they asked for.
     */
    public Object Response(Response response, long start, Type type)
    {
        if(response == null)
        {
            return null;
        }
        // The URL is read from the response's request, so the statistics record the URL that was
        // actually sent.
        String url = response.request().url().toString();
        String json_body;
        if(response.body() instanceof ResponseBodies.TextBody)
        {
            json_body = ((ResponseBodies.TextBody)response.body()).getText();
        }else
        {
            json_body = "null";
        }
        sLog.info("resp code is " + url + " " + response.code());
        final int response_code = response.code();
        // The token statuses are still posted to the listener, and 601 logs out first, even though
        // this method itself returns synchronously.
        if((response.code() == 601 || response.code() == 600) && _l_token_error != null)
        {
            _handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (response_code == 601)
                    {
                        ProtoMaster.this.logout();
                    }

                    _l_token_error.onTokenError(response_code);
                }
            });
        }

        if(!response.isSuccessful())
        {
            Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
            String desc = l_res.second();
            StatReporter4.reportHttp(url, l_res.first(), response.code(), desc,
                    System.currentTimeMillis() - start, NetManager.ResponseStat.from(json_body, response));
            // The body was not read on this path, so the response is closed here; on the other
            // paths ProcessResponse has consumed the body.
            response.close();
            return null;
        }

        byte[] data = ProcessResponse(response);
        if(data == null)
        {
            Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
            String desc = l_res.second();
            StatReporter4.reportHttp(url, l_res.first(), response.code(), desc,
                    System.currentTimeMillis() - start, NetManager.ResponseStat.from(json_body, response));
            return null;
        }

        String json;
        try
        {
            json = new String(data, "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            sLog.error(e);
            json = null;
        }

        if(json == null)
        {
            Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), "");
            String desc = l_res.second();
            StatReporter4.reportHttp(url, l_res.first(), response.code(), desc,
                    System.currentTimeMillis() - start, NetManager.ResponseStat.from(json_body, response));
            return null;
        }

        Gson gson = new Gson();
        VVProtoRsp rsp;
        try
        {
            // A parse failure is logged and rsp set to null, which the next check turns into a
            // statistics report and a null return.
            rsp = gson.fromJson(json, type);
        }
        catch (Exception e)
        {
            sLog.logException(e, "ProcessTask json error " + url);
            rsp = null;
        }

        if(rsp == null)
        {
            Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), json);
            String desc = l_res.second();
            StatReporter4.reportHttp(url, l_res.first(), response.code(), desc,
                    System.currentTimeMillis() - start, NetManager.ResponseStat.from(json_body, response));
            return null;
        }

        Pair2<HttpResultCallback.HttpDownloaderResult, String> l_res = HttpRequest.toResult(response.code(), json);
        String desc = l_res.second();
        StatReporter4.reportHttp(url, l_res.first(), response.code(), desc,
                System.currentTimeMillis() - start, NetManager.ResponseStat.from(json_body, response));
        // The result field is logged so the server's own code can be traced for each URL.
        sLog.info("req url is: " + url + " -->> rsp result: " + rsp.result);
        return rsp;
    }

    /**
     * Sends the block-merge request for the file named by fileMd5 and waits for the reply. OkHttp
     * execute does network I/O on the calling thread, so this must not run on the main thread. The
     * URL, carrying md5, extension, block count and the content type value, comes from ConfMaster.
     * Small-video types use NetManager's upload client, the rest the general client. The caller
     * owns the returned Response and must close it; an IOException propagates.
     */
    public Response blockMergeUpload(String fileMd5, String fileExt, int blockCount, UploadContentType type) throws IOException
    {
        String url = getConfMaster().getBlockMergeUrl(fileMd5, fileExt, blockCount, type.getVal());
        Request.Builder builder = new Request.Builder();
        NetManager.getInstance().addCommonHeaders(builder);
        if(type.isSmallvideo())
        {
            return FirebasePerfOkHttpClient.execute(NetManager.getInstance().getUploadClient()
                    .newCall(builder.url(url).build()));
        }
        return FirebasePerfOkHttpClient.execute(NetManager.getInstance().getClient()
                .newCall(builder.url(url).build()));
    }

    /**
     * Uploads one block synchronously as a multipart form with fileMd5, blockMd5, vvim, file and
     * contentType, plus the upload Referer; no signing headers are added. vvim is the MD5 of
     * fileMd5 followed by a fixed suffix. The part's filename is blockMd5 plus the extension of
     * fileName: "clip.mp4" with blockMd5 "ab12" gives "ab12.mp4". fileName must contain a '.', or
     * lastIndexOf returns -1 and substring throws. The caller must close the Response.
     */
    public Response blockUploadFile(String url, String fileMd5, String blockMd5, String fileName, RequestBody body,
            UploadContentType type) throws IOException
    {
        sLog.info("blockUploadFile() url=" + url);
        String vvim = HashUtil.md5String(fileMd5 + "<UPLOAD_SALT>");
        String blockName = blockMd5 + fileName.substring(fileName.lastIndexOf("."), fileName.length());
        sLog.info("fileName: " + fileName + " fileMd5: " + fileMd5 + " blockMd5: " + blockMd5 + " blockName: " + blockName);
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.addFormDataPart("fileMd5", fileMd5);
        bodyBuilder.addFormDataPart("blockMd5", blockMd5);
        bodyBuilder.addFormDataPart("vvim", vvim);
        bodyBuilder.addFormDataPart("file", blockName, body);
        bodyBuilder.addFormDataPart("contentType", String.valueOf(type.getVal()));
        MultipartBody multipartBody = bodyBuilder.build();
        Request.Builder builder = new Request.Builder();
        NetManager.getInstance().addCommonHeaders(builder);
        prepareRequestRefer(builder, url, fileMd5);
        Request request = builder.url(url).post(multipartBody).build();
        // The client choice matches blockMergeUpload, so every block of a small-video upload goes
        // through the same upload client.
        if(type.isSmallvideo())
        {
            return FirebasePerfOkHttpClient.execute(NetManager.getInstance().getUploadClient().newCall(request));
        }
        return FirebasePerfOkHttpClient.execute(NetManager.getInstance().getClient().newCall(request));
    }

    /**
     * Synchronously posts the file md5, extension, the JSON array of block descriptors as text,
     * and the content type to the block-query URL. The reply is returned unparsed, and the caller
     * must close it. As in the other block methods, small-video uploads use the upload client.
     */
    public Response queryBlockUpload(String fileMd5, String fileExt, JSONArray blocks, UploadContentType type) throws IOException
    {
        String url = getConfMaster().getBlockQueryUrl();
        Request.Builder builder = new Request.Builder();
        NetManager.getInstance().addCommonHeaders(builder);
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.addFormDataPart("fileMd5", fileMd5);
        bodyBuilder.addFormDataPart("fileExt", fileExt);
        bodyBuilder.addFormDataPart("blocks", blocks.toString());
        bodyBuilder.addFormDataPart("contentType", String.valueOf(type.getVal()));
        MultipartBody body = bodyBuilder.build();
        Request request = builder.url(url).post(body).build();
        if(type.isSmallvideo())
        {
            return FirebasePerfOkHttpClient.execute(NetManager.getInstance().getUploadClient().newCall(request));
        }
        return FirebasePerfOkHttpClient.execute(NetManager.getInstance().getClient().newCall(request));
    }

	/**
	 * Common base for every result callback. IsCallable lets a receiver that is no longer
	 * interested, such as a screen that has closed, turn down delivery; most request methods check
	 * it before each result and error. The default accepts every delivery.
	 */
	public static interface BaseCallback
	{
		default boolean IsCallable()
		{
			return true;
		}
		/**
		 * error is the code chosen by the request path: 4 for offline, 2 for a parse failure, 3
		 * for a URL-encoding failure, or an HTTP status from DoGet. subCode is 0 on every path in
		 * this class, and e may be null.
		 */
		void onError3(int error, int subCode, Throwable e);
	}
	
	/**
	 * Internal adapter between the generic request paths and the typed public callbacks.
	 * onResponse2 gets the object Gson built from the TypeToken, which each adapter casts to the
	 * concrete response class.
	 */
	private interface ResponseCallback extends BaseCallback
	{
		void onResponse2(VVProtoRsp rsp);
	}

    /**
     * Receives the raw reply text, after AES decryption if that applied. onH5Response arrives on
     * the OkHttp thread, while errors arrive on the handler.
     */
    public static interface H5ProxyCallback extends BaseCallback
    {
        void onH5Response(String data);
    }

    /**
     * Called on the handler with status 600 or 601. For 601, the logout has already run when this
     * is called.
     */
    public static interface TokenErrorListener
    {
        void onTokenError(int errCode);
    }

	/**
	 * Typed callbacks from here on each pair one request method with its response class. The
	 * adapters cast the parsed VVProtoRsp to that class, so the TypeToken in the request method
	 * and the callback's type must match.
	 */
	public static interface CreateLiveCallback extends BaseCallback
	{
		void onCreateLive(CreateLiveRsp rsp);
	}

    public static interface MergeChipCallback extends BaseCallback
    {
        void onMergeChip(MergeChipRsp rsp);
    }

    public static interface PayPackItemCallback extends BaseCallback
    {
        void onPayPackItem(GetPayPackItemRsp rsp);
    }

	public static interface AdInfoCallback extends BaseCallback
	{
		void onAdInfo(GetAdInfosRsp rsp);
	}

	public static interface StartLiveCallback extends BaseCallback
	{
		void onStartLive(StartLiveRsp rsp);
	}

	public static interface StopLiveCallback extends BaseCallback
	{
		void onStopLive(StopLiveRsp rsp);
	}

	public static interface ConfCallback extends BaseCallback
	{
		void onConf(GetConfRsp rsp);
	}

	public static interface CategoryListCallback extends BaseCallback
	{
		void onCategoryList(GetCategoryListRsp rsp);
	}

	public static interface MusicListCallback extends BaseCallback
	{
		void onMusicList(GetMusicListRsp rsp);
	}

	public static interface NewestLiveListCallback extends BaseCallback
	{
		void onNewestLiveList(GetNewestLiveListRsp rsp);
	}

    public static interface BarrageListCallback extends BaseCallback
    {
        void onBarrageList(GetBarrageRsp rsp);
    }

    public static interface HotLiveListCallback extends BaseCallback
    {
        void onHotLiveList(GetNewestLiveListRsp rsp);
    }

    public static interface FollowLiveListCallback extends BaseCallback
    {
        void onFollowLiveList(GetFollowLiveListRsp rsp);
    }

	public static interface SearchSongCallback extends BaseCallback
	{
		void onSearchSong(SearchSongRsp rsp);
	}

	/**
	 * onUploadProgress receives the progress reported by the ProgressRequestBody that wraps the
	 * upload body while it is written.
	 */
	public static interface UploadProgressCallback extends BaseCallback
	{
		void onUploadProgress(int progress);
	}
	
	/**
	 * Same shape as UploadDynamicFileWithProgressCallback; each is taken by its own upload method,
	 * and both get progress through UploadProgressCallback.
	 */
	public static interface UploadDynamicFileCallback extends UploadProgressCallback
	{
        void onUploadDynamicFile(UploadDynamicFileRsp rsp);
	}
	
	public static interface UploadDynamicFileWithProgressCallback extends UploadProgressCallback
	{
        void onUploadDynamicFile(UploadDynamicFileRsp rsp);
	}

    public static interface QueryUploadFileCallback extends BaseCallback
    {
        void onQueryUploadFile(QueryUploadFileInfoRsp rsp);
    }

    public static interface BeforeStartLiveCallback extends BaseCallback
    {
        void onBeforeStartLive(VVProtoRsp rsp);
    }

    /**
     * getIsLiveForbidden in this class uses only onIsLiveForbidden and onError3; onForbiddenError
     * is not called from the code shown here.
     */
    public static interface IsLiveForbiddenCallback extends BaseCallback
    {
        void onIsLiveForbidden(GetIsLiveForbiddenRsp rsp);

        @Override
        void onError3(int error, int subCode, Throwable e);

        /**
         * area, gRes and type together describe a forbidden result; their values come from the
         * code that calls this method.
         */
        void onForbiddenError(int area, int gRes, int type, Throwable throwable);
    }

    public static interface LiveDrawPicCallback extends BaseCallback
    {
        void onLiveDrawPic(GetLiveDrawPicRsp rsp);
    }

    public static interface LiveMediaInfoCallback extends BaseCallback
    {
        void onLiveMediaInfo(QueryLiveMediaInfoRsp rsp);
    }

    public static interface LiveInfoCallback extends BaseCallback
    {
        void onLiveInfo(QueryLiveInfoRsp rsp);
    }

    public static interface LiveInfoFromShareCardCallback extends BaseCallback
    {
        void onLiveInfoFromShareCard(GetLiveInfoRsp rsp);
    }

    /**
     * Receives the reply to RemoveLivePrivateAuthority as a plain VVProtoRsp, even though it was
     * parsed as RemLivePrivateRsp.
     */
    public static interface RemoveLivePrivateCallback extends BaseCallback
    {
        void onRemoveLivePrivate(VVProtoRsp rsp);
    }

	public static interface CloseWatchNumberCallback extends BaseCallback
	{
		void onCloseWatchNumber(QueryLiveInfoRsp rsp);
	}

	public static interface DeleteLiveVideoCallback extends BaseCallback
	{
		void onDeleteLiveVideo(VVProtoRsp rsp);
	}

	public static interface AudienceSearchIsManageCallback extends BaseCallback
	{
		void onAudienceSearchIsManage(GetAudienceSearchIsManageRsp rsp);
	}

	public static interface UserInfoCallback extends BaseCallback
	{
		void onUserInfo(GetUserInfoRsp rsp);
	}

    public static interface RoomStateCallback extends BaseCallback
    {
        void onRoomState(GetRoomStateRsp rsp);
    }

    public static interface UserPageCallback extends BaseCallback
    {
        void onUserPage(GetUserPageRsp rsp);
    }

    public static interface ZMCertCallback extends BaseCallback
    {
        void onZMCert(QueryZMCertRsp rsp);
    }

	public static interface NotifyUsersCallback extends BaseCallback
	{
		void onNotifyUsers(NotifyUsersRsp rsp);
	}

	public static interface LineLiveStateCallback extends BaseCallback
	{
		void onLineLiveState(LineLiveInfoRsp rsp);
	}

    public static interface ArticleContributeCallback extends BaseCallback
    {
        void onContributeState(VVProtoRsp rsp);
    }

	public static interface CancelLineLiveCallback extends BaseCallback
	{
		void onCancelLineLive(VVProtoRsp rsp);
	}

	public static interface LocationCallback2 extends BaseCallback
	{
		void onLocation(GetLocationRsp rsp);
	}

	public static interface TopFansCallback extends BaseCallback
	{
		void onTopFans(GetTopFansListRsp rsp);
	}

	public static interface ReportUserCallback extends BaseCallback
	{
		void onReportUser(VVProtoRsp rsp);
	}

    public static interface OneKeyToHotCallback extends BaseCallback
    {
        void onOneKeyToHot(GetOneKeyToHostRsp rsp);
    }

    public static interface InqToHotCountCallback extends BaseCallback
    {
        void onInqToHotCount(GetOneKeyToHostRsp rsp);
    }
    /**
     * The five manage-list callbacks below all take GetLiveManageListsRsp; only the method name
     * tells which list a reply belongs to.
     */
    public static interface LiveGuestListCallback extends BaseCallback
    {
        void onLiveGuestList(GetLiveManageListsRsp rsp);
    }

    public static interface LiveAdminListCallback extends BaseCallback
    {
        void onLiveAdminList(GetLiveManageListsRsp rsp);
    }

    public static interface LiveGabListCallback extends BaseCallback
    {
        void onLiveGabList(GetLiveManageListsRsp rsp);
    }

    public static interface LiveControlListCallback extends BaseCallback
    {
        void onLiveControlList(GetLiveManageListsRsp rsp);
    }

    public static interface LiveKickListCallback extends BaseCallback
    {
        void onLiveKickList(GetLiveManageListsRsp rsp);
    }

    public static interface SearchIsManageCallback extends BaseCallback
    {
        void onSearchIsManage(GetSearchIsManageRsp rsp);
    }

    public static interface Ticket2DiamondCallback extends BaseCallback
    {
        void onTicket2Diamond(GetExchangeCalcuDiamondRsp rsp);
    }

    public static interface RefLiveOnLineNumCallback extends BaseCallback
    {
        void onRefLiveOnLineNum(GetRefreshLiveOnLineNumRsp rsp);
    }
    public static interface OnLineUserListCallback extends BaseCallback
    {
        void onOnLineUserList(GetOnLineUserListRsp rsp);
    }
    public static interface UseGeneralCardCallback extends BaseCallback
    {
        void onUseGeneralCard(UseGeneralCardRsp rsp);
    }
    public static interface UseRechargeRebateCardCallback extends BaseCallback
    {
        void onRebateCard(GetUseRechargeRebateCardRsp rsp);
    }
    public static interface UseExperienceDoubleCardCallback extends BaseCallback
    {
        void onExperienceDoubleCard(UseExperienceDoubleCardRsp rsp);
    }
    public static interface CreateOrderCallback extends BaseCallback
    {
        void onCreateOrder(CreateOrderRsp rsp);
    }
    public static interface FreeGiftItemCallback extends BaseCallback
    {
        void onFreeGiftItem(GetFreeGiftItemRsp rsp);
    }
    public static interface PackConfigByIdCallback extends BaseCallback
    {
        void onPackConfig(GetPackConfigByIDRsp rsp);
    }
    public static interface UserPackChangeCallback extends BaseCallback
    {
        void onUserPackChange(GetUserPackChangeRsp rsp);
    }
    public static interface RedPacketDetailCallback extends BaseCallback
    {
        void onRedPacketDetail(QueryRedPacketReceiveDetailRsp rsp);
    }
    public static interface PackAdCallback extends BaseCallback
    {
        void onPackAd(GetPackAdRsp rsp);
    }
    public static interface PkGiftCallback extends BaseCallback
    {
        void onPkGift(GetPkGiftRsp rsp);
    }
    public static interface PkKingCallback extends BaseCallback
    {
        void onPkKing(GetPKKingRsp rsp);
    }
    public static interface PkResultCallback extends BaseCallback
    {
        void onPkResult(GetPKResultRsp rsp);
    }
    public static interface MonthFansRankCallback extends BaseCallback
    {
        void onMonthFansRank(GetTopFansListRsp rsp);
    }
    public static interface WeekFansRankCallback extends BaseCallback
    {
        void onWeekFansRank(GetTopFansListRsp rsp);
    }

    public static interface Activities03Callback extends BaseCallback
    {
        void onActivities03Info(GetActivities03InfoRsp rsp);
    }

    public static interface VpLinkArticleCallback extends BaseCallback
    {
        void onVpLinkArticle(GetVpLinkArticleRsp rsp);
    }

    /**
     * ArticleOutline is used directly as the response type, so it has to extend VVProtoRsp for the
     * cast in getArticleOutline to hold.
     */
    public static interface ArticleOutlineCallback extends BaseCallback
    {
        void onArticleOutline(ArticleOutline rsp);
    }

    public static interface QueryArticleInfoCallback extends BaseCallback
    {
        void onArticleInfo(QueryArticleInfoRsp rsp);
    }
    public static interface VpArticleConfigCallback extends BaseCallback
    {
        void onVpArticleConfig(GetVpArticleConfigRsp rsp);
    }
    public static interface ArticleTagsCallback extends BaseCallback
    {
        void onArticleTags(GetArticleTagsRsp rsp);
    }

    public static interface SaveArticleCallback extends BaseCallback
    {
        void onSaveArticle(SaveArticleRsp rsp);
    }

    public static interface ArticleTemplatesCallback extends BaseCallback
    {
        void onArticleTemplates(ArticleTemplatesRsp rsp);
    }

    public static interface ConfigGroupLevelCallback extends BaseCallback
    {
        void onConfigGroupLevel(GetConfigGroupLevelParamRsp rsp);
    }

    public static interface ConfigPowerRoleCallback extends BaseCallback
    {
        void onPowerRole(GetCofigPowerRoleRsp rsp);
    }

    public static interface ReportGpsCallback extends BaseCallback
    {
        void onReportGps(ReportGpsRsp rsp);
    }

    /**
     * Public face of the private ResponseCallback. The portfolio, template and background-music
     * requests pass the untyped VVProtoRsp through it unchanged.
     */
    public static interface PortfolioCallback extends ResponseCallback
    {
        @Override
        void onResponse2(VVProtoRsp rsp);
    }

    public static interface DelArticleCallback extends BaseCallback
    {
        void onDelArticle(VVProtoRsp rsp);
    }

    // RC4 stream cipher used for X-ENC responses
    class RC4Cipher
    {
        /**
         * Permutation of 0..255 built by setKey. crypt copies it before use, so it stays the same
         * between calls.
         */
        private int[] box = new int[256];
        private String key = null;

        /**
         * RC4 keystream generation. For each byte, i moves forward by one, j adds state[i], the
         * two entries swap, and the byte is XORed with state[(state[i] + state[j]) % 256]. XOR is
         * its own inverse, so the same call encrypts and decrypts. It works on a copy of box, so
         * two calls after one setKey produce the same keystream. For example, the first byte uses
         * i = 1 and j = state[1].
         */
        private byte[] crypt(byte[] data)
        {
            int length = data.length;
            byte[] result = new byte[length];
            int[] state = new int[256];
            // Copying the schedule makes each call independent; without it the second response
            // would continue the first response's keystream.
            System.arraycopy(box, 0, state, 0, 256);
            int i = 0;
            int j = 0;
            for(int k = 0; k < length; k++)
            {
                i = (i + 1) % 256;
                j = (j + state[i]) % 256;
                int tmp = state[j];
                state[j] = state[i];
                state[i] = tmp;
                // Entries of state stay in 0..255, so the index before the modulo is at most 510;
                // the cast back to byte keeps the low eight bits of the XOR, so negative input
                // bytes come out correctly.
                result[k] = (byte) (state[(state[i] + state[j]) % 256] ^ data[k]);
            }
            return result;
        }

        public byte[] process(byte[] data)
        {
            return crypt(data);
        }

        /**
         * RC4 key scheduling over the key's bytes in the platform default charset. It starts from
         * the identity permutation and, for each i, swaps box[i] with box[j], where j accumulates
         * box[i] and the key byte at i % length. newKey must be non-empty, because each key byte
         * is taken as bytes[i % length].
         */
        public void setKey(String newKey)
        {
            byte[] bytes = newKey.getBytes();
            int length = bytes.length;
            for(int i = 0; i < 256; i++)
            {
                box[i] = i;
            }
            int j = 0;
            for(int i = 0; i < 256; i++)
            {
                j = (j + box[i] + bytes[i % length]) % 256;
                int tmp = box[j];
                box[j] = box[i];
                box[i] = tmp;
            }
            key = newKey;
        }
    }

    /**
     * Copies device id, product, app version, OS version, channel and model into the fields above.
     * It reads mContext, so setContext must already have run.
     */
    @Override
    public void onCreate()
    {
        SetCID(SystemInformation.getMid(mContext));
        SetProduct(HttpResponseChecker.getProduct(mContext));
        SetVersion(AppInfo.getVersion(mContext));
        SetOS(SystemInformation.getOSVersion());
        SetChannel(AppInfo.getChannel(mContext));
        SetModel(SystemInformation.getMobileModel());
    }
    @Override
    public void onSave() {
    }
    @Override
    public void onDestory(){}

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        // Every service lookup in this class goes through this factory, so it must be set before
        // any request method is called.
        mServiceFactory = serviceFactory;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

	/**
	 * Looked up from the factory on every call, not cached, so each call sees whichever provider
	 * is registered at that time.
	 */
	private LoginManager getLoginManager()
	{
		return mServiceFactory.getServiceProvider(LoginManager.class);
	}

	private ShowMaster getShowMaster()
	{
		return mServiceFactory.getServiceProvider(ShowMaster.class);
	}

    private ConfMaster getConfMaster()
    {
        return mServiceFactory.getServiceProvider(ConfMaster.class);
    }

    /**
     * Host string used for signing: only URLs that contain it get x-ts/x-key headers.
     */
    private String get51vvComDomainName()
    {
        return com.vv51.mvbox.conf.AppConfig.getInstance().get51vvCom();
    }

    /**
     * H5 requests whose URL contains this domain use NetManager's other H5 client.
     */
    private String getGoldComDomainName()
    {
        return com.vv51.mvbox.conf.AppConfig.getInstance().getGoldDomain();
    }

    /**
     * ISP value sent with live-list and live-media URLs. When AppConfig.FORCE_UNICOM_ISP is true
     * it replaces whatever NetInformation detected with "UNICOM".
     */
    private static String getISP()
    {
        String isp = NetInformation.ISP;
        return AppConfig.FORCE_UNICOM_ISP.booleanValue() ? "UNICOM" : isp;
    }

    /**
     * Forced logout for token status 601. It logs out through LoginManager; then, if there is a
     * current activity that is not finishing and is not LoginActivity, it opens the login screen
     * and finishes that activity. It is only called from runnables posted to _handler, so it runs
     * on the handler's thread.
     */
    private void logout()
    {
        sLog.info("req invalidate token or token out time, force logout");
        mServiceFactory.getServiceProvider(LoginManager.class).logout();
        Activity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if(currentActivity != null && !currentActivity.isFinishing() && !(currentActivity instanceof LoginActivity))
        {
            ActivityUtil.gotoLogin(currentActivity);
            currentActivity.finish();
        }
    }

	public void SetCID(String cid)
	{
		m_pcid = cid;
	}
	
	/**
	 * Stores the token in m_token. getToken reads UserSessionHolder instead, so setting a token
	 * here does not change what getToken returns.
	 */
	public void SetToken(String token)
	{
		m_token = token;
	}

    public void SetProduct(String product)
    {
        m_product = product;
    }

    public void SetVersion(String version)
    {
        m_version = version;
    }

    public void SetOS(String os)
    {
        m_os = os;
    }

    public void SetModel(String mobilemodel)
    {
        m_mobilemodel = mobilemodel;
    }

    public void SetChannel(String channel)
    {
        m_channel = channel;
    }

	public String getCID()
	{
		return m_pcid;
	}
	
	public String getToken()
	{
		return UserSessionHolder.INSTANCE.getToken();
	}

    /**
     * Typical wrapper: the URL comes from ConfMaster, the TypeToken chooses the response class,
     * and the adapter forwards to the typed callback only when it is non-null and IsCallable. Here
     * the reply stays a plain VVProtoRsp.
     */
    public void GetReportUserUrl(long liveId, String reportUserIds, int userId, final ReportUserCallback callback)
    {
        DoGet(getConfMaster().getReportUserUrl(liveId, reportUserIds, userId), new TypeToken<VVProtoRsp>()
        {
		}.getType(), new ResponseCallback()
        {

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onReportUser(rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Fire-and-forget: both adapter methods are empty. If URL encoding fails, or ConfMaster
     * returns an empty URL, the method returns before any request is sent.
     */
    public void reportClickActivitiesCount(long actId, long liveId)
    {
        String url = "";
        try
        {
            url = getConfMaster().getReportUserUrl(actId, liveId);
        }
        catch (UnsupportedEncodingException e)
        {
            sLog.logException(e, "get ClickActivitiesCount url exception");
            return;
        }
        if(StringUtils.isEmpty(url))
        {
            return;
        }
        DoGet(url, new TypeToken<VVProtoRsp>()
        {
        }.getType(), new ResponseCallback()
        {

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
            }
        });
    }

    /**
     * Parsed as GetAdInfosRsp and passed on after the same null and IsCallable check as the other
     * wrappers.
     */
    public void getAdInfo(final AdInfoCallback callback)
	{
		DoGet(getConfMaster().getAdInfosUrl(), new TypeToken<GetAdInfosRsp>()
		{
		}.getType(), new ResponseCallback()
		{
			@Override
			public void onResponse2(VVProtoRsp rsp)
			{
				if (callback != null && callback.IsCallable())
				{
					callback.onAdInfo((GetAdInfosRsp)rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable throwable)
			{
				if (callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, throwable);
				}
			}
		});
	}
	
	/**
	 * Building the URL can throw UnsupportedEncodingException while param is encoded. That case is
	 * reported as error 3 straight away on the calling thread rather than through the handler, so
	 * a caller can get the error before GetConf returns.
	 */
	public void GetConf(GetConfParam param, final ConfCallback callback)
	{
		try
		{
			DoGet(getConfMaster().getGetLoadConfUrl(param), new TypeToken<GetConfRsp>()
			{
			}.getType(), new ResponseCallback()
			{

				@Override
				public void onResponse2(VVProtoRsp rsp)
				{
					if(callback != null && callback.IsCallable())
					{
						callback.onConf((GetConfRsp)rsp);
					}
				}

				@Override
				public void onError3(int error, int subCode,
						Throwable throwable)
				{
					if(callback != null && callback.IsCallable())
					{
						callback.onError3(error, subCode, throwable);
					}
				}
			});
		}
		catch (UnsupportedEncodingException e)
		{
			sLog.error(e);
			if(callback != null && callback.IsCallable())
			{
				callback.onError3(3, 0, e);
			}
		}
	}
	
	/**
	 * Category list for liveType, with plain forwarding.
	 */
	public void GetCategoryListUrl(int liveType, final CategoryListCallback callback)
	{
		DoGet(getConfMaster().getCategoryListUrl(liveType), 
				new TypeToken<GetCategoryListRsp>(){}.getType(),
		  new ResponseCallback()
		  {
			@Override
			public void onResponse2(VVProtoRsp rsp)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onCategoryList((GetCategoryListRsp)rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable throwable)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, throwable);
				}
			}
		  });
	}
	
	/**
	 * Paged music list: start and size choose the page inside categoryId.
	 */
	public void GetMusicListUrl(int start, int size, int categoryId,  final MusicListCallback callback)
	{
        DoGet(getConfMaster().getMusicListUrl(start, size, categoryId), new TypeToken<GetMusicListRsp>()
        {
        }.getType(), new ResponseCallback()
		{
			@Override
			public void onResponse2(VVProtoRsp rsp)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onMusicList((GetMusicListRsp)rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable throwable)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, throwable);
				}
			}
		});
	}

    /**
     * createLiveConfig runs on the handler thread before the callback sees the reply, and only
     * when a callback is there to take it.
     */
    public void GetLineLiveStateInfo(final LineLiveStateCallback callback)
    {
        DoGet(getConfMaster().getLineLiveStateUrl(getISP()), new TypeToken<LineLiveInfoRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    LineLiveInfoRsp lvInfo = (LineLiveInfoRsp)rsp;
                    lvInfo.createLiveConfig();
                    callback.onLineLiveState(lvInfo);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }
	
	/**
	 * The ISP from getISP is added to the URL along with the paging and location filters.
	 */
	public void GetNewestLiveList(int start, int size, String provinceId, 
			String countryId, String topic, final NewestLiveListCallback callback)
	{
        DoGet(getConfMaster().getNewestLiveListUrl(start, size, provinceId, countryId, topic, getISP()), new TypeToken<GetNewestLiveListRsp>()
        {
        }.getType(), new ResponseCallback()
		{
			@Override
			public void onResponse2(VVProtoRsp rsp)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onNewestLiveList((GetNewestLiveListRsp)rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable throwable)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, throwable);
				}
			}
		});
	}
    /**
     * The hot list reuses GetNewestLiveListRsp; only the URL and the callback method differ from
     * the newest list.
     */
    public void GetHotLiveList(String provinceId,
                                      String countryId, String topic, int curPage, int viewNumber, final HotLiveListCallback callback) {
        DoGet(getConfMaster().getHotLiveListUrl(provinceId, countryId, topic, curPage, viewNumber, getISP()), new TypeToken<GetNewestLiveListRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onHotLiveList((GetNewestLiveListRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Follow list with the ISP added, forwarded after the usual null and IsCallable check.
     */
    public void getFollowLiveList(final FollowLiveListCallback callback) {
        DoGet(getConfMaster().getFollowLiveListUrl(getISP()), new TypeToken<GetFollowLiveListRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onFollowLiveList((GetFollowLiveListRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

	/**
	 * If URL encoding fails or ConfMaster returns an empty URL, the method returns without calling
	 * the callback, so a caller waiting on it gets no signal.
	 */
	public void getBeforeStartLive(long actId, int average, int calcu, int hours, int price, int level, final BeforeStartLiveCallback callback)
	{
		String url = "";
		try
		{
			url = getConfMaster().getBeforeStartLiveUrl(actId, average, calcu, hours, price, level);
		}
		catch (UnsupportedEncodingException e)
		{
			sLog.logException(e, "get beforeStartLive url exception");
			return;
		}
		if(StringUtils.isEmpty(url))
		{
			return;
		}
		DoGet(url, new TypeToken<VVProtoRsp>()
		{
		}.getType(), new ResponseCallback()
		{

			@Override
			public void onResponse2(VVProtoRsp rsp)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onBeforeStartLive(rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable throwable)
			{
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
			}
		});
	}

    /**
     * As in getBeforeStartLive, an encoding failure or an empty URL returns without any callback.
     * The fee and balance values are passed on to ConfMaster for the URL.
     */
    public void getIsLiveForbidden(long liveId, String hours, String dayFee, String calcu, String level, double beforeDayFee, double userBalance, final IsLiveForbiddenCallback callback)
    {
        String url = "";
        try
        {
            url = getConfMaster().getIsLiveForBidden(liveId, hours, dayFee, calcu, level, beforeDayFee, userBalance);
        }
        catch (UnsupportedEncodingException e)
        {
            sLog.logException(e, "get isLiveForbidden url exception");
            return;
        }
        if(StringUtils.isEmpty(url))
        {
            return;
        }
        DoGet(url, new TypeToken<GetIsLiveForbiddenRsp>()
        {
        }.getType(), new ResponseCallback()
        {

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onIsLiveForbidden((GetIsLiveForbiddenRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Copies every parameter into a new ForbiddenBeforeCombiner bound to this instance, then
     * starts it. The combiner decides which requests run and how callback is called. All setters
     * run before start, so start sees every value.
     */
    public void combineLatestGetForbiddenAndBefore(long liveId, String hours, String dayFee, String calcu, String level,
            double beforeDayFee, double userBalance, int average, int price, int beforeLevel, boolean checkBefore,
            IsLiveForbiddenCallback callback)
    {
        ForbiddenBeforeCombiner combiner = new ForbiddenBeforeCombiner(this);
        combiner.setLiveId(liveId);
        combiner.setHours(hours);
        combiner.setDayFee(dayFee);
        combiner.setCalcu(calcu);
        combiner.setLevel(level);
        combiner.setBeforeDayFee(beforeDayFee);
        combiner.setUserBalance(userBalance);
        combiner.setAverage(average);
        combiner.setPrice(price);
        combiner.setBeforeLevel(beforeLevel);
        combiner.setCallback(callback);
        combiner.setCheckBefore(checkBefore);
        combiner.start();
    }

    /**
     * Takes a full URL from the caller instead of ConfMaster. The adapter's IsCallable includes
     * the null check, so both delivery paths depend on callback.IsCallable.
     */
    public void getLiveDrawPic(String url, final LiveDrawPicCallback callback)
    {
        DoGet(url, new TypeToken<GetLiveDrawPicRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public boolean IsCallable()
            {
                return callback != null && callback.IsCallable();
            }

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && IsCallable())
                {
                    callback.onLiveDrawPic((GetLiveDrawPicRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

	/**
	 * liveId is passed as a string here, unlike most live requests, which take a long.
	 */
	public void GetRefLiveOnLineNum(String liveId, final RefLiveOnLineNumCallback callback)
	{
		DoGet(getConfMaster().getRefLiveOnLineNum(liveId), new TypeToken<GetRefreshLiveOnLineNumRsp>(){}.getType(), new ResponseCallback(){
			@Override
			public void onResponse2(VVProtoRsp rsp){
				if(callback != null && callback.IsCallable()){
					callback.onRefLiveOnLineNum((GetRefreshLiveOnLineNumRsp)rsp);
				}
			}
			@Override
			public void onError3(int error, int subCode, Throwable throwable){
				if(callback != null && callback.IsCallable()){
					callback.onError3(error, subCode, throwable);
				}
			}
		});
	}

    /**
     * Both delivery paths go through the adapter's IsCallable, which covers the null check.
     */
    public void getConfigPowerRole(String id, final ConfigPowerRoleCallback callback)
    {
        DoGet(getConfMaster().getConfigPowerRole(id), new TypeToken<GetCofigPowerRoleRsp>(){}.getType(), new ResponseCallback()
        {
            @Override
            public boolean IsCallable()
            {
                return (callback != null && callback.IsCallable());
            }

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(IsCallable())
                    callback.onPowerRole((GetCofigPowerRoleRsp)rsp);
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(IsCallable())
                    callback.onError3(error, subCode, throwable);
            }
        });
    }

    /**
     * Looks up one user's manage status in the given live; the reply is forwarded unchanged.
     */
    public void GetAudienceSearchIsManage(long liveId, long user, final AudienceSearchIsManageCallback callback)
    {
        DoGet(getConfMaster().getAudienceSearchIsManageUrl(liveId,user), new TypeToken<GetAudienceSearchIsManageRsp>(){}.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onAudienceSearchIsManage((GetAudienceSearchIsManageRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });

    }
	
	/**
	 * Fan list starting at start; the reply is delivered through onTopFans.
	 */
	public void GetTopFansList(long userIndex, int UserID, int start, final TopFansCallback callback)
	{
        DoGet(getConfMaster().getTopFansListUrl(userIndex, UserID, start), new TypeToken<GetTopFansListRsp>()
        {
        }.getType(), new ResponseCallback()
		{
			@Override
			public void onResponse2(VVProtoRsp rsp)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onTopFans((GetTopFansListRsp)rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable throwable)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, throwable);
				}
			}
		});
	}

	/**
	 * The week and month ranks reuse GetTopFansListRsp; only the ConfMaster URL and the callback
	 * method differ.
	 */
	public void GetWeekFansRankListUrl(long userIndex, int UserID, int start, final WeekFansRankCallback callback)
    {
        DoGet(getConfMaster().getWeekFansRankListUrl(userIndex, UserID, start), new TypeToken<GetTopFansListRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onWeekFansRank((GetTopFansListRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

	public void GetMonthFansRankListUrl(long userIndex, int UserID, int start, final MonthFansRankCallback callback)
    {
        DoGet(getConfMaster().getMonthFansRankListUrl(userIndex, UserID, start), new TypeToken<GetTopFansListRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onMonthFansRank((GetTopFansListRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * The arguments go to getLocationUrl in (lat, lng) order, the reverse of this method's (lng,
     * lat) parameter order.
     */
    public void GetLocation(double lng, double lat, final LocationCallback2 callback)
    {
        DoGet(getConfMaster().getLocationUrl(lat, lng), new TypeToken<GetLocationRsp>(){}.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onLocation((GetLocationRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }


	/**
	 * Management status for userIndex alone, without a live id.
	 */
	public void GetSearchIsManage(long userIndex, final SearchIsManageCallback callback)
    {
        DoGet(getConfMaster().getSearchIsManageUrl(userIndex), new TypeToken<GetSearchIsManageRsp>()
        {
        }.getType(), new ResponseCallback()
        {

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onSearchIsManage((GetSearchIsManageRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

	/**
	 * Delivers through onTopFans, like GetTopFansList, so one TopFansCallback type serves both
	 * lists; liveID is the last parameter here.
	 */
	public void GetLiveTicketTopList(long userIndex, int UserID, int start,  final TopFansCallback callback, long liveID){
		DoGet(getConfMaster().getLiveTicketTopUrl(userIndex, UserID, start, liveID), new TypeToken<GetTopFansListRsp>()
		{
		}.getType(), new ResponseCallback()
		{
			@Override
			public void onResponse2(VVProtoRsp rsp)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onTopFans((GetTopFansListRsp)rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable throwable)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, throwable);
				}
			}
		});
	}
	/**
	 * Reply parsed as GetExchangeCalcuDiamondRsp and delivered through onTicket2Diamond.
	 */
	public void GetTicket2Diamond(long userId,final Ticket2DiamondCallback callback)
    {
		DoGet(getConfMaster().getTicket2DiamondUrl(userId), new TypeToken<GetExchangeCalcuDiamondRsp>()
        {
        }.getType(), new ResponseCallback()
        {

			@Override
			public void onResponse2(VVProtoRsp rsp) {
				if(callback != null && callback.IsCallable())
				{
					callback.onTicket2Diamond((GetExchangeCalcuDiamondRsp)rsp);
				}
			}
			@Override
			public void onError3(int error, int subCode, Throwable throwable) {
				if(callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, throwable);
				}
			}
        });
    }

	/**
	 * Shares GetOneKeyToHostRsp with GetOneKeyToHot; the method name and the callback tell the two
	 * apart.
	 */
	public void GetInqToHotCount(long liveId,final InqToHotCountCallback callback)
	{
		DoGet(getConfMaster().inqToHotCountUrl(liveId), new TypeToken<GetOneKeyToHostRsp>()
		{
		}.getType(), new ResponseCallback()
		{
			@Override
			public void onResponse2(VVProtoRsp rsp) {
				if(callback != null && callback.IsCallable())
				{
					callback.onInqToHotCount((GetOneKeyToHostRsp)rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable throwable) {
				if(callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, throwable);
				}
			}
		});
	}
	
	public void GetOneKeyToHot(long userIndex,final OneKeyToHotCallback callback)
    {
		DoGet(getConfMaster().getOneKeyToHotUrl(userIndex), new TypeToken<GetOneKeyToHostRsp>()
        {
        }.getType(), new ResponseCallback()
        {

			@Override
			public void onResponse2(VVProtoRsp rsp)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onOneKeyToHot((GetOneKeyToHostRsp)rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable throwable)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, throwable);
				}
			}
        });
    }
	
	/**
	 * The five manage-list requests from here on parse into GetLiveManageListsRsp; the ConfMaster
	 * URL and the callback method fix which list is meant.
	 */
	public void GetLiveGuestListUrl(long userIndex, final long liveID, int userID, final int start, final LiveGuestListCallback callback)
    {
        DoGet(getConfMaster().getLiveGuestListUrl(userIndex, liveID, userID, start), new TypeToken<GetLiveManageListsRsp>()
        {
        }.getType(), new ResponseCallback()
        {

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onLiveGuestList((GetLiveManageListsRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }
	
	public void GetLiveAdminListUrl(long userIndex, final long liveID, int userID,int start, final LiveAdminListCallback callback)
    {
        DoGet(getConfMaster().getLiveAdminListUrl(userIndex, liveID, userID, start), new TypeToken<GetLiveManageListsRsp>()
        {
        }.getType(), new ResponseCallback()
        {

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onLiveAdminList((GetLiveManageListsRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }
	
	/**
	 * Unlike the guest, admin and control lists, this one and the kick list take no paging start.
	 */
	public void GetLiveGabListUrl(long userIndex, final long liveID, final LiveGabListCallback callback)
    {
        DoGet(getConfMaster().getLiveGagListUrl(userIndex, liveID), new TypeToken<GetLiveManageListsRsp>()
        {
        }.getType(), new ResponseCallback()
        {

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onLiveGabList((GetLiveManageListsRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }
	
	public void GetLiveControlListUrl(long userIndex, final long liveID, int userID,int start, final LiveControlListCallback callback)
    {
        DoGet(getConfMaster().getLiveControlListUrl(userIndex, liveID, userID, start), new TypeToken<GetLiveManageListsRsp>()
        {
        }.getType(), new ResponseCallback()
        {

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onLiveControlList((GetLiveManageListsRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }
	
	public void GetLiveKickListUrl(long userIndex, final long liveID, final LiveKickListCallback callback)
    {
        DoGet(getConfMaster().getLiveKickListUrl(userIndex, liveID), new TypeToken<GetLiveManageListsRsp>()
        {
        }.getType(), new ResponseCallback()
        {

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onLiveKickList((GetLiveManageListsRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

	/**
	 * Requests changes to the user's pack and forwards GetUserPackChangeRsp.
	 */
	public void UserPackChange(long userIndex, final UserPackChangeCallback callback)
    {
        DoGet(getConfMaster().getUserPackChange(userIndex), new TypeToken<GetUserPackChangeRsp>()
        {
        }.getType(), new ResponseCallback()
        {

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onUserPackChange((GetUserPackChangeRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }
	
	/**
	 * The response path uses the adapter's IsCallable, and the error path checks callback
	 * directly; both amount to the same test.
	 */
	public void GetCancelLineLive(long liveID,final CancelLineLiveCallback callback)
	{
		 DoGet(getConfMaster().getCloseLineLiveUrl(liveID), new TypeToken<VVProtoRsp>()
         {
         }.getType(), new ResponseCallback()
         {
		     @Override
		     public boolean IsCallable()
		     {
		         return (callback != null && callback.IsCallable());
		     }
             @Override
             public void onResponse2(VVProtoRsp rsp)
             {
                 if(callback != null && IsCallable())
                 {
                     callback.onCancelLineLive(rsp);
                 }
             }

             @Override
             public void onError3(int error, int subCode, Throwable throwable)
             {
                 if(callback != null && callback.IsCallable())
                 {
                     callback.onError3(error, subCode, throwable);
                 }
             }
         });
	}

    /**
     * Free gift items for activity actId.
     */
    public void GetFreeGiftItem(long actId, final FreeGiftItemCallback callback)
    {
        DoGet(getConfMaster().getFreeGiftItemUrl(actId), new TypeToken<GetFreeGiftItemRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onFreeGiftItem((GetFreeGiftItemRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }
    /**
     * Receive details of one red packet in liveID.
     */
    public void QueryRedPacketReceiveDetail(long liveID, long redPacketId, final RedPacketDetailCallback callback)
    {
        DoGet(getConfMaster().getQueryRedPacketReceiveDetail(liveID, redPacketId), new TypeToken<QueryRedPacketReceiveDetailRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onRedPacketDetail((QueryRedPacketReceiveDetailRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }
    public void GetPackAd(final PackAdCallback callback)
    {
        DoGet(getConfMaster().getPackAd(), new TypeToken<GetPackAdRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onPackAd((GetPackAdRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Room state needs no arguments; ConfMaster supplies the whole URL.
     */
    public void queryLiveStatic(final RoomStateCallback callback) {
        DoGet(getConfMaster().getGetRoomState(), new TypeToken<GetRoomStateRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if (callback != null && callback.IsCallable()) {
                    callback.onRoomState((GetRoomStateRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Delivery of the reply goes through the adapter's IsCallable, which already includes the null
     * check.
     */
    public void queryZMCert(final ZMCertCallback callback) {
        DoGet(getConfMaster().queryZMCert(), new TypeToken<QueryZMCertRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public boolean IsCallable() {
                return (callback != null && callback.IsCallable());
            }

            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if (callback != null && IsCallable()) {
                    callback.onZMCert((QueryZMCertRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable) {
                if (callback != null && callback.IsCallable()) {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * The media info URL carries the ISP so the server can choose a route for it.
     */
    public void queryLiveMediaInfo(long roomNum, final LiveMediaInfoCallback callback){
        DoGet(getConfMaster().getQueryLiveMediaInfoUrl(roomNum, getISP()), new TypeToken<QueryLiveMediaInfoRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(callback != null && callback.IsCallable()) {
                    callback.onLiveMediaInfo((QueryLiveMediaInfoRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable){
                if(callback != null && callback.IsCallable()) {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Same ISP handling as queryLiveMediaInfo, keyed by live id rather than room number.
     */
    public void queryLiveInfo(long liveID,final LiveInfoCallback callback){
        DoGet(getConfMaster().getQueryLiveInfoUrl(liveID, getISP()), new TypeToken<QueryLiveInfoRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(callback != null && callback.IsCallable()) {
                    callback.onLiveInfo((QueryLiveInfoRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable){
                if(callback != null && callback.IsCallable()) {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    public void GetLiveInfoFromShareCard(String id,final LiveInfoFromShareCardCallback callback)
    {
	          DoGet(getConfMaster().getLiveInfoFromShareCard(id), new TypeToken<GetLiveInfoRsp>()
	          {
	          }.getType(), new ResponseCallback()
	          {
			@Override
			public void onResponse2(VVProtoRsp rsp)
			{
				if (callback != null && callback.IsCallable())
				{
					callback.onLiveInfoFromShareCard((GetLiveInfoRsp)rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable e)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, e);
				}
			}
		});
	}

    /**
     * Parsed as RemLivePrivateRsp but passed on through the VVProtoRsp-typed callback.
     */
    public void RemoveLivePrivateAuthority(long liveID, long userID, final RemoveLivePrivateCallback callback)
    {
        DoGet(getConfMaster().getRemLivePrivate(liveID, userID), new TypeToken<RemLivePrivateRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onRemoveLivePrivate((RemLivePrivateRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Reuses QueryLiveInfoRsp for the watch count shown when a live closes.
     */
    public void queryLiveCloseWatchNumber(long liveId, final CloseWatchNumberCallback callback){
        DoGet(getConfMaster().getQueryCloseLiveWatchNumberUrl(liveId), new TypeToken<QueryLiveInfoRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(callback != null && callback.IsCallable()) {
                    callback.onCloseWatchNumber((QueryLiveInfoRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable) {
                if(callback != null && callback.IsCallable()) {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Both paths go through the adapter's IsCallable, so a null callback gets nothing.
     */
    public void queryBarrageList(final BarrageListCallback callback){
        DoGet(getConfMaster().getBarrageUrl(), new TypeToken<GetBarrageRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public boolean IsCallable() {
                return (callback != null && callback.IsCallable());
            }
            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(IsCallable()) {
                    callback.onBarrageList((GetBarrageRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable) {
                if(IsCallable()) {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }
    /**
     * A null or empty name returns with no request and no callback. One trailing comma is removed:
     * "a,b," becomes "a,b", while "a,b,," becomes "a,b,".
     */
    public void notifyUsers(long liveId, String name,final NotifyUsersCallback callback){
        if(TextUtils.isEmpty(name)) {
            return;
        }
        String emName = name;
        if(name.endsWith(",")) {
            emName = name.substring(0, name.lastIndexOf(","));
        }
        DoGet(getConfMaster().getNotifyUsersUrl(liveId,emName), new TypeToken<NotifyUsersRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(callback != null && callback.IsCallable()) {
                    callback.onNotifyUsers((NotifyUsersRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable) {
                if(callback != null && callback.IsCallable()) {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }
	
	/**
	 * resId and type pass straight into the in-room user-info URL.
	 */
	public void GetUserInfoInRoom(long providerId, long resId, long type, final UserInfoCallback callback)
	{
		DoGet(getConfMaster().getUserInfoUrlInRoom(providerId, resId, type), new TypeToken<GetUserInfoRsp>()
		{
		}.getType(), new ResponseCallback()
		{
			@Override
			public void onResponse2(VVProtoRsp rsp)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onUserInfo((GetUserInfoRsp)rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable throwable)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, throwable);
				}
			}
		});
	}

    public void GetUserPage(long providerId, final UserPageCallback callback)
    {
        DoGet(getConfMaster().getUserPageUrl(providerId), new TypeToken<GetUserPageRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onUserPage((GetUserPageRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * callback is called here without a null or IsCallable check, so it must be non-null.
     */
    public void GetArticleContributeState(long userId, final ArticleContributeCallback callback)
    {
        DoGet(getConfMaster().getArticleContributeStateUrl(userId), new TypeToken<VVProtoRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(rsp != null)
                {
                    callback.onContributeState(rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                callback.onError3(error, subCode, throwable);
            }
        });
    }

    /**
     * timeout is encoded into the query URL; it does not change OkHttp's own timeouts.
     */
    public void queryFileUploadUrl(String url, final int timeout, final QueryUploadFileCallback callback)
    {
        DoGet(getConfMaster().getQueryUploadFileUrl(url, timeout), new TypeToken<QueryUploadFileInfoRsp>()
        {
        }.getType(), new ResponseCallback()
        {

            @Override
            public boolean IsCallable()
            {
                return callback != null && callback.IsCallable();
            }

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && IsCallable())
                {
                    callback.onQueryUploadFile((QueryUploadFileInfoRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * An empty actionUrl fails at once with error 0 on the calling thread. When isSearch is false,
     * actionUrl is requested as given; when true, formatRequestUrl replaces its query string.
     * country goes into the gender slot of formatRequestUrl.
     */
    public void GetNewLiveList(
            String actionUrl,
            boolean isSearch,
            int start,
            int size,
            String topic,
            String province,
            String country,
            final NewestLiveListCallback callback)
    {
        if(TextUtils.isEmpty(actionUrl))
        {
            if(callback != null && callback.IsCallable())
            {
                callback.onError3(0, 0, new Throwable());
            }
            return;
        }

        String url = actionUrl;
        if(isSearch) {
            url = formatRequestUrl(actionUrl, province, country, topic, start, size);
        }
        DoGet(url, new TypeToken<GetNewestLiveListRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onNewestLiveList((GetNewestLiveListRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    private String formatRequestUrl(
            String actionUrl,
            String province,
            String gender,
            String topic,
            int page,
            int size)
    {
        if(TextUtils.isEmpty(actionUrl)){
            return "";
        }
        List<Object> args = new ArrayList<>();
        args.add(province);
        args.add(gender);
        args.add(topic);
        args.add(page);
        args.add(size);
        args.add(getISP());

        // indexOf returns 0 only when '?' comes first, and -1 when there is none; in both cases
        // the whole string is kept as the base.
        int len = actionUrl.indexOf("?");
        String url;
        if(len > 0){
            url = actionUrl.substring(0, len);
        }else{
            url = actionUrl;
        }
        url = url + "?" + "province=%s&gender=%s&topic=%s&curPage=%d&viewNumber=%d&ISP=%s";
        url = StringFormatUtil.format(url, args.toArray());
        return url;
    }

    /**
     * The short overloads fill in userId 0 and sourceFrom "other" as needed, then call the full
     * version.
     */
    public void GetOnLineUserList(long roomNum, int start, int size, String sourceFrom, OnLineUserListCallback callback)
    {
        GetOnLineUserList(roomNum, start, size, 0, sourceFrom, callback);
    }

    public void GetOnLineUserList(long roomNum, int start, int size, OnLineUserListCallback callback)
    {
        GetOnLineUserList(roomNum, start, size, 0, "other", callback);
    }

    public void GetOnLineUserList(long roomNum, int start, int size,
            int userId, OnLineUserListCallback callback)
    {
        GetOnLineUserList(roomNum, start, size, userId, "other", callback);
    }

    /**
     * The anchor id from ShowMaster is added to the URL, so ShowMaster must be registered in the
     * factory.
     */
    public void GetOnLineUserList(long roomNum, int start, int size,
                                  int userId, String sourceFrom, final OnLineUserListCallback callback)
    {
        DoGet(getConfMaster().getOnLineUserListUrl(roomNum, start, size, userId, sourceFrom, getShowMaster().getAnchorId()),
                new TypeToken<GetOnLineUserListRsp>()
                {
                }.getType(), new ResponseCallback()
                {
                    @Override
                    public void onResponse2(VVProtoRsp rsp)
                    {
                        if (callback != null && callback.IsCallable())
                        {
                            callback.onOnLineUserList((GetOnLineUserListRsp)rsp);
                        }
                    }

                    @Override
                    public void onError3(int error, int subCode, Throwable throwable)
                    {
                        if (callback != null && callback.IsCallable())
                        {
                            callback.onError3(error, subCode, throwable);
                        }
                    }
                });
    }

    /**
     * parkingHours goes straight into the URL together with liveId.
     */
    public void UseGeneralCard(long liveId, int parkingHours, final UseGeneralCardCallback callback)
    {
        DoGet(getConfMaster().getUseGeneralCardUrl(liveId, parkingHours), new TypeToken<UseGeneralCardRsp>() {
                }.getType(), new ResponseCallback() {
                @Override
                public void onResponse2(VVProtoRsp rsp) {
                    if (callback != null && callback.IsCallable()) {
                        callback.onUseGeneralCard((UseGeneralCardRsp) rsp);
                    }
                }

                @Override
                public void onError3(int error, int subCode, Throwable throwable) {
                    if (callback != null && callback.IsCallable()) {
                        callback.onError3(error, subCode, throwable);
                    }
                }
            });
    }

    /**
     * Delivery of the reply uses the adapter's IsCallable, which already includes the null check.
     */
    public void getUseRechargeRebateCard(long roomNum, final UseRechargeRebateCardCallback callback)
    {
        DoGet(getConfMaster().getUseRechargeRebateCard(roomNum),
                new TypeToken<GetUseRechargeRebateCardRsp>()
                {
                }.getType(), new ResponseCallback()
                {
                    @Override
                    public void onResponse2(VVProtoRsp rsp)
                    {
                        if (callback != null && IsCallable())
                        {
                            callback.onRebateCard((GetUseRechargeRebateCardRsp)rsp);
                        }
                    }

                    @Override
                    public void onError3(int error, int subCode, Throwable throwable)
                    {
                        if (callback != null && callback.IsCallable())
                        {
                            callback.onError3(error, subCode, throwable);
                        }
                    }

                    @Override
                    public boolean IsCallable()
                    {
                        return (callback != null && callback.IsCallable());
                    }
                });
    }

    /**
     * Same delivery pattern as getUseRechargeRebateCard.
     */
    public void useExperienceDoubleCard(long liveId, final UseExperienceDoubleCardCallback callback)
    {
        DoGet(getConfMaster().getuseExperienceDoubleCardUrl(liveId),
                new TypeToken<UseExperienceDoubleCardRsp>()
                {
                }.getType(), new ResponseCallback()
                {
                    @Override
                    public boolean IsCallable()
                    {
                        return (callback != null && callback.IsCallable());
                    }

                    @Override
                    public void onResponse2(VVProtoRsp rsp)
                    {
                        if (callback != null && IsCallable())
                        {
                            callback.onExperienceDoubleCard((UseExperienceDoubleCardRsp)rsp);
                        }
                    }

                    @Override
                    public void onError3(int error, int subCode, Throwable throwable)
                    {
                        if (callback != null && callback.IsCallable())
                        {
                            callback.onError3(error, subCode, throwable);
                        }
                    }
                });
    }
    /**
     * Every order field, the boxed shopId included, is passed to ConfMaster to build a GET URL.
     */
    public void CreateOrder(String payType, int source, int liveId,
                               String descriptions,long actId ,Long shopId,final CreateOrderCallback callback)
    {
        DoGet(getConfMaster().getCreateAppOrderUrl(payType,source, liveId, descriptions,actId,shopId), new TypeToken<CreateOrderRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onCreateOrder((CreateOrderRsp)rsp);
                }
            }
            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Merge request for roomnum and actId; the reply goes to onMergeChip.
     */
    public void GetMergeChip(long roomnum,long actId,final MergeChipCallback callback)
    {
        DoGet(getConfMaster().getMergeChipUrl(roomnum,actId), new TypeToken<MergeChipRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onMergeChip((MergeChipRsp)rsp);
                }
            }
            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * isPublicScreen and packType are passed to the URL as given.
     */
    public void getPayPackItem(long userIndex,long liveId,int isPublicScreen,int packType,final PayPackItemCallback callback)
    {
        DoGet(getConfMaster().getPayPackItem(userIndex,liveId,isPublicScreen,packType), new TypeToken<GetPayPackItemRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && IsCallable())
                {
                    callback.onPayPackItem((GetPayPackItemRsp)rsp);
                }
            }
            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
            @Override
            public boolean IsCallable()
            {
                return (callback != null && callback.IsCallable());
            }
        });
    }

    /**
     * Errors are logged at error level before they are forwarded. A reply that arrives when the
     * callback cannot take it is logged instead of delivered.
     */
    public void getArticleOutline(String songid, final ArticleOutlineCallback callback)
    {
        DoGet(getConfMaster().getArticleOutline(songid), new TypeToken<ArticleOutline>() {
        }.getType(), new ResponseCallback() {
            @Override
            public boolean IsCallable() {
                return ((null != callback) && (callback.IsCallable()));
            }

            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(null != callback && IsCallable()){
                    callback.onArticleOutline((ArticleOutline) rsp);
                }else {
                    sLog.error("getArticleOutline()->OnRsp() error.");
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable) {
                sLog.errorFormat("getArticleOutline()->OnError() error=%s, throwable=%s", error, throwable);
                if(IsCallable()){
                    callback.onError3(error, subCode, throwable);
                }
            }
        });

    }


    /**
     * Logs every reply before the callback check.
     */
    public void queryArticleInfo(long articleId, final QueryArticleInfoCallback callback){
        DoGet(getConfMaster().getQueryArticleInfoUrl(articleId), new TypeToken<QueryArticleInfoRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public boolean IsCallable() {
                return (null != callback && callback.IsCallable());
            }

            @Override
            public void onResponse2(VVProtoRsp rsp) {
                ProtoMaster.sLog.info("obj" + rsp);
                if (null != callback && IsCallable()) {
                    callback.onArticleInfo((QueryArticleInfoRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable e) {
                if (IsCallable()) {
                    callback.onError3(error, subCode, e);
                }
            }
        });
    }
    /**
     * callback is called with no null check, so it must be non-null; rsp is never null when DoGet
     * calls onResponse2.
     */
    public void GetVpLinkArticleUrl(int curpage,int count,final VpLinkArticleCallback callback){
        DoGet(getConfMaster().getVpLinkArticleUrl(curpage,count), new TypeToken<GetVpLinkArticleRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(null != rsp){
                    callback.onVpLinkArticle((GetVpLinkArticleRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable e) {
                callback.onError3(error, subCode, e);
            }
        });
    }
    /**
     * Same unchecked forwarding as GetVpLinkArticleUrl.
     */
    public void GetVpArticleConfig(long articleId, final VpArticleConfigCallback callback){
        DoGet(getConfMaster().getArticleConfigUrl(articleId), new TypeToken<GetVpArticleConfigRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(null != rsp){
                    callback.onVpArticleConfig((GetVpArticleConfigRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable e) {
                callback.onError3(error, subCode, e);
            }
        });
    }

    /**
     * A failure to encode the search key is reported as error 3 on the calling thread. callback is
     * called without a null check on that path, so it must be non-null.
     */
    public void getVpSearchSong(String key, int pn, int ps, final SearchSongCallback callback){
        try{
            DoGet(getConfMaster().getVpSearchSongUrl(key, pn, ps), new TypeToken<SearchSongRsp>() {
            }.getType(), new ResponseCallback() {
                @Override
                public void onResponse2(VVProtoRsp rsp)
                {
                    if(callback != null && callback.IsCallable())
                    {
                        callback.onSearchSong((SearchSongRsp)rsp);
                    }
                }

                @Override
                public void onError3(int error, int subCode, Throwable throwable)
                {
                    if(callback != null && callback.IsCallable())
                    {
                        callback.onError3(error, subCode, throwable);
                    }
                }
            });
        }catch (UnsupportedEncodingException e){
            sLog.error(e);
            callback.onError3(3, 0, e);
        }
    }

    /**
     * Both paths go through the adapter's IsCallable, which covers the null check.
     */
    public void getConfigGroupGiftEx(final ConfigGroupLevelCallback callback)
    {
        DoGet(getConfMaster().getConfigGroupGiftExUrl(), new TypeToken<GetConfigGroupLevelParamRsp>(){}.getType(), new ResponseCallback()
        {
            @Override
            public boolean IsCallable()
            {
                return null != callback && callback.IsCallable();
            }

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(IsCallable()){
                    callback.onConfigGroupLevel((GetConfigGroupLevelParamRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(IsCallable()){
                    callback.onError3(error, subCode, throwable);
                }
            }
        });

    }

    /**
     * This adapter's IsCallable always returns true, so a reply is delivered whenever callback is
     * non-null; errors still consult callback.IsCallable.
     */
    public void getPackConfigByID(long articleId, final PackConfigByIdCallback callback){
        DoGet(getConfMaster().getPackConfigByID(articleId), new TypeToken<GetPackConfigByIDRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(null != callback && IsCallable()){
                    callback.onPackConfig((GetPackConfigByIDRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable e) {
                if (null != callback && callback.IsCallable()) {
                    callback.onError3(error, subCode, e);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * PK gift list; no arguments are needed.
     */
    public void GetPkGift(final PkGiftCallback callback)
    {
        DoGet(getConfMaster().getPkGift(), new TypeToken<GetPkGiftRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onPkGift((GetPkGiftRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * PK king for a live, delivered through onPkKing.
     */
    public void GetPKKingUrl(long liveId, final PkKingCallback callback)
    {
        DoGet(getConfMaster().getPkKingUrl(liveId), new TypeToken<GetPKKingRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onPkKing((GetPKKingRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * PK result for the live id livid.
     */
    public void GetPKResultUrl(long livid,final PkResultCallback callback)
    {
        DoGet(getConfMaster().getPkResultUrl(livid), new TypeToken<GetPKResultRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onPkResult((GetPKResultRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Removes an article from a portfolio; the untyped reply goes through PortfolioCallback.
     */
    public void getDelArticleToPortfolio(long articleId, long portfolioId, final PortfolioCallback callback)
    {
        DoGet(getConfMaster().getDelArticleToPortfolio(articleId, portfolioId), new TypeToken<VVProtoRsp>(){}.getType(), new ResponseCallback(){
            @Override
            public boolean IsCallable(){
                return ((null != callback) && (callback.IsCallable()));
            }

            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(null != callback && IsCallable()){
                    callback.onResponse2(rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(null != callback && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Moves an article from portfolioId to portfolionewId.
     */
    public void getChangeArticleToPortfolio(long articleId, long portfolioId, long portfolionewId, final PortfolioCallback callback)
    {
        DoGet(getConfMaster().getChangeArticleToPortfolio(articleId, portfolioId, portfolionewId), new TypeToken<VVProtoRsp>(){}.getType(), new ResponseCallback(){
            @Override
            public boolean IsCallable(){
                return ((null != callback) && (callback.IsCallable()));
            }

            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(null != callback && IsCallable()){
                    callback.onResponse2(rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(null != callback && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * callback is used without a null check on both paths, so it must be non-null.
     */
    public void GetArticleTags(long decimal, int index,int num, final ArticleTagsCallback callback)
    {
        DoGet(getConfMaster().getArticleTagsUrl(decimal,index,num), new TypeToken<GetArticleTagsRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(rsp != null)
                {
                    callback.onArticleTags((GetArticleTagsRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                callback.onError3(error, subCode, throwable);
            }
        });
    }

    /**
     * Errors go through the adapter's IsCallable, which includes the null check.
     */
    public void delArtical(long articleId, final DelArticleCallback callback){

        DoGet(getConfMaster().getDelArticleUrl(articleId), new TypeToken<VVProtoRsp>(){}.getType(), new ResponseCallback(){
            @Override
            public boolean IsCallable(){
                return ((null != callback) && (callback.IsCallable()));
            }

            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(null != callback && IsCallable()){
                    callback.onDelArticle(rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable) {
                if(IsCallable()){
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Short form: qvdList "0", no song name, saveType 0, and -1 for the three flags, so those
     * flags are left out of the form.
     */
    public void saveArticle(long articleId, String content, long portfolioId, long activityId, final SaveArticleCallback callback) {
        saveArticle(articleId, "0", null, content, 0, portfolioId, activityId, -1, -1, -1, callback);
    }

    /**
     * Posts the article as a form, first reporting the save to StatReporter4. Fields are optional
     * by rule: empty strings are skipped, topicId and activityId are skipped when 0, and the three
     * flags are skipped when -1; saveType is always sent. For example, content "x", portfolioId 0
     * and commentFlag 1 send info=x, saveType and commentFlag=1 only.
     */
    public void saveArticle(long articleId, String qvdList, String songName, String content,
                            int saveType, long portfolioId, long activityId, int commentFlag,
                            int picWatermarkFlag, int picDownTag, final SaveArticleCallback callback) {
        sLog.infoFormat("saveArticle topicId=%s activityId=%s ", portfolioId, activityId);
        StatReporter4.reportSaveArticle(articleId, portfolioId, activityId, content);

        String url = getConfMaster().getSaveArticleUrl();

        FormBody.Builder builder = new FormBody.Builder();
        if (!StringUtils.isEmpty(songName))
        {
            builder.add("tags", songName);
        }
        if (!StringUtils.isEmpty(qvdList))
        {
            builder.add("publish", qvdList);
        }
        if (!StringUtils.isEmpty(content))
        {
            builder.add("info", content);
        }
        builder.add("saveType", String.valueOf(saveType));
        if (portfolioId != 0)
        {
            builder.add("topicId", String.valueOf(portfolioId));
        }
        if (activityId != 0)
        {
            builder.add("activityId", String.valueOf(activityId));
        }
        if (commentFlag != -1)
        {
            builder.add("commentFlag", String.valueOf(commentFlag));
        }
        if (picWatermarkFlag != -1)
        {
            builder.add("picWatermarkFlag", String.valueOf(picWatermarkFlag));
        }
        if (picDownTag != -1)
        {
            builder.add("picDownTag", String.valueOf(picDownTag));
        }
        // Goes through DoPost, so failures arrive as error 0 rather than 4.
        DoPost(url, builder.build(), new TypeToken<SaveArticleRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public boolean IsCallable() {
                return (null != callback && callback.IsCallable());
            }

            @Override
            public void onResponse2(VVProtoRsp rsp) {
                sLog.info("obj" + rsp);
                if (null != callback && IsCallable()) {
                    callback.onSaveArticle((SaveArticleRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable e) {
                if (IsCallable()) {
                    callback.onError3(error, subCode, e);
                }
            }
        });
    }


    /**
     * Template list; the reply goes through the adapter's IsCallable.
     */
    public void getArticleTemplate(final ArticleTemplatesCallback callback)
    {
        DoGet(getConfMaster().getArticleTemplate(), new TypeToken<ArticleTemplatesRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public boolean IsCallable()
            {
                return (null != callback && callback.IsCallable());
            }

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(null != callback && IsCallable()){
                    callback.onArticleTemplates((ArticleTemplatesRsp) rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Assigns templateId to articleId; the untyped reply goes through PortfolioCallback.
     */
    public void setArticleTemplate(long articleId,long templateId,long topId,final PortfolioCallback callback)
    {
        DoGet(getConfMaster().setArticleTemplateurl(articleId,templateId,topId), new TypeToken<VVProtoRsp>(){}.getType(), new ResponseCallback(){
            @Override
            public boolean IsCallable(){
                return ((null != callback) && (callback.IsCallable()));
            }

            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(null != callback && IsCallable()){
                    callback.onResponse2(rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(null != callback && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * ConfMaster builds the URL from the whole bgmInfo object.
     */
    public void setArticleBgmInfo(ArticleBgmInfo bgmInfo,final PortfolioCallback callback)
    {
        DoGet(getConfMaster().setBgmInfoUrl(bgmInfo), new TypeToken<VVProtoRsp>(){}.getType(), new ResponseCallback(){
            @Override
            public boolean IsCallable(){
                return ((null != callback) && (callback.IsCallable()));
            }

            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(null != callback && IsCallable()){
                    callback.onResponse2(rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(null != callback && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Posts portfolioId and articleId as form fields through DoPost.
     */
    public void GetPostArticleToPortfolio(long portfolioId, long articleId, final PortfolioCallback callback)
    {
        String url = getConfMaster().getPostArticleToPortfolio();
        FormBody.Builder requestBody = new FormBody.Builder();

        // String.valueOf of a long is never empty, so both fields are always sent, 0 values
        // included.
        if (!StringUtils.isEmpty(String.valueOf(portfolioId)))
        {
            requestBody.add("portfolioId", String.valueOf(portfolioId));
        }
        if (!StringUtils.isEmpty(String.valueOf(articleId)))
        {
            requestBody.add("articleId", String.valueOf(articleId));
        }

        DoPost(url, requestBody.build(), new TypeToken<VVProtoRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public boolean IsCallable() {
                return ((null != callback) && (callback.IsCallable()));
            }

            @Override
            public void onResponse2(VVProtoRsp rsp) {
                sLog.info("obj" + rsp);
                if (null != callback && IsCallable()) {
                    callback.onResponse2(rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable e) {
                if (IsCallable()) {
                    callback.onError3(error, subCode, e);
                }
            }
        });

    }

    /**
     * Fire-and-forget POST: both adapter methods are empty. An empty URL from ConfMaster sends
     * nothing. The same three values go both into the URL builder and into the form body.
     */
    public void PostReportLiveConfig(long liveID, int type, String liveConfig)
    {
        String url = getConfMaster().reportLiveConfig(liveID, type, liveConfig);
        if (StringUtils.isEmpty(url))
        {
            return;
        }
        DoPost(url, new FormBody.Builder().add("liveID", Long.toString(liveID)).add("type", Integer.toString(type))
                .add("liveConfig", liveConfig).build(), new TypeToken<VVProtoRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public void onResponse2(VVProtoRsp rsp) {
            }

            @Override
            public void onError3(int error, int subCode, Throwable e) {
            }
        });
    }

    /**
     * An empty activity URL from ConfMaster returns with no callback.
     */
    public void getActivities03Info(final Activities03Callback callback) {
        String url = getConfMaster().getActivities03Info();
        if (StringUtils.isEmpty(url))
        {
            return;
        }
        DoGet(url, new TypeToken<GetActivities03InfoRsp>() {
        }.getType(), new ResponseCallback() {
            @Override
            public void onResponse2(VVProtoRsp rsp) {
                if(null != callback && callback.IsCallable()){
                    callback.onActivities03Info((GetActivities03InfoRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable) {
                if(null != callback && callback.IsCallable()){
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * lng, lat and accuracy go into the URL in that order; delivery goes through the adapter's
     * IsCallable.
     */
    public void reportGps(float lng, float lat, float accuracy, final ReportGpsCallback callback)
    {
        DoGet(getConfMaster().getReportGpsUrl(lng, lat, accuracy), new TypeToken<ReportGpsRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public boolean IsCallable()
            {
                return (callback != null && callback.IsCallable());
            }

            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && IsCallable())
                {
                    callback.onReportGps((ReportGpsRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * ConfMaster encodes every start parameter into a GET URL. If encoding fails, the error is
     * logged and url is set to an empty string before the request step.
     */
    public void startLive(long liveId, String name, String picUrl, String topic, String position, int category,
            List<Long> userIds, double lng, double lat, String city, int liveMode, int privacy, String password,
            boolean isPk, final StartLiveCallback callback, int screenType, int source)
    {
        String url;
        try
        {
            url = getConfMaster().getStartLiveUrl(liveId, name, picUrl, topic, position, category, userIds, lng, lat,
                    city, liveMode, privacy, password, isPk, screenType, source);
        }
        catch (UnsupportedEncodingException e)
        {
            sLog.error("getStartLiveUrl error!");
            url = "";
        }
        // The full start URL is logged at info level.
        sLog.info("start live url: " + url);
        DoGet(url, new TypeToken<StartLiveRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onStartLive((StartLiveRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    public void stopLive(long liveId, final StopLiveCallback callback)
    {
        // the same live is only stopped once unless the previous request failed
        if(ProtoMaster.liveId == liveId)
        {
            sLog.info("stopLive already closed, liveId: " + liveId);
            return;
        }
        // Set before the request is sent, so a second call with the same id made while the first
        // is in flight is skipped as well.
        ProtoMaster.liveId = liveId;
        DoGet(getConfMaster().getStopLiveUrl(liveId), new TypeToken<StopLiveRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                // A non-zero result counts as failure, and clearing the guard lets a retry with
                // the same id go out. For example, stopLive(42) sets the guard to 42; a reply with
                // result 3 resets it to 0, so a second stopLive(42) is sent again, while result 0
                // keeps 42 and a later stopLive(42) is skipped.
                if(rsp.result != 0)
                {
                    ProtoMaster.liveId = 0;
                }
                if(callback != null && callback.IsCallable())
                {
                    callback.onStopLive((StopLiveRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                // Network and parse errors clear the guard too. DoGet never delivers a 10011
                // result, so after one the guard stays set.
                ProtoMaster.liveId = 0;
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * Builds a multipart form with fmd5, vvim and the file, the file part having a null media
     * type. It wraps the form in ProgressRequestBody so callback gets upload progress, then posts
     * it with the upload Referer through DoPostWithRefer.
     */
    public void uploadDynamicFile(String url, String fileMd5, String vvim, File file, final UploadDynamicFileCallback callback)
    {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fmd5", fileMd5).addFormDataPart("vvim", vvim)
                .addFormDataPart("file", file.getName(), RequestBody.create(null, file));
        DoPostWithRefer(url, fileMd5, new ProgressRequestBody(builder.build(), callback), new TypeToken<UploadDynamicFileRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onUploadDynamicFile((UploadDynamicFileRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * The same flow as uploadDynamicFile, for the WithProgress callback type.
     */
    public void uploadDynamicFileWithProgress(String url, String fileMd5, String vvim, File file, final UploadDynamicFileWithProgressCallback callback)
    {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fmd5", fileMd5).addFormDataPart("vvim", vvim)
                .addFormDataPart("file", file.getName(), RequestBody.create(null, file));
        DoPostWithRefer(url, fileMd5, new ProgressRequestBody(builder.build(), callback), new TypeToken<UploadDynamicFileRsp>()
        {
        }.getType(), new ResponseCallback()
        {
            @Override
            public void onResponse2(VVProtoRsp rsp)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onUploadDynamicFile((UploadDynamicFileRsp)rsp);
                }
            }

            @Override
            public void onError3(int error, int subCode, Throwable throwable)
            {
                if(callback != null && callback.IsCallable())
                {
                    callback.onError3(error, subCode, throwable);
                }
            }
        });
    }

    /**
     * With no logged-in user it only clears ShowMaster's go-to-show flag, and callback is never
     * called. Otherwise it either starts the authentication flow, again with no callback, or goes
     * on to room creation.
     */
    private void checkLiveAuthen(final CreateLiveCallback callback)
    {
        LoginManager loginManager = getLoginManager();
        if(!loginManager.hasAnyUserLogin())
        {
            getShowMaster().setGotoShowActivityStatus(false);
            return;
        }

        /**
         * 账号还未开通直播
         */
        if(isOpenRoomNeedAuth())
        {
            // Opening the auth flow ends this creation attempt; the user has to start again after
            // authenticating.
            gotoOpenRoomAuth();
        }
		/**
		* 账号已经开通直播
		*/
		else
		{
			toCreateLive(callback);
		}
    }

    /**
     * Auth types 0 and 2 open the web certification page, other types validate the phone.
     */
    public void gotoOpenRoomAuth()
    {
        // The auth type is read from ClipboardHelper on each check, not cached.
        if(ClipboardHelper.getLiveAuthType() == 0 || 2 == ClipboardHelper.getLiveAuthType()){
            certification();
        }else {
            showAuthPhoneDialog();
        }
    }

	/**
	 * Requests a new room. A URL-encoding failure is posted as error 3 through m_handler rather
	 * than _handler.
	 */
	private void toCreateLive(CreateLiveCallback callback)
	{
		String url = null;
		try
		{
			url = getConfMaster().getCreateLiveUrl();
		}
		catch (UnsupportedEncodingException e)
		{
			m_handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					if(callback != null && callback.IsCallable())
					{
						callback.onError3(3, 0, e);
					}
				}
			});
			return;
		}

		// The TypeToken tells Gson to build a CreateLiveRsp, which the adapter casts for
		// onCreateLive.
		final Type type = new TypeToken<CreateLiveRsp>() {}.getType();
		DoGet(url, type, new ResponseCallback()
		{
			@Override
			public void onResponse2(VVProtoRsp rsp)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onCreateLive((CreateLiveRsp)rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable throwable)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, throwable);
				}
			}
		});
	}

	/**
	 * When AppConfig.LIVE_AUTH_CHECK is on and OnWheatConfigMaster reports a state other than 1,
	 * it shows a toast, clears the go-to-show flag and returns with no callback. Otherwise, with
	 * the check on it goes through checkLiveAuthen, and with it off straight to toCreateLive.
	 */
	public void createLive(final CreateLiveCallback callback)
	{
        OnWheatConfigMaster onWheatConfigMaster = mServiceFactory.getServiceProvider(OnWheatConfigMaster.class);
        Boolean liveAuthCheck = AppConfig.LIVE_AUTH_CHECK;
        if(liveAuthCheck && onWheatConfigMaster.getMiUPstate() != 1)
        {
            ToastUtil.show(R.string.cannot_start_live);
            // The current activity is dereferenced directly, so one must be present when creation
            // is refused.
            VVApplication.getApplicationLike().getCurrentActivity()
                    .getServiceProvider(ShowMaster.class)
                    .setGotoShowActivityStatus(false);
            return;
        }

        ClipboardHelper.getLiveAuthType();

        if(liveAuthCheck)
        {
            checkLiveAuthen(callback);
        }
		else
		{
			toCreateLive(callback);
		}
	}

	/**
	 * Deletes the recorded video of liveId; the reply stays a plain VVProtoRsp.
	 */
	public void GetDeleteLiveVideo(final long liveId, final DeleteLiveVideoCallback callback)
	{
		DoGet(getConfMaster().getDeleteLiveVideoUrl(liveId), new TypeToken<VVProtoRsp>(){}.getType(), new ResponseCallback()
		{
			@Override
			public void onResponse2(VVProtoRsp rsp)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onDeleteLiveVideo(rsp);
				}
			}

			@Override
			public void onError3(int error, int subCode, Throwable throwable)
			{
				if(callback != null && callback.IsCallable())
				{
					callback.onError3(error, subCode, throwable);
				}
			}
		});
	}

    /**
     * Reports the go-verify tracking event, then opens the URL from getUrl in WebPageActivity over
     * the current activity.
     */
    private void certification()
    {
        sLog.info("checkLiveAuthen to ");
        reportPopMidVerified();
        String url = getUrl();
        WebPageActivity.openWebPageDefault(VVApplication.getApplicationLike().getCurrentActivity(), "", url);
    }

    /**
     * Starts phone validation of type LIVE_AUTHEN over the current activity.
     */
    private void showAuthPhoneDialog()
    {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        ValidatePhoneDialog.validatePhoneByNeedValidate(activity, true, null, ValidatePhoneTypeEnum.LIVE_AUTHEN);
    }

    /**
     * Auth type 2 uses getVVPlayAuth2; every other type uses getAuthenticationUrlByType(1).
     */
    private String getUrl()
    {
        ConfMaster mMaster = mServiceFactory.getServiceProvider(ConfMaster.class);
        String live_url;

        if(ClipboardHelper.getLiveAuthType() == 2)
        {
            live_url = mMaster.getVVPlayAuth2();
        }else
        {
            live_url = mMaster.getAuthenticationUrlByType(1);
        }

        return live_url;
    }

    /**
     * Auth type -1 never needs auth. Type 0 needs it unless liveAuthState is 1. Any other type
     * needs it only when both liveAuthState and isBindPhone differ from 1. For example, type 1
     * with liveAuthState 0 and isBindPhone 1 returns false, while type 0 with the same values
     * returns true.
     */
    public boolean isOpenRoomNeedAuth()
    {
        boolean resultMsg = false;

        LoginManager mLoginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        int authen_type = ClipboardHelper.getLiveAuthType();

        if(-1 == authen_type)
        {
            return resultMsg;
        }

        if(ClipboardHelper.getLiveAuthType() == 0)
        {
            if(1 != mLoginManager.queryUserInfo().getLiveAuthState())
            {
                resultMsg = true;
            }
        }
        else
        {
            if(1 != mLoginManager.queryUserInfo().getLiveAuthState() && 1 != mLoginManager.queryUserInfo().isBindPhone)
            {
                resultMsg = true;
            }
        }

        return resultMsg;
    }

    private void showAuthWebPage()
    {
        sLog.info("checkLiveAuthen need PlayAuthen");
        String realNameInfo = ClipboardHelper.getRealNameInfo();
        if(StringUtils.isEmpty(realNameInfo))
        {
            realNameInfo = ResourceUtil.getString(R.string.real_name_info);
        }
        DialogActivity.DialogBuilder.create(ResourceUtil.getString(R.string.hint), realNameInfo, 3)
                .setConfirmText(ResourceUtil.getString(R.string.to_real_name))
                .setConfirmTextColor(R.color.theme_main_color)
                .setListener(new DialogListener()
                {

                    @Override
                    public void onConfirm(DialogActivity.DialogBuilder builder) {
                        certification();
                    }

                    @Override
                    public void onCancel(DialogActivity.DialogBuilder builder) {
                        builder.dismiss();
                    }
                }).show();
    }

    /**
     * Tracks that the user was sent to identity verification from the create-live page.
     */
    private void reportPopMidVerified(){
        EventTracker.newEvent().setPage("createlive").setPageType("h5page").setSection("idverified").setAction("goverify").report();
    }
}
