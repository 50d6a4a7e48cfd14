/*
 * Bundles many unrelated small callbacks into one class. Each constructor stores a target object
 * and a fixed kind number. Each interface method then casts that target to the type its branch
 * expects, and usually picks the branch by switching on kind. The branches cover several jobs:
 * posting a gzip-compressed JSON batch over HTTP, grouping cursor rows into a map of sets,
 * updating screens from LiveData values, and mapping native or HTTP result codes for a result
 * dispatcher. No state changes after construction. A method must be called only on an instance
 * built with the matching constructor, because the default branches do not check kind before they
 * cast.
 */
package app.accelerator.tasks;

import android.content.Context;
import android.database.Cursor;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.proxyapp.ui.AppListAdapter;
import app.proxyapp.ui.AppNameComparator;


import callbacks.PrivacyDialogListener;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.databinding.ActivityLanguageSetBinding;
import com.valviza.unblock.free.accelerator.top.language.LanguageSetActivity;
import com.valviza.unblock.free.accelerator.top.main.MainViewModel;
import com.valviza.unblock.free.accelerator.top.net.HttpNativeCall$Status$ERROR_CODE;
import com.valviza.unblock.free.accelerator.top.net.HttpResultCallback;
import com.valviza.unblock.free.accelerator.top.net.HttpResultDispatcher;
import com.valviza.unblock.free.accelerator.top.net.RequestHeaders;
import com.valviza.unblock.free.accelerator.top.proxyapp.ProxyAppActivity;
import com.valviza.unblock.free.accelerator.top.splash.SplashActivity;
import com.belvetec.ang.dto.AppInfo;
import com.belvetec.ang.dto.AppInfoBean;

import h7.f_2;

import i5.m_2;
import i5.p_2;

import j5.v_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.Pair;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import lh.g_2;

import app.ui.ModelSwitchDialog;

import crashlytics.core.l0_2;
import crashlytics.core.o0_2;


import app.dialog.PrivacyStateDialog;

import sorting.AppComparators;

import stats.StatisticsReporter;


import y6.m0_2;

/**
 * Each instance serves one callback role, chosen by the constructor used. Methods that are not
 * meant for that role still compile, but their casts reject the stored target.
 */
public final class TaskDispatcher implements g_2, k5.a_2.a_3, v_2.b_2, ha.a_2.a_3, h7.a_2, f_2, Observer, lh.b_2, RequestHeaders.RequestMarker {

	// Selects which of the merged callbacks this instance performs.
	public final int kind;
	/**
	 * Holds the object each branch works on; its runtime type depends on which constructor was
	 * used, and every method casts it without an instanceof test.
	 */
	public final Object target;

	/**
	 * Does not look at kind; only the k9.b_2 constructor (kind 9) stores a target that this cast
	 * accepts. It passes the value taken from p to set on the target's field b.
	 */
	@Override
	public void a(ha.b_2 p) {
		((k9.b_2) target).b.set((k9.a_2) p.get());
	}

	@Override
	public Object apply(Object p) {
		// Checked exceptions escaping either branch are passed to rethrow, which throws them
		// unchanged rather than wrapping them, even though apply declares none.
		try {
			switch (kind) {
            // Kind 1 POSTs request.b to request.a and turns the outcome into an a5.c_2.b_2 holding
            // a status code, an optional redirect URL and a wait time in milliseconds.
            case 1: {
				a5.c_2 transport = (a5.c_2) target;
				final a5.c_2.a_2 request = (a5.c_2.a_2) p;
				e.e_2.b("CctTransportBackend", "Making request to: %s", request.a);
				HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
				// Connect timeout is fixed at 30000 ms, while the read timeout comes from the
				// transport's field g.
				connection.setConnectTimeout(30000);
				connection.setReadTimeout(transport.g);
				connection.setDoOutput(true);
				// Redirects are not followed automatically, so the 301, 302 and 307 responses
				// below reach the redirect branch, which returns the Location URL to the caller.
				connection.setInstanceFollowRedirects(false);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"));
				connection.setRequestProperty("Content-Encoding", "gzip");
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setRequestProperty("Accept-Encoding", "gzip");
				String apiKey = request.c;
				// The API key header is sent only when the request carries one; a null key just
				// leaves it out.
				if (apiKey != null) {
					connection.setRequestProperty("X-Goog-Api-Key", apiKey);
				}
				// Closing the gzip stream at the end of the try writes the compressed trailer
				// before the response code is read below.
				try (OutputStream outputStream = connection.getOutputStream();
						OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
					ba.a_2 jsonWriter = transport.a;
					BatchedLogRequest requestJson = request.b;
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
					((da.d_2) jsonWriter).a(requestJson, writer);
				} catch (ConnectException | UnknownHostException ex) {
					e.e_2.d("CctTransportBackend");
					return new a5.c_2.b_2(500, null, 0L);
				} catch (EncodingException | IOException ex) {
					e.e_2.d("CctTransportBackend");
					return new a5.c_2.b_2(400, null, 0L);
				}
				// Exceptions from here on, such as an IOException while reading the response code,
				// are not caught locally and go to rethrow.
				int code = connection.getResponseCode();
				e.e_2.d("CctTransportBackend");
				connection.getHeaderField("Content-Type");
				e.e_2.d("CctTransportBackend");
				connection.getHeaderField("Content-Encoding");
				e.e_2.d("CctTransportBackend");
				// Example: a 307 with a Location header yields (307, that URL, 0). A 404 falls to
				// the next check and yields (404, null, 0).
				if (code == 302 || code == 301 || code == 307) {
					String loc = connection.getHeaderField("Location");
					return new a5.c_2.b_2(code, new URL(loc), 0L);
				}
				if (code != 200) {
					return new a5.c_2.b_2(code, null, 0L);
				}
				// The body is decompressed only when the server marks it gzip; otherwise the raw
				// stream is parsed.
				try (InputStream inputStream = connection.getInputStream();
						InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
								? new GZIPInputStream(inputStream) : inputStream) {
					// On 200, the wait time is the next-request delay read from the JSON
					// LogResponse body.
					long responseValue = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis();
					return new a5.c_2.b_2(code, null, responseValue);
				}
            }
            // Kind 8 (Map constructor) reads cursor rows as key in column 0 and two strings in
            // columns 1 and 2. It groups them into sets in the stored map and returns null.
            default: {
                Map map = (Map) target;
                Cursor cursor = (Cursor) p;
                z4.b_2 f = v_2.f;
                while (cursor.moveToNext()) {
                    // The local kind shadows the field; it is the row's long key and is boxed to
                    // Long for the map lookup.
                    long kind = cursor.getLong(0);
                    Set set = (Set) map.get(kind);
                    // The first row for a key creates its set. Example: rows (5,"a","b") and
                    // (5,"c","d") both end up in the set under key 5.
                    if (set == null) {
                        set = new HashSet();
                        map.put(kind, set);
                    }
                    set.add(new v_2.c_2(cursor.getString(1), cursor.getString(2), null));
                }
                return null;
            }
        }
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public h7.g_2 b(Object p) {
		// Kind 12 ignores its argument and returns the result of h7.j_2.d applied to the stored
		// fetch response.
		ConfigFetchHandler.FetchResponse target = (ConfigFetchHandler.FetchResponse) this.target;
		cb.e_2 value = (cb.e_2) p;
		int[] values = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
		return h7.j_2.d(target);
	}

	@Override
	public Object c() {
		// Kinds 2 and 4 return the target's own result, kind 3 returns null after its call, and
		// the default (kind 5) returns null.
		switch (kind) {
		case 2:
			return ((j5.d_2) target).s();
		case 3:
			((m_2) target).i.b();
			return null;
		case 4:
			return ((j5.c_2) target).c();
		default:
			// For kind 5, every element returned by target.b.K() is passed in turn to target.c.a
			// with 1 as the second argument.
			p_2 target = (p_2) this.target;
			for (c5.q_2 item : target.b.K()) {
				target.c.a(item, 1);
			}
			return null;
		}
	}

	@Override
	public void call(Object p) {
		switch (kind) {
		// Kind 14 posts two list entries, chosen at random, to the view model's first and second
		// LiveData. A null or empty list posts nothing.
		case 14: {
			MainViewModel target = (MainViewModel) this.target;
			final ArrayList set = (ArrayList) p;
			MainViewModel.Companion companion = MainViewModel.Companion;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
			if (!(set == null || set.isEmpty())) {
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(set, "it");
				Pair fp;
				// A single-item list posts that item to both outputs, since no second distinct
				// index exists.
				if (set.size() == 1) {
					fp = new Pair<>(0, 0);
				} else {
					// Pick two different random positions in the list.
					kotlin.ranges.IntRange range = null;
					IntRange indices = RangesKt.until(0, set.size());
					Random.Default random = Random.Default;
					int first = RangesKt.random(indices, random);
					int second = RangesKt.random(RangesKt.until(0, set.size()), random);
					// Redraws only the second index until it differs from the first. Example: with
					// size 3 and first 1, draws of 1 repeat until a 0 or 2 comes up. Any list of
					// two or more items ends the loop.
					while (first == second) {
						second = RangesKt.random(RangesKt.until(0, set.size()), Random.Default);
					}
					fp = new Pair<>(first, second);
				}
				((androidx.lifecycle.MutableLiveData) target.firstLiveData.getValue())
						.postValue(set.get(((Number) fp.getFirst()).intValue()));
				((androidx.lifecycle.MutableLiveData) target.secondLiveData.getValue()).postValue(set.get(((Number) fp.getSecond()).intValue()));
			}
			break;
		}
		default: {
			// The default branch (kind 18) stores the emitted list as the activity's app list. It
			// then attaches a new adapter to the recycler view, replacing the previous one on each
			// emission.
			ProxyAppActivity target = (ProxyAppActivity) this.target;
			final List set = (List) p;
			int i = ProxyAppActivity.STATE;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
			target.appList = set;
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(set, "it");
			AppListAdapter appListAdapter = new AppListAdapter(set, target);
			target.adapter = appListAdapter;
			target.binding.recyclerView.setAdapter(appListAdapter);
			break;
		}
		}
	}

	@Override
	public void onChanged(Object p) {
		switch (kind) {
		// Kind 15 selects image b when the value is true and image d when it is false, so exactly
		// one of the two shows as selected. A null value fails the not-null check with a
		// NullPointerException.
		case 15: {
			ModelSwitchDialog target = (ModelSwitchDialog) this.target;
			final Boolean selected = (Boolean) p;
			int i = ModelSwitchDialog.STATE;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
			c3.f_2 binding = target.binding;
			ImageView imageView = (ImageView) binding.b;
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selected, "it");
			imageView.setSelected(selected.booleanValue());
			c3.f_2 binding2 = target.binding;
			((ImageView) binding2.d).setSelected(!selected.booleanValue());
			break;
		}
		case 13: {
			LanguageSetActivity target = (LanguageSetActivity) this.target;
			final Integer language = (Integer) p;
			int i2 = LanguageSetActivity.STATE;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(language, "it");
			FrameLayout selectedLayout;
			// Language codes 4 to 9 each map to one row. Any other code leaves selectedLayout
			// null, so the loop below clears every row. Example: 5 selects the Ru row.
			switch (language) {
			case 4:
				selectedLayout = target.binding.flLanguageEn;
				break;
			case 5:
				selectedLayout = target.binding.flLanguageRu;
				break;
			case 6:
				selectedLayout = target.binding.flLanguageFa;
				break;
			case 7:
				selectedLayout = target.binding.flLanguageBn;
				break;
			case 8:
				selectedLayout = target.binding.flLanguageAm;
				break;
			case 9:
				selectedLayout = target.binding.flLanguageAr;
				break;
			default:
				selectedLayout = null;
				break;
			}
			ActivityLanguageSetBinding binding = target.binding;
			FrameLayout[] layouts = new FrameLayout[] {
					binding.flLanguageEn, binding.flLanguageRu, binding.flLanguageFa,
					binding.flLanguageBn, binding.flLanguageAm, binding.flLanguageAr };

			// Mark only the chosen language row and its children as selected.
			for (FrameLayout frameLayout7 : m0_2.l(layouts)) {
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout7, "it");
				boolean child = kotlin.jvm.internal.Intrinsics.areEqual(frameLayout7, selectedLayout);
				frameLayout7.setSelected(child);
				for (int i3 = 0; i3 < frameLayout7.getChildCount(); i3++) {
					View childAt = frameLayout7.getChildAt(i3);
					// getChildAt returns null only for an out-of-range index, which this loop
					// never passes, so the throw does not fire in practice.
					if (childAt == null) {
						throw new IndexOutOfBoundsException();
					}
					childAt.setSelected(child);
				}
			}
			break;
		}
		default: {
			// The default branch (kind 19) reacts to the splash screen's boolean. When it is true,
			// it records that the privacy dialog was shown and displays the dialog, tagged with
			// its class name. It then reports statistics and makes sure the app's service is
			// bound.
			SplashActivity target = (SplashActivity) this.target;
			final Boolean d = (Boolean) p;
			int i = SplashActivity.STATE;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(d, "it");
			if (d) {
				target.privacyDialogShown = true;
				final PrivacyStateDialog privacyStateDialog = new PrivacyStateDialog();
				privacyStateDialog.listener = new PrivacyDialogListener(target);
				privacyStateDialog.w0(target.z(),
						PrivacyStateDialog.class.getCanonicalName());
			}

			StatisticsReporter.instance.report(target.getApplication(),
					true);
			{
				// If the service is already connected, the activity is told at once. If it is
				// still connecting, nothing is done here. Only when it is neither is a new bind
				// and start issued, so a second bind is not made while one is pending.
				if (AcceleratorApplication.instance.serviceConnection.connected.get()
						|| AcceleratorApplication.instance.serviceConnection.connecting.get()) {
					if (AcceleratorApplication.instance.serviceConnection.connected.get()) {
						target.onServiceConnected();
						break;
					}
					break;
				}
				final AcceleratorApplication app = AcceleratorApplication.instance;
				// Logs the application state before binding, so the log shows the state in which
				// the service was created.
				app.logger.log(android.support.v4.media.c_2.a("createService").append(app.getState()).toString());
				app.serviceConnection.bind(target);
				app.serviceConnection.start(target);
			}
			break;
		}
		}
	}

	@Override
	public Object e(h7.g_2 task) {
		switch (kind) {
		// Kind 10: when task.q() is true, it takes task.n() as a report, deletes the report file
		// and returns true. Otherwise it calls task.m() and returns false.
		case 10:
			if (task.q()) {
				CrashlyticsReportWithSessionId result = (CrashlyticsReportWithSessionId) task.n();
				result.getSessionId();
				File report = result.getReportFile();
				if (report.delete()) {
					report.getPath();
				} else {
					report.getPath();
				}
				return true;
			}
			task.m();
			return false;
		// The default branch (kind 11) releases one count of the stored latch, which lets a thread
		// blocked in await continue once the count reaches zero.
		default:
			ExecutorService executor = o0_2.a;
			((CountDownLatch) target).countDown();
			return null;
		}
	}

	/**
	 * Only the HttpResultDispatcher constructor (kind 16) fits this cast. The method turns a raw
	 * code into a result category and forwards the original, unnormalized code with it. A null
	 * message becomes empty.
	 */
	public void reportHttpResult(final int code, String msg, final String owner, final RequestHeaders.Callback callback) {
		final HttpResultDispatcher target = (HttpResultDispatcher) this.target;

		if (msg == null) {
			msg = "";
		}
		final HttpNativeCall$Status$ERROR_CODE[] values = HttpNativeCall$Status$ERROR_CODE.values();
		HttpResultCallback.HttpDownloaderResult commonResult = null;
		// Negative codes mean no result. Codes from 0 up to the enum count index the native error
		// list, and larger codes are read as HTTP or server status values.
		if (code < 0) {
			commonResult = HttpResultCallback.HttpDownloaderResult.eNone;
		} else if (code < values.length) {
			switch (values[code]) {
			case SUCCESS:
				commonResult = HttpResultCallback.HttpDownloaderResult.eSuccessful;
				break;
			case ERR_CONNECT:
				// Connection errors and continued timeouts replace the message with an HTTP-style
				// code, so receivers see "404" or "504" instead of the native text.
				msg = "404";
				commonResult = HttpResultCallback.HttpDownloaderResult.eNetworkFailure;
				break;
			case ERR_CONNECT_TIMEOUT:
				commonResult = HttpResultCallback.HttpDownloaderResult.eNetworkTimeOut;
				break;
			case ERR_CONNECT_TIMEOUT_CONTINUE:
				msg = "504";
				commonResult = HttpResultCallback.HttpDownloaderResult.eNetworkTimeOut;
				break;
			case ERR_PORT:
			case ERR_SOCKET:
			case ERR_REKEY_CONTINUE:
			case ERR_RESEND:
				commonResult = HttpResultCallback.HttpDownloaderResult.eNativeError;
				break;
			case ERR_SSL_HANDSHAKE:
				commonResult = HttpResultCallback.HttpDownloaderResult.eSSLHandshake;
				break;
			default:
				commonResult = HttpResultCallback.HttpDownloaderResult.eNone;
				break;
			}
		} else {
			int status_code = code;
			// Any 2xx status counts as success. Example: 204, if it is at least the native enum
			// count, becomes 200 and maps to eSuccessful, while the untouched 204 is still passed
			// to dispatch.
			if (code >= 200 && code < 300) {
				status_code = 200;
			}
			if (status_code == 200) {
				commonResult = HttpResultCallback.HttpDownloaderResult.eSuccessful;// 任务顺利通过
			} else if (status_code == 408 || status_code == 504) { // 网络超时
				commonResult = HttpResultCallback.HttpDownloaderResult.eNetworkTimeOut;
			} else if (status_code == 20001) {
				commonResult = HttpResultCallback.HttpDownloaderResult.eAuthenNeed;
			} else if (status_code == 20002) {
				commonResult = HttpResultCallback.HttpDownloaderResult.eAuthenInvalid;
			} else if (status_code == 20003) {
				commonResult = HttpResultCallback.HttpDownloaderResult.eAuthenInvalidUserid;
			} else {
				commonResult = HttpResultCallback.HttpDownloaderResult.eNone;
			}
		}

		target.dispatch(code, commonResult, target.resultCallback, msg, owner, callback);
	}

	@Override
	public Object call_2(Object p) {
		switch (kind) {
		case 0: {
			// Kind 0 sets up mobile ads for the stored context.
			Context context = (Context) target;
			List<String> asList = Arrays.asList("EADD039EDFF06CF6B262CE4F439FFBC7", "1ABCFA231B71F6FEAD0E6EA8C6951511");
			// Ads requested on these two devices are test ads.
			MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(asList).build());
			// Initializing again in a later call does nothing. The returned value is always "".
			MobileAds.initialize(context);
			return "";
		}
		default: {
			// The default branch (kind 17) receives the installed apps. When the stored proxy set
			// is non-empty, it flags each app by whether it is in that set and sorts by the
			// selection comparator. Otherwise it sorts by app name.
			final List proxyAppSet = (List) this.target;
			final Iterable apps = (ArrayList) p;
			final int i5 = ProxyAppActivity.STATE;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(proxyAppSet, "$proxyAppSet");
			List sorted;
			if (!proxyAppSet.isEmpty()) {
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(apps, "it");
				// Mark every app that is already in the proxy set as selected.
				for (AppInfo elem : (Iterable<AppInfo>) apps) {
					// Linear scan of the proxy set by package name; the index only signals found
					// or not found (-1). Example: with proxy set [a, b], app a gets 1 and app c
					// gets 0.
					Iterator iterator = proxyAppSet.iterator();
					int index = 0;
					while (true) {
						if (!iterator.hasNext()) {
							index = -1;
							break;
						}
						if (kotlin.jvm.internal.Intrinsics.areEqual(((AppInfoBean) iterator.next()).getPackageName(),
								elem.getPackageName())) {
							break;
						}
						index++;
					}
					if (index == -1) {
						elem.setSelected(0);
					} else {
						elem.setSelected(1);
					}
				}
				// sortedWith returns a new list and leaves the incoming list in its original
				// order.
				sorted = kotlin.collections.CollectionsKt.sortedWith(apps, AppComparators.BY_SELECTION);
			} else {
				AppNameComparator appNameComparator = new AppNameComparator();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(apps, "it");
				sorted = kotlin.collections.CollectionsKt.sortedWith(apps, appNameComparator);
			}
			return sorted;
		}
		}
	}

	/**
	 * Each constructor fixes the kind that the method branches test. Kind 1 here selects the
	 * upload branch of apply.
	 */
	public TaskDispatcher(final a5.c_2 target) {
		super();
		this.kind = 1;
		this.target = target;
	}

	public TaskDispatcher(final Context target) {
		super();
		this.kind = 0;
		this.target = target;
	}

	public TaskDispatcher(final ConfigFetchHandler.FetchResponse target) {
		super();
		this.kind = 12;
		this.target = target;
	}

	public TaskDispatcher(final LanguageSetActivity target) {
		super();
		this.kind = 13;
		this.target = target;
	}

	public TaskDispatcher(final MainViewModel target) {
		super();
		this.kind = 14;
		this.target = target;
	}

	public TaskDispatcher(final HttpResultDispatcher target) {
		super();
		this.kind = 16;
		this.target = target;
	}

	public TaskDispatcher(final ProxyAppActivity target) {
		super();
		this.kind = 18;
		this.target = target;
	}

	public TaskDispatcher(final SplashActivity target) {
		super();
		this.kind = 19;
		this.target = target;
	}

	public TaskDispatcher(final ModelSwitchDialog target) {
		super();
		this.kind = 15;
		this.target = target;
	}

	public TaskDispatcher(final m_2 target) {
		super();
		this.kind = 3;
		this.target = target;
	}

	public TaskDispatcher(final p_2 target) {
		super();
		this.kind = 5;
		this.target = target;
	}

	public TaskDispatcher(final j5.c_2 target) {
		super();
		this.kind = 4;
		this.target = target;
	}

	public TaskDispatcher(final j5.d_2 target) {
		super();
		this.kind = 2;
		this.target = target;
	}

	/**
	 * An ArrayList argument resolves to this overload, which gives kind 17, the sorting branch of
	 * call_2.
	 */
	public TaskDispatcher(final List target) {
		super();
		this.kind = 17;
		this.target = target;
	}

	/**
	 * Kind 8 selects the cursor-grouping default branch of apply.
	 */
	public TaskDispatcher(final Map target) {
		super();
		this.kind = 8;
		this.target = target;
	}

	/**
	 * Kind 11 selects the latch branch of e.
	 */
	public TaskDispatcher(final CountDownLatch target) {
		super();
		this.kind = 11;
		this.target = target;
	}

	public TaskDispatcher(final k9.b_2 target) {
		super();
		this.kind = 9;
		this.target = target;
	}

	/**
	 * Kind 10 selects the report-file branch of e.
	 */
	public TaskDispatcher(final l0_2 target) {
		super();
		this.kind = 10;
		this.target = target;
	}

	/**
	 * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as it is.
	 * The RuntimeException return type lets callers write throw rethrow(x) so the compiler treats
	 * that path as ended. The method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
