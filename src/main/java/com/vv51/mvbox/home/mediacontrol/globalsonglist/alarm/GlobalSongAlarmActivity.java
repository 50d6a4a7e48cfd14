/*
 * Screen for the playback sleep timer, with a list of time options, an "off" row with its own
 * check icon, and a close-when-complete switch. User choices go to the GlobalAlarmManager
 * singleton and are reported to EventTracker. The switch value is stored in the "global_player"
 * preferences. The manager calls back through alarmListener with the remaining time and when the
 * timer stops. The listener is registered in initData and cleared in onDestroy.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.ItemClickListener;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;

import logging.Logger;

import statistics.EventTracker;

import rx.android.schedulers.AndroidSchedulers;

@StatusBarStyle(isDark = true,type = StatusBarType.PIC,needOffsetId = "ll_root_head_view_layout")
public class GlobalSongAlarmActivity extends BaseFragmentActivity {

    private final Logger logger = Logger.create(getClass());
    private RelativeLayout closeButton;
    private RelativeLayout closeContainer;
    private ImageView selectIcon;
    private CustomSwitchView closeWhenCompleteSwitch;
    private RecyclerView timeList;
    private GlobalAlarmTimeAdapter adapter;
    private GlobalAlarmManager alarmManager;
    private SharedPrefs preferences;
    
    private final GlobalAlarmManager.AlarmListener alarmListener = new GlobalAlarmManager.AlarmListener() {
        @Override
        public void onRefresh(int remaining) {
            adapter.setRemainingMillis(remaining);
        }

        @Override
        public void onStop() {
            // When the timer stops, the "off" icon is shown and the list loses its check mark.
            selectIcon.setVisibility(View.VISIBLE);
            refreshSelection(null);
        }
    };

    private void readCloseWhenComplete(ItemClickListener<Boolean> itemClickListener) {
        // The value is read asynchronously and delivered on the main thread because the callback
        // updates views. A read error falls back to false.
        preferences.getBoolean("key_close_when_complete", false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Boolean>(){
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        itemClickListener.onItemClick(false);
                    }

                    @Override
                    public void call(Boolean aBoolean) {
                        itemClickListener.onItemClick(aBoolean);
                    }
                });
    }

    private void setupTimeList() {
        adapter = new GlobalAlarmTimeAdapter(this);
        timeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        timeList.setAdapter(adapter);
        DensityUtil2.apply(timeList);
        adapter.setSelectedOption(alarmManager.getSelectedOption());
        adapter.setOnSelectListener(type -> {
            onTimeOptionSelected(type);
        });
    }

    private void onCloseClick(View view){
        // Only acts while a timer is set. It clears the timer, marks "off", shows a toast and
        // reports the value 0.
        if(alarmManager.getSelectedOption() != null){
            alarmManager.setSelectedOption(null);
            selectIcon.setVisibility(View.VISIBLE);
            refreshSelection(null);
            ToastUtil2.show(R.string.global_alarm_setting_close_notice);
            trackSelection(null);
        }
    }

    private void onCloseWhenCompleteLoaded(Boolean aBoolean){
        boolean status = Boolean.TRUE.equals(aBoolean);
        closeWhenCompleteSwitch.changeSwitchStatus(status);
        alarmManager.setCloseWhenComplete(status);
        // The switch listener is attached only after the stored value is applied, so applying it
        // cannot run saveCloseWhenComplete. Taps before this point change the switch without
        // saving.
        bindSwitchListener();
    }

    private void toggleCloseWhenComplete(View view){
        closeWhenCompleteSwitch.setSwitchStatus(!closeWhenCompleteSwitch.getSwitchStatus());
    }

    private void onTimeOptionSelected(AlarmTimeOption option){
        // The custom option opens a time picker first. Every other option is applied directly.
        if (option == AlarmTimeOption.MINUTES_AUTO) {
            showTimePicker();
        } else {
            selectOption(option);
        }
    }

    private void saveCloseWhenComplete(boolean status){
        preferences.edit().putBoolean("key_close_when_complete", status).apply();
        alarmManager.setCloseWhenComplete(status);
        EventTracker.closeWhenComplete().setEnabled(status).report();
    }

    private void onTimeSelected(int hour, int minute){
        AlarmTimeOption option = AlarmTimeOption.MINUTES_AUTO;
        // The seconds are stored on the shared enum constant itself. Example: 1 hour 30 minutes
        // gives 1 × 3600 + 30 × 60 = 5400 seconds.
        option.setSeconds(hour * 3600 + minute * 60);
        selectOption(option);
    }

    public static void start(Context context){
        Intent starter = new Intent(context, GlobalSongAlarmActivity.class);
        context.startActivity(starter);
    }

    private void refreshSelection(AlarmTimeOption option) {
        adapter.setSelectedOption(option);
        adapter.notifyDataSetChanged();
    }

    private void selectOption(AlarmTimeOption option) {
        // Picking the option that is already set does nothing. The custom option is always
        // re-applied because its seconds may have changed.
        if (option != AlarmTimeOption.MINUTES_AUTO && option == alarmManager.getSelectedOption()) {
            return;
        }
        alarmManager.setSelectedOption(option);
        selectIcon.setVisibility(View.GONE);
        refreshSelection(option);
        trackSelection(option);
    }

    private void trackSelection(AlarmTimeOption option) {
        // The "off" state is reported as 0.
        EventTracker.alarmTime().setValue(option == null ? 0 : option.getReportValue()).report();
    }

    private void bindSwitchListener(){
        closeWhenCompleteSwitch.setOnSwitchChangeListener(status -> saveCloseWhenComplete(status));
    }

    private void showTimePicker(){
        SelectTimeFragment fragment = SelectTimeFragment.newInstance();
        fragment.setOnTimeSelectedListener((hour,minute)->{
            onTimeSelected(hour, minute);
        });
        fragment.show(getSupportFragmentManager(),"SelectTimeFragment");
        // Runs the show transaction at once, so the dialog fragment is added before this method
        // returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    private void stopTimerOnDestroy() {
        // Starts the manager's timer again when the manager reports that a restart is needed as
        // this screen goes away.
        if (alarmManager != null && alarmManager.needsRestartTimer()) {
            logger.i("start timer when destroy");
            alarmManager.startTimer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of rebuilding the screen from saved state.
        if(savedInstanceState != null){
            finish();
            return ;
        }

        setContentView(R.layout.activity_global_song_alarm);
        alarmManager = GlobalAlarmManager.getInstance();
        initView();
        initData();
        setBackButtonEnable(true);
    }

    private void initView(){
        setActivityTitle(R.string.i18n_Timing_settings);
        closeButton = findViewById(R.id.rl_global_alarm_close);
        selectIcon = findViewById(R.id.iv_global_alarm_select);
        timeList = findViewById(R.id.rv_global_alarm_time_list);
        closeWhenCompleteSwitch = findViewById(R.id.csv_global_alarm_close_when_complete);
        // Set to on until the stored value loads and replaces it.
        closeWhenCompleteSwitch.setSwitchStatus(true);
        closeContainer = findViewById(R.id.rl_global_alarm_close_container);
        setupTimeList();
    }

    private void initData(){
        preferences = VVSharedPreferencesManager.getMmkv("global_player");
        selectIcon.setVisibility(alarmManager.getSelectedOption() == null ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(v -> onCloseClick(v));
        readCloseWhenComplete(this::onCloseWhenCompleteLoaded);
        closeContainer.setOnClickListener(this::toggleCloseWhenComplete);
        // A timer that is already selected is started on entry, so countdown ticks can reach the
        // listener registered next.
        if(alarmManager.getSelectedOption() != null){
            alarmManager.startTimer();
        }
        alarmManager.setAlarmListener(alarmListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimerOnDestroy();
        // Clears the singleton's reference to this activity's listener, so the manager no longer
        // calls into the destroyed adapter and views.
        GlobalAlarmManager.getInstance().setAlarmListener(null);
    }

    @Override
    public String pageName() {
        return "timeingseting";
    }
}
