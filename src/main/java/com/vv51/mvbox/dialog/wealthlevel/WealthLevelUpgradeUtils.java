/*
 * Full-screen dialog fragment that shows a wealth level upgrade notice built from a parcelable
 * parameter passed in its arguments. When the view is created it reads the parameter, binds views
 * and click handlers, and picks the action button background by the parameter's type. It then
 * creates a presenter that sends a confirmation request, and fills the title and message text. The
 * action button opens an achievement web page for type 3 only, and either button dismisses the
 * dialog.
 */
package com.vv51.mvbox.dialog.wealthlevel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.dialog.BaseMatchFullDialogFragment;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.ImageUtil;
import com.vv51.mvbox.util.ToastUtil;

import logging.Logger;

public class WealthLevelUpgradeUtils extends BaseMatchFullDialogFragment implements View.OnClickListener {
    public static final String TAG = "WealthLevelUpgradeDlg";
    public static final String PARAM_DATA = "Param_Data";
    private Logger log = Logger.getLogger(this.getClass().getName());

    private TextView mtvWealthLevelTitle;
    private TextView mtvWealthLevelSurpassMsg;
    private Button mbtWealthLevelOp;
    private Button mbtWealthLevelClose;

    private WealthLevelContract.Presenter mPresenter;
    private WealthLevelParam mParamData;

    /**
     * Returns null when no parameter is given, so callers must check before showing; otherwise the
     * parameter travels in the fragment arguments and is restored from there after recreation.
     */
    public static WealthLevelUpgradeUtils newInstance(WealthLevelParam wealthLevelParam){
        if (wealthLevelParam == null)
        {
            return null;
        }
        Bundle extras = new Bundle();
        extras.putParcelable(PARAM_DATA, wealthLevelParam);
        WealthLevelUpgradeUtils wealthlevelDlg = new WealthLevelUpgradeUtils();
        wealthlevelDlg.setArguments(extras);
        return wealthlevelDlg;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_kroom_bottom_sheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog must exist here because onCreateView reads it through getDialog to change its
        // window.
        return createMatchFullDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature can only be requested before the dialog's content is set, which is why
        // this runs before the view is returned.
        setDialogWindowStyle();
        View view = inflater.inflate(R.layout.dialog_wealthlevel_upgrade, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the parameter must be read first because the later steps use it, and
        // views must be bound before listeners, backgrounds or text are applied to them.
        initParamData();
        initVeiw(view);
        setUp();
        initOpBtnDrawable();
        // The confirmation request is sent as soon as the view is shown, not when a button is
        // pressed.
        initPresenter();
        initTextView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTextView(){
        // Text is set only when both level and message are non-empty; if either is missing, both
        // views keep whatever the layout defines.
        if (!StringUtils.isEmpty(mParamData.getMoneyLevel()) && !StringUtils.isEmpty(mParamData.getSurpassMsg()))
        {
            mtvWealthLevelTitle.setText(mParamData.getMoneyLevel());
            mtvWealthLevelSurpassMsg.setText(mParamData.getSurpassMsg());
        }
    }
    private void initPresenter()
    {
        mPresenter = new WealthLevelPresenter();
        mPresenter.confirmReq();
    }

    private void initOpBtnDrawable()
    {
        // Types 1 and 2 share one button style and type 3 uses another; any other type keeps the
        // layout's own background.
        int type = mParamData.getType();
        if (type == 1 || type == 2)
        {
            mbtWealthLevelOp.setBackground(ImageUtil.getDrawable(getContext(), R.drawable.wealthlevel_btn_ok_selector));
        }
        else if (type == 3)
        {
            mbtWealthLevelOp.setBackground(ImageUtil.getDrawable(getContext(), R.drawable.wealthlevel_btn_selector));
        }
    }

    private void initParamData()
    {
        // Arguments are set only by newInstance, so a fragment created another way gets no
        // arguments here.
        mParamData = getArguments().getParcelable(PARAM_DATA);
    }
    private void initVeiw(View view)
    {
        mtvWealthLevelTitle = (TextView)view.findViewById(R.id.tv_wealthlevel_title);
        mtvWealthLevelSurpassMsg = (TextView)view.findViewById(R.id.tv_wealthlevel_surpassmsg);
        mbtWealthLevelOp = (Button)view.findViewById(R.id.bt_wealthlevel_op);
        mbtWealthLevelClose = (Button)view.findViewById(R.id.bt_wealthlevel_close);
    }

    private void setDialogWindowStyle()
    {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void goToReceive() {
        // Only type 3 navigates; for other types the action button just dismisses the dialog
        // through onClick.
        if (mParamData.getType() == 3)
        {
            // Without a network a toast is shown and nothing opens, but onClick still dismisses
            // the dialog afterwards.
            if (!VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class).isNetAvailable())
            {
                ToastUtil.showToast(ResourceUtil.getString(R.string.ui_space_no_net));
                return;
            }
            Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            // The configured achievement URL is a format string completed with the logged-in
            // account id.
            String url = StringFormatUtil.format(conf.getMyAchievementUrl(), loginManager.getLoginAccountId());
            String title = ResourceUtil.getString(R.string.my_achievement);
            WebPageActivity.openWebPageWithFlag(getActivity(), url, title, true);
        }
    }

    private void setUp() {
        mbtWealthLevelOp.setOnClickListener(this);
        mbtWealthLevelClose.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog; the action button first tries to open the achievement
        // page.
        int id = v.getId();
        if (id == R.id.bt_wealthlevel_op)
        {
            goToReceive();
            this.dismiss();
        }
        else if (id == R.id.bt_wealthlevel_close)
        {
            this.dismiss();
        }
    }
}
