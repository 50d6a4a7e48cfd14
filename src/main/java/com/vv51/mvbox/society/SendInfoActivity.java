/*
 * Gathers what a publish or edit-description screen needs into a SendInfoBuilder, then opens this
 * activity with the builder in the Intent extra SEND_INFO_BUIDLER. There are several static entry
 * points: handleSendInfo chooses among three publish flows, modifyWorkDesc fetches a work's
 * details and then opens the editor, and tryUploadSong checks the files and the login before
 * publishing. On creation the activity reads the builder back and picks a layout by builder type.
 * It attaches the head and chat views, the view for that type and a presenter to presenterGroup,
 * then starts it. The reading flow first looks up saved upload settings in the database, and
 * attaches its view and presenter only after that. onDestroy cancels that lookup and detaches
 * every view and the presenter.
 */
package com.vv51.mvbox.society;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.discover.recyclerview.adapter.space.EnterType;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.kroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.module.ESongDecorator;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.module.UploadSettings;
import com.vv51.mvbox.society.chat.ChatMessageHelper;
import com.vv51.mvbox.stat.StatReporter3;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.viewbase.MvboxHeadViewAction;

import callback.ResultCallback;
import logging.Logger;
import mvp.ChatInputController;
import mvp.ChorusCallback;
import statistics.EventTracker;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 发送MvBox信息界面
 */

@StatusBarStyle(type = StatusBarType.CUSTOM)
public class SendInfoActivity extends KRoomBaseFragmentActivity {

    private static final Logger LOG = Logger.create(SendInfoActivity.class);
    private MvboxHeadViewAction headView;
    /**
     * Only one of sendInfoView, soloView and readSongView is created, chosen by builder type in
     * onCreate or loadUploadInfo. The other two stay null, and onResume skips them.
     */
    private ReInTable sendInfoView;
    private KRoomVideoLocalTable soloView;
    private AlbumCompileContract readSongView;
    private ChatMessageHelper chatView;
    /**
     * Set to StringRes4 in onCreate, or to AvIdProvider once the reading lookup succeeds; null
     * until then.
     */
    private ChorusCallback presenter;
    /**
     * Created here and again in onCreate. When onCreate returns early for a restored state,
     * onBackPressed and onDestroy work on this first instance.
     */
    private ChatInputController presenterGroup = new ChatInputController();
    /**
     * Only loadUploadInfo sets this; onDestroy cancels it.
     */
    private Subscription uploadInfoSubscription;

    /**
     * Builds the publish settings for sendMode 1. Flags come from getUploadViewCode, the hint is
     * filled with the nickname from the song's intermediate works info, and both chorus flag and
     * chorus right are 0.
     */
    private static SendInfoBuilder createChorusBuilder(BaseFragmentActivity activity, NetSong song, int uploadType,
                                                       String filePath) {
        SendInfoBuilder builder = new SendInfoBuilder();
        builder.setFlags(getUploadViewCode(uploadType)).setType("upload_view")
       .setTitle(activity.getString(R.string.publish_work)).setConfirmText(activity.getString(R.string.complete));
        // Empty by default, so the hint format still gets an argument when the song has no
        // intermediate works info.
        String string = "";
        if (song.getIntermediateWorksInfo() != null) {
            string = song.getIntermediateWorksInfo().getSemiNickName();
        }
        builder.setHint(String.format(ResourceUtil.getString(R.string.publish_chorus_work_hint_text), string)).setMaxLength(200)
                .setFilePath(filePath).setSongTitle(song.getFileTitle());
        builder.setChorusFlag(0);
        builder.setChorusRight(0);
        builder.setFromRecordTemplate(song.isFromRecordTemplate());
        // An empty accompaniment path means any nonzero recording tune makes canAcceptChorus
        // return false.
        builder.setChorusAccepted(canAcceptChorus(song, ""));
        return builder;
    }

    /**
     * Builds the settings for sendMode 0 from the data table. The reading decorator switches the
     * type to upload_read_view, which onCreate treats as the reading flow.
     */
    private static SendInfoBuilder createUploadBuilder(NewFindDataTable data) {
        Activity activity = data.getActivity();
        NetSong song = data.getSong();
        int uploadType = data.getUploadType();
        String filePath = data.getFilePath();
        ESongDecorator decorator = data.getSongDecorator();
        String accompanyPath = data.getAccompanyPath();
        SendInfoBuilder builder = new SendInfoBuilder();
        builder.setFlags(getPublishCode(uploadType, decorator))
                .setType(decorator == ESongDecorator.SONG_READING ? "upload_read_view" : "upload_view")
                .setTitle(activity.getString(R.string.publish_work))
                .setConfirmText(activity.getString(R.string.complete))
                .setHint(activity.getString(R.string.publish_work_hint_text))
                .setMaxLength(200).setFilePath(filePath)
                .setSongTitle(song.getFileTitle());
        // The duration sets the chorus flag, and isSingleChorus below reads that flag, so this
        // call must come first. A duration of 75 gives flag 1 and chorus right 2; a duration of 30
        // gives 0 and 0.
        builder.setChorusFlag(getDurationFlag(song.getDuration()));
        builder.setFromRecordTemplate(song.isFromRecordTemplate());
        if (builder.isSingleChorus()) {
            builder.setChorusRight(2);
        } else {
            builder.setChorusRight(0);
        }
        // This builder checks the real accompaniment path; the two chorus builders pass an empty
        // one.
        builder.setChorusAccepted(canAcceptChorus(song, accompanyPath));
        return builder;
    }

    /**
     * Builds the settings for any sendMode other than 0 or 1: fixed flags 1101, type
     * upload_chorus_view, and a hint formatted with the song title.
     */
    private static SendInfoBuilder createChorusUploadBuilder(BaseFragmentActivity activity, NetSong song,
                                                       String filePath) {
        SendInfoBuilder builder = new SendInfoBuilder();
        builder.setFlags(getChorusCode()).setType("upload_chorus_view")
                .setTitle(activity.getString(R.string.publish_work)).setConfirmText(activity.getString(R.string.complete))
                .setHint(String.format(ResourceUtil.getString(R.string.publish_chorus_hint_text), song.getFileTitle())).setMaxLength(200)
                .setFilePath(filePath).setSongTitle(song.getFileTitle());
        builder.setChorusFlag(0);
        builder.setChorusRight(0);
        builder.setFromRecordTemplate(song.isFromRecordTemplate());
        builder.setChorusAccepted(canAcceptChorus(song, ""));
        return builder;
    }

    /**
     * True when the LoginManager reports any logged-in user.
     */
    private static boolean isUserLoggedIn() {
        if (VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class)
                .hasAnyUserLogin()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for a null song, a segment or MV song, a song whose recording tune is nonzero
     * but has no accompaniment path, or a song with source type 1; any other song may accept
     * chorus. For example, tune 2 with path "" fails the tune check, while tune 0 with path ""
     * passes it.
     */
    public static boolean canAcceptChorus(NetSong song, String accompanyPath) {
        if (song == null) {
            return false;
        }
        boolean isSegment = song.isSegment();
        boolean isMvSong = song.isMvSong();
        int kmode = song.toNet().getRecordParams().getRecordingTune();
        if (isSegment || isMvSong) {
            LOG.logFormat("dealOtherEffectAcceptChorusStatus isSegment: %s, isMvSong: %s", isSegment, isMvSong);
            return false;
        }
        LOG.logFormat("dealOtherEffectAcceptChorusStatus recordingTune: %s, pitchAccompany: %s", kmode, accompanyPath);
        if (isPitchAccompanyMissing(kmode, accompanyPath)) {
            LOG.log("dealOtherEffectAcceptChorusStatus change recordingTune, but pitchAccompany is empty !");
            return false;
        }
        if (song.getZpSource() == 1) {
            return false;
        }
        LOG.log("dealOtherEffectAcceptChorusStatus status: true");
        return true;
    }

    /**
     * Appends the numeric code in brackets to the file_null string, so code 2 gives that text
     * followed by [2].
     */
    private static String getErrorMessage(int code) {
        return ResourceUtil.getString(R.string.file_null) + "" + StringFormatUtil.format("[%d]", code);
    }

    /**
     * Maps upload type and decorator to a flags value. The activity decorator gives 1037 for type
     * 4 and 1069 otherwise. The reading decorator always gives 1069. Every other decorator gives
     * 1805 for type 4 and 1837 otherwise.
     */
    private static int getPublishCode(int uploadType, ESongDecorator songDecorator) {
        if (songDecorator == ESongDecorator.SONG_ACTIVITY) {
            if (uploadType == 4) {
                return 1037;
            } else {
                return 1069;
            }
        } else if (songDecorator == ESongDecorator.SONG_READING) {
            return 1069;
        } else {
            if (uploadType == 4) {
                return 1805;
            } else {
                return 1837;
            }
        }
    }

    /**
     * Opens the description editor for an existing work, or does nothing if context, dynamic or
     * from is null. The work's details are requested by AVID and both callbacks open the editor,
     * so a failed request still opens it, just without chorus data.
     */
    public static void modifyWorkDesc(final Context context, final Dynamics dynamic, final String userId, final int position, final EnterType from) {
        if (context == null || dynamic == null || from == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString(SendInfoActivity.MODIFY_WORK_DESC_AVID, dynamic.getAVID());
        bundle.putString(SendInfoActivity.MODIFY_WORK_DESC_USERID, userId);
        bundle.putString(SendInfoActivity.MODIFY_WORK_DESC_OLD_DESC, dynamic.getOriginalDescription());
        bundle.putInt(SendInfoActivity.MODIFY_WORK_DESC_POSITION, position);
        // The entry source is stored as 0 for EnterType.WORK and 1 for any other value.
        bundle.putInt(SendInfoActivity.MODIFY_WORK_DESC_FROM, from == EnterType.WORK ? 0 : 1);

        MyLoveTable myLoveTable = new MyLoveTable();
        myLoveTable.setCallback(new ResultCallback<Spaceav>() {
            @Override
            public void onSuccess(Spaceav spaceav) {
                openModifyDesc(context, dynamic, bundle, spaceav);
            }

            @Override
            public void onFailure(int code, Throwable e) {
                openModifyDesc(context, dynamic, bundle, null);
            }
        });
        myLoveTable.request(dynamic.getAVID());
    }

    /**
     * Starts the screen with no extra bundle.
     */
    public static void startSendInfo(Context context, SendInfoBuilder builder) {
        startSendInfoWithExtras(context, builder, null);
    }

	public static void startSendInfoWithExtras(Context context, SendInfoBuilder builder, Bundle extras) {
		Intent intent = new Intent(context, SendInfoActivity.class);
        intent.putExtra(SEND_INFO_BUIDLER, builder);
		// Extras are added after the builder, so an extras entry under SEND_INFO_BUIDLER would
		// replace it.
		if (extras != null) {
			intent.putExtras(extras);
		}
		// Started for a result, with the builder's request code, only when flag bit 1 is set and
		// the context is an Activity. The flags set in this class (1037, 1069, 1805, 1837, 1101,
		// 1041) are all odd, so those builders always start for a result when an Activity is
		// passed.
		if (builder.hasFlag(1) && context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, builder.getRequestCode());
        } else {
            context.startActivity(intent);
        }
    }

    public static void handleSendInfo(NewFindDataTable data) {

        // Dispatches on sendMode: 0 builds a normal upload, 1 a chorus publish, and any other
        // value a chorus upload. The event report below is sent after the screen is started, in
        // every mode.
        if (data.getSendMode() == 0) {
            SendInfoBuilder builder = createUploadBuilder(data);
            startSendInfo(data.getActivity(), builder);
        } else if (data.getSendMode() == 1) {
            SendInfoBuilder builder = createChorusBuilder(data.getActivity(), data.getSong(), data.getUploadType(), data.getFilePath());
            startSendInfo(data.getActivity(), builder);
        } else {
            SendInfoBuilder builder = createChorusUploadBuilder(data.getActivity(), data.getSong(), data.getFilePath());
            startSendInfo(data.getActivity(), builder);
        }
        EventTracker.create().setSongId(data.getSong().getKscSongID()).setRecordType(data.getSong().getStatIORecordType()).setZpSourceType(data.getSong().getStatIOZpSourceType()).setAddVideo(data.getSong().getIsAddVideo()).report();

    }


    /**
     * Checks the downloaded file, then the accompaniment file, then the login, and stops at the
     * first failure. Returns false only when it sent the user to log in. It returns true both
     * after showing an error toast and after starting the publish screen.
     */
    public static boolean tryUploadSong(Context context, boolean isChorusSong, DownloadInfo info) {
        int uploadType = info.getUploadType();
        int requestCode = info.getRequestCode();
        String filename = info.getFileName();
        File downloadedFile = new File(info.getFileDir(), info.getFileName());
        if (!downloadedFile.exists()) {
            // Error code 1 marks a missing work file; code 2 below marks a missing accompaniment
            // file.
            ToastUtil2.show(getErrorMessage(1));
            return true;
        }
        if (isAccompanyMissing(info)) {
            ToastUtil2.show(getErrorMessage(2));
            return true;
        }
        if (!isUserLoggedIn()) {
            if (isChorusSong) {
                // context is cast to Activity here and to BaseFragmentActivity below, so callers
                // must pass such an activity. Chorus songs use a different login request code.
                com.vv51.mvbox.util.ActivityUtil.startLogin((Activity) context, 61439);
            } else {
                com.vv51.mvbox.util.ActivityUtil.startLogin((Activity)context, 2);
            }
            return false;
        }

        Song song = info.getSong();
        String path = info.getUploadSettings().getAccompanyPath();
        // The dynamic id and background list from the saved upload settings are copied onto the
        // song before it is handed to handleSendInfo.
        song.toNet().setDynamicId(info.getUploadSettings().getDynamicId());
        song.toNet().setBgListJson(info.getUploadSettings().getBgListJson());
        SendInfoActivity.handleSendInfo(new NewFindDataTable((BaseFragmentActivity) context, song.toNet(),
                uploadType, requestCode, filename, song.getTypeEnum(), path));
        return true;
    }

    /**
     * With no accompaniment the path stays empty and the result is false. Only a non-empty path
     * whose file does not exist gives true.
     */
    private static boolean isAccompanyMissing(DownloadInfo info){
        String path ="";
        if (info.hasAccompany()) {
             path = info.getUploadSettings().getAccompanyPath();
        }
        return !StringUtils.isEmpty(path) && !new File(path).exists();
    }

    /**
     * Returns the upload settings of the first DownloadInfo whose file name equals the builder's
     * file path and whose settings are non-null. Returns null for a null list, an empty file path
     * or no match. Elements are cast to DownloadInfo, so the list must hold only those.
     */
    private UploadSettings findUploadReading(List list) {
        if (list != null) {
            String filePath = ((SendInfoBuilder)getIntent().getParcelableExtra(SEND_INFO_BUIDLER)).getFilePath();
            Iterator iterator = list.iterator();
            DownloadInfo item;
            // The loop moves on while the current item fails any condition and stops at the first
            // match.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                item = (DownloadInfo)iterator.next();
            } while(item.getUploadSettings() == null || StringUtils.isEmpty(filePath) || !item.getFileName().equals(filePath));

            return item.getUploadSettings();
        } else {
            return null;
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty. So tune 0 never counts as missing, while any other
     * tune with a null or empty path does.
     */
    private static boolean isPitchAccompanyMissing(int kmode, String accompanyPath) {
        return kmode != 0 && TextUtils.isEmpty(accompanyPath);
    }

    /**
     * Without Spaceav data, the chorus flag and chorus right stay 0 and canAcceptChorus(null)
     * gives false; with it, all three come from the fetched work. The editor uses flags 1041,
     * request code 2004 and the old description as its hint.
     */
    private static void openModifyDesc(final Context context, final Dynamics dynamic, Bundle bundle, @Nullable Spaceav spaceav) {
        NetSong netSong = null;
        int acceptChorus = 0, chorusRight = 0;
        if (spaceav != null) {
            netSong = spaceav.toSong(null).toNet();
            acceptChorus = spaceav.getAcceptChorus();
            chorusRight = spaceav.getChorusRight();
        }
        SendInfoBuilder builder = new SendInfoBuilder();
        builder.setFlags(1041)
                .setRequestCode(2004).setType("modify_work_edit_view")
                .setTitle(ResourceUtil.getString(R.string.space_more_dialog_modify_work_desc)).setConfirmText(ResourceUtil.getString(R.string.finish))
                .setHint(dynamic.getOriginalDescription()).setCover(dynamic.getCover()).setMaxLength(200);
        builder.setChorusFlag(acceptChorus);
        builder.setChorusRight(chorusRight);
        builder.setChorusAccepted(canAcceptChorus(netSong, ""));
        SendInfoActivity.startSendInfoWithExtras(context, builder, bundle);
        StatReporter4.reportModifyWorkDesc();
    }


    /**
     * Returns 1 for a duration of 60 or more and 0 below that, so 59 gives 0 and 60 gives 1.
     * createUploadBuilder stores this as the chorus flag.
     */
    public static int getDurationFlag(int duration) {
        if (duration >= 60) {
            return 1;
        }
        return 0;
    }

    /**
     * Same split as the activity-decorator branch of getPublishCode: 1037 for upload type 4,
     * otherwise 1069.
     */
    private static int getUploadViewCode(int uploadType) {
        if (uploadType == 4) {
            return 1037;
        } else {
            return 1069;
        }
    }

    private static int getChorusCode() {
        return 1101;
    }

    /**
     * Key the builder travels under in the Intent; read back in onCreate, findUploadReading and
     * pageName.
     */
    public static final String SEND_INFO_BUIDLER = "send_info_buidler";
    public static final String SEND_INFO_FE_SOURCE = "fe_source";

    public static final String MODIFY_WORK_DESC_AVID = "modify_work_desc_avid";
    public static final String MODIFY_WORK_DESC_USERID = "modify_work_desc_userid";
    public static final String MODIFY_WORK_DESC_OLD_DESC = "modify_work_desc_old_desc";
    public static final String MODIFY_WORK_DESC_POSITION = "modify_work_desc_position";
    public static final String MODIFY_WORK_DESC_FROM = "modify_work_desc_from";

	/**
	 * 从FE页进来发布作品
	 */
	public static void startSendInfoFromFe(Context context, SendInfoBuilder builder, Bundle extras) {
		// Same launch rules as startSendInfoWithExtras, plus SEND_INFO_FE_SOURCE set to 1 before
		// the extras are merged, so an extras entry with that name would replace it.
		Intent intent = new Intent(context, SendInfoActivity.class);
		intent.putExtra(SEND_INFO_BUIDLER, builder);
        intent.putExtra(SEND_INFO_FE_SOURCE, 1);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (builder.hasFlag(1) && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, builder.getRequestCode());
        } else {
            context.startActivity(intent);
        }
    }


    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to whichever presenter is current; in the reading flow that is set only after the
        // database lookup returns.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen on back depends entirely on presenterGroup
        // handling code 207.
        presenterGroup.handleBack(207);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity finishes at once instead of rebuilding its views and presenter from
        // the saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        SendInfoBuilder builder = getIntent().getParcelableExtra(SEND_INFO_BUIDLER);
        // upload_view and upload_chorus_view both count as upload type and take the solo layout.
        // upload_read_view takes the reading layout, and every other type takes the generic one.
        if (builder.isUploadType()) {
            setContentView(R.layout.activity_publish_solo_song);
        } else if(builder.getType().equals("upload_read_view")) {
            setContentView(R.layout.activity_publish_read_song);
        } else {
            setContentView(R.layout.activity_send_info);
        }
        // The head and chat views are attached in every flow. The view for the type and the
        // presenter follow, and start() runs only after all of them are attached.
        headView = new MvboxHeadViewAction(this);
        chatView = new ChatMessageHelper(this, false , false);
        presenterGroup = new ChatInputController();
        presenterGroup.attachView(headView);
        presenterGroup.attachView(chatView);
        if (builder.isUploadType()) {
            soloView = new KRoomVideoLocalTable(this);
            presenterGroup.attachView(soloView);
            presenter = new StringRes4(this);
            presenterGroup.attachPresenter(presenter);
            presenterGroup.start();
        } else if(builder.getType().equals("upload_read_view")){
            // The reading flow attaches nothing more here and does not start presenterGroup;
            // loadUploadInfo does that once the settings are found.
            loadUploadInfo();
        }else{
            sendInfoView = new ReInTable(this);
            presenterGroup.attachView(sendInfoView);
            presenter = new StringRes4(this);
            presenterGroup.attachPresenter(presenter);
            presenterGroup.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the lookup keeps its callback from attaching views or finishing after the
        // activity is destroyed.
        if (uploadInfoSubscription != null) {
            uploadInfoSubscription.unsubscribe();
        }
        if (presenterGroup != null) {
            presenterGroup.destroy();
            // Every view field is detached, including the ones that stay null in the current flow.
            presenterGroup.detachView(headView);
            presenterGroup.detachView(sendInfoView);
            presenterGroup.detachView(soloView);
            presenterGroup.detachView(readSongView);
            presenterGroup.detachView(chatView);
            presenterGroup.detachPresenter(presenter);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passed to the current presenter.
        presenter.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideInputMethod();
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Only the view created for the current flow is non-null and gets onResume.
		if (sendInfoView != null) {
			sendInfoView.onResume();
		}
		if (soloView != null) {
			soloView.onResume();
		}
        if(readSongView != null){
            readSongView.onResume();
        }
	}

	private void loadUploadInfo() {
        // Reads all saved upload info. observeOn comes before map, so findUploadReading runs on
        // the main thread.
        uploadInfoSubscription = getServiceProvider(DBReader.class).getAllUploadInfo()
                .observeOn(AndroidSchedulers.mainThread()).map(list -> findUploadReading(list)).subscribe(new rx.functions.Action1<UploadSettings>() {
            @Override
            public void call(UploadSettings uploadSettings) {
                // Success needs both matching settings and reading data on their song. Then the
                // reading view and the AvIdProvider presenter are attached and presenterGroup is
                // started.
                if(uploadSettings != null && uploadSettings.getSong().toReading() != null ) {
                    readSongView = new AlbumCompileContract(SendInfoActivity.this, uploadSettings);
                    presenterGroup.attachView(readSongView);
                    presenter = new AvIdProvider(SendInfoActivity.this, uploadSettings);
                    presenterGroup.attachPresenter(presenter);
                    presenterGroup.start();
                } else {
                    // With settings but no reading data, the song is reported first. In both
                    // failure cases a toast is shown and the screen closes.
                    if(uploadSettings != null) {
                        StatReporter3.forModule("rd").reportSong(uploadSettings.getSong());
                    }
                    ToastUtil2.showRes(R.string.free_speech_info_lose);
                    finish();
                }
            }
        });
    }

    @Override
    public String pageName() {

        // upload_view and upload_chorus_view map to commentwork and upload_read_view to
        // publishread. Anything else, including a missing intent or builder, maps to sendinfo.
        if (getIntent() != null) {
            SendInfoBuilder builder = getIntent().getParcelableExtra(SEND_INFO_BUIDLER);
            if (builder != null) {
                String type = builder.getType();
                if ("upload_view".equals(type) || "upload_chorus_view".equals(type)) {
                    return "commentwork";
                } else if(type.equals("upload_read_view")) {
                    return "publishread";
                }
            }
        }

        return "sendinfo";
    }

}
