/*
 * Shows a full-screen card for an anonymous audience member and routes its taps. Each static
 * newInstance overload dismisses the instance held in g_anonymousAudienceInfoDialog. It then packs
 * a source code and ids into a Bundle and shows a new instance, which it stores back in that
 * field. onViewCreated reads the Bundle back to fill the name line and hint and to hide or keep
 * the enter row. In onClick, the name line tries to switch to the shown live or room, the gift
 * button leads to login or a private gift dialog, and cancel just closes.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import logging.Logger;

import privategift.PrivateGiftDialogFactory;

import hf.ConfirmDialogFragment;

import u50.ActivityClassFilter;

public class AnonymousAudienceInfoDialog extends BaseMatchFullDialogFragment
    implements View.OnClickListener
{
    private Logger log = Logger.getLoggerByName(getClass().getName());
    private TextView m_llLiveName;
    private TextView m_tvHints;

    /**
     * Last instance shown by any newInstance overload. Every overload dismisses it before
     * replacing it, and onDestroy clears it.
     */
    static AnonymousAudienceInfoDialog g_anonymousAudienceInfoDialog;
    /**
     * ISJUMP and FROM are shared keys. The other keys ("liveId", "liveName", "roomId", "roomName")
     * are plain literals in the factories and in onViewCreated, and the two spellings must match.
     */
    public static final String ISJUMP = "isJump";
    public static final String FROM = "from";
    private boolean m_isJump = false;

    /**
     * The value stored under FROM picks which arguments onViewCreated reads and what a tap on the
     * name line does. FROM_DEFAULT and FROM_Guard read no id or name.
     */
    private static final int FROM_DEFAULT = 0; //默认
    private static final int FROM_LIVE = 1;
    private static final int FROM_KROOM = 2;
    private static final int FROM_Guard = 3;
    /**
     * Also passed to PrivateGiftDialogFactory.create in go2Privacy.
     */
    private int m_iFrom = FROM_DEFAULT;

    /**
     * Set only when FROM is FROM_LIVE; otherwise they keep 0 and null.
     */
    private long m_liveId;
    private String m_liveName;

    /**
     * Set only when FROM is FROM_KROOM; otherwise they keep 0 and null.
     */
    private long m_lRoomId;
    private String m_RoomName;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return createMatchFullDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // getDialog() is non-null here because DialogFragment calls onCreateDialog before
        // onCreateView, and the no-title request has to reach the window before its content is
        // set.
        setDialogWindowStyle();
        // Inflated without a parent; DialogFragment attaches the returned view to the dialog
        // afterwards.
        View view = inflater.inflate(R.layout.dialog_anonymous_userinfo, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        m_llLiveName = view.findViewById(R.id.k_tv_userinfo_roomname);
        m_tvHints = view.findViewById(R.id.tv_anonymous_uesr_hint);

        // getArguments() is read without a null check; every newInstance overload sets a Bundle.
        // When isJump is false, the enter row is removed from layout.
        m_isJump = getArguments().getBoolean(ISJUMP);
        if (!m_isJump)
            view.findViewById(R.id.k_ll_userinfo_enterroom).setVisibility(View.GONE);

        m_iFrom = getArguments().getInt(FROM);
        // Stays empty for FROM_Guard and FROM_DEFAULT, so the name line shows blank. For FROM_LIVE
        // with liveName "Abc", the line becomes the userinfo_card_livename template formatted with
        // "Abc".
        String strName = "";
        if (m_iFrom == FROM_LIVE)
        {
            m_liveId = getArguments().getLong("liveId");
            m_liveName = getArguments().getString("liveName");
            strName = StringFormatUtil.format(ResourceUtil.getString(R.string.userinfo_card_livename), m_liveName);
        }
        else if (m_iFrom == FROM_KROOM)
        {
            m_lRoomId = getArguments().getLong("roomId");
            m_RoomName = getArguments().getString("roomName");
            strName = StringFormatUtil.format(ResourceUtil.getString(R.string.k_userinfo_roomname), m_RoomName);
        }
        else if (m_iFrom == FROM_Guard)
        {
            // Guard mode only swaps the hint text; the layout's own hint stays for every other
            // source.
            m_tvHints.setText(ResourceUtil.getString(R.string.live_guard_anonymous_user_hint));
        }
        m_llLiveName.setText(strName);
        initOnClick(view);
    }

    /**
     * Live source: writes FROM_LIVE plus the "liveId" and "liveName" values that onViewCreated
     * reads, alongside the other ids and flags.
     */
    public static AnonymousAudienceInfoDialog newInstance(FragmentManager fragmentManager, boolean isJump, long userId, long liveId, String liveName, long newLiveUserId)
    {
        if (g_anonymousAudienceInfoDialog != null)
            g_anonymousAudienceInfoDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ISJUMP, isJump);
        bundle.putInt(FROM, FROM_LIVE);
        bundle.putLong("userId", userId);
        bundle.putLong("newLiveUserID", newLiveUserId);
        bundle.putBoolean("isPlayback", false);
        bundle.putLong("liveIdPlayback", 0L);
        bundle.putBoolean("isFromTopGift", false);
        bundle.putLong("liveId", liveId);
        bundle.putString("liveName", liveName);
        g_anonymousAudienceInfoDialog = new AnonymousAudienceInfoDialog();
        g_anonymousAudienceInfoDialog.setArguments(bundle);
        // All overloads use the same tag, and the previous instance has already been asked to
        // dismiss.
        g_anonymousAudienceInfoDialog.show(fragmentManager, "anonymousAudienceInfoDialog");
        return g_anonymousAudienceInfoDialog;
    }

    /**
     * Room source: writes FROM_KROOM plus the "roomId" and "roomName" values used for the name
     * line and for enterOtherRoom.
     */
    public static AnonymousAudienceInfoDialog newInstance(FragmentManager fragmentManager, boolean isJump, long userId, long liveUserId, long liveId, long roomId, String roomName, String fromModule)
    {
        if (g_anonymousAudienceInfoDialog != null)
            g_anonymousAudienceInfoDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ISJUMP, isJump);
        bundle.putInt(FROM, FROM_KROOM);
        bundle.putLong("userId", userId);
        bundle.putLong("liveUserId", liveUserId);
        bundle.putLong("liveId", liveId);
        bundle.putLong("roomId", roomId);
        bundle.putString("roomName", roomName);
        bundle.putString("fromModule", fromModule);
        g_anonymousAudienceInfoDialog = new AnonymousAudienceInfoDialog();
        g_anonymousAudienceInfoDialog.setArguments(bundle);
        g_anonymousAudienceInfoDialog.show(fragmentManager, "anonymousAudienceInfoDialog");
        return g_anonymousAudienceInfoDialog;
    }

    /**
     * Guard source: only the jump flag, FROM_Guard and the user id go into the Bundle.
     */
    public static AnonymousAudienceInfoDialog newInstance(FragmentManager fragmentManager, boolean isJump, long userId)
    {
        if (g_anonymousAudienceInfoDialog != null)
            g_anonymousAudienceInfoDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ISJUMP, isJump);
        bundle.putInt(FROM, FROM_Guard);
        bundle.putLong("userId", userId);
        g_anonymousAudienceInfoDialog = new AnonymousAudienceInfoDialog();
        g_anonymousAudienceInfoDialog.setArguments(bundle);
        g_anonymousAudienceInfoDialog.show(fragmentManager, "anonymousAudienceInfoDialog");
        return g_anonymousAudienceInfoDialog;
    }

    /**
     * Default source: no enter row, an empty name line and the layout's default hint.
     */
    public static AnonymousAudienceInfoDialog newInstance(FragmentManager fragmentManager)
    {
        if (g_anonymousAudienceInfoDialog != null)
            g_anonymousAudienceInfoDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ISJUMP, false);
        bundle.putInt(FROM, FROM_DEFAULT);
        g_anonymousAudienceInfoDialog = new AnonymousAudienceInfoDialog();
        g_anonymousAudienceInfoDialog.setArguments(bundle);
        g_anonymousAudienceInfoDialog.show(fragmentManager, "anonymousAudienceInfoDialog");
        return g_anonymousAudienceInfoDialog;
    }

    private void setDialogWindowStyle()
    {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getTheme()
    {
        return R.style.dialog_kroom_bottom_sheet;
    }

    /**
     * The name line gets its listener even when the enter row is hidden. Null checks let layouts
     * that lack a button still bind the rest.
     */
    private void initOnClick(View view)
    {
        if (m_llLiveName != null)
            m_llLiveName.setOnClickListener(this);
        View tvCancel = view.findViewById(R.id.tv_anonymous_cancel);
        if (tvCancel != null)
            tvCancel.setOnClickListener(this);
        View tvSure = view.findViewById(R.id.tv_anonymous_gift);
        if (tvSure != null)
            tvSure.setOnClickListener(this);
    }

    @Override
    public void dismiss()
    {
        // Every dismiss goes through dismissAllowingStateLoss, so closing after the activity saved
        // its state does not throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cleared only when it still points here, so a later newInstance does not dismiss an
        // instance that is already destroyed.
        if (g_anonymousAudienceInfoDialog == this)
            g_anonymousAudienceInfoDialog = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        // The dialog closes after a name tap even when enterOtherLive or enterOtherRoom returns
        // early. The room case only opens a confirm dialog, and that dialog outlives this one.
        if (id == R.id.k_tv_userinfo_roomname)
        {
            if (m_iFrom == FROM_LIVE)
                enterOtherLive(m_liveId, m_liveName);
            else if (m_iFrom == FROM_KROOM)
                enterOtherRoom(m_lRoomId, m_RoomName);
            dismiss();
        }
        else if (id == R.id.tv_anonymous_cancel)
        {
            dismiss();
        }
        else if (id == R.id.tv_anonymous_gift)
        {
            // The gift dialog is shown before dismiss, while this fragment still has its activity
            // for getSupportFragmentManager().
            go2Privacy();
            dismiss();
        }
    }

    private ShowMaster getShowMaster()
    {
        // Looked up from the service factory on each call, so the helpers below repeat the lookup
        // every time they call it.
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
    }

    private void enterOtherLive(final long liveId, String liveName)
    {
        // Does nothing when there is no ShowMaster, when the tapped live is the current one
        // (current 100, tapped 100), when getAnchorType() is true, or when the logged-in user is
        // on mic.
        if (getShowMaster() == null || getShowMaster().getLiveId() == liveId || getShowMaster().getAnchorType() || getShowMaster().getLiveMicManager().isUserOnMic(getShowMaster().getLoginUserID()))
            return;

        BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) getActivity();
        // The cast assumes the host activity is a BaseFragmentActivity.
        ActivityClassFilter.enterLiveRoom(baseFragmentActivity, liveId, 15, getShowMaster().getIShowView().getShowContext());
    }

    private void enterOtherRoom(final long roomId, String roomName)
    {
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();

        // Skips when the room service or its room info is missing, when the fragment is detached,
        // or when the tapped room is the current one.
        if (getkShowMaster() == null || getkShowMaster().getKRoomInfo() == null || null == activity || getkShowMaster().getKRoomInfo().getRoomID() == roomId)
            return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // An existing confirm dialog is looked up by tag and reused, so repeated taps do not stack
        // copies.
        ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) fragmentManager.findFragmentByTag("enterOtherDialog");
        if (confirmDialogFragment == null)
        {
            String strTalk = ResourceUtil.getString(R.string.k_userinfo_enterotherroom);
            String strMessage = StringFormatUtil.format(strTalk, roomName);
            confirmDialogFragment = ConfirmDialogFragment.newInstance(ResourceUtil.getString(R.string.hint),
                strMessage, 3, 2).setMessageGravity(Gravity.CENTER);
            confirmDialogFragment.setConfirmText(ResourceUtil.getString(R.string.start_ad_enter));
            confirmDialogFragment.setListener(new ConfirmDialogFragment.ConfirmDialogListener()
            {
                @Override
                public void onCancel(ConfirmDialogFragment dialogFragment)
                {
                    dialogFragment.dismissAllowingStateLoss();
                }

                @Override
                public void onConfirm(ConfirmDialogFragment dialogFragment)
                {
                    // Network is checked at confirm time, not when the prompt opens. Without it, a
                    // toast appears and the prompt stays open.
                    if (!isNetWorkAvalible())
                    {
                        ToastUtil.showToast(R.string.no_net_work);
                        return;
                    }
                    // The view is prepared before the service switches rooms; the prompt closes
                    // only after both calls.
                    getkShowMaster().getIShowView().prepareEnterOtherRoom();
                    getkShowMaster().enterOtherRoom(roomId, Const.LiveCloseType.BARRAGE_EXIT);
                    dialogFragment.dismissAllowingStateLoss();
                }
            });
        }
        // A reused instance that is already added is not shown a second time.
        if (!confirmDialogFragment.isAdded())
            confirmDialogFragment.show(fragmentManager, "enterOtherDialog");
    }

    private KShowMaster getkShowMaster()
    {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    private boolean isNetWorkAvalible()
    {
        return getStatusMaster().isNetAvailable();
    }

    private Status getStatusMaster()
    {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    protected void go2Privacy()
    {
        log.info("go2Privacy");
        LoginManager serviceProvider = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // Sends the user to login only when the LoginManager exists and reports no login. If the
        // service is missing, the code falls through and opens the gift dialog.
        if (null != serviceProvider && !serviceProvider.hasAnyUserLogin())
        {
            ActivityUtil.gotoLogin(VVApplication.getApplicationLike().getCurrentActivity());
            return;
        }
        // m_iFrom tells the factory which source this card came from.
        PrivateGiftDialogFactory.create(m_iFrom).show(getActivity().getSupportFragmentManager(), "gotoAddPrivateGift");
    }
}
