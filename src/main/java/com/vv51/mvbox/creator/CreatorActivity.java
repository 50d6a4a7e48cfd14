/*
 * Hosts the creator screen. It builds a CreatorManager at construction, calls its init in
 * initView, and adds a beauty-shape fragment into the record container in initData. On a fresh
 * onCreate it registers a publish-success listener when opened from "smartvideodetail" and fires
 * an event to close the picture-in-picture window. An instance recreated by the system finishes at
 * once, and no instance state is saved. Listeners added to the EventCenter are removed in
 * onDestroy.
 */
package com.vv51.mvbox.creator;

import contact.ContactTable;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.chatroom.create.BeautyShapeItem;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.society.chat.voicevideo.floatview.ICannotPickUpPhone;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import events.EventArgs;
import events.EventListener;
import manager.CreatorManager;

@StatusBarStyle(type = StatusBarType.PIC)
public class CreatorActivity extends BaseCreatorActivity implements ContactTable, ICannotPickUpPhone, EventListener {

    private FrameLayout frameRootView;
    private @VVServiceProvider
    EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);

    /**
     * Created in the constructor with this activity, so it exists before any lifecycle callback;
     * init() is called on it later, in initView.
     */
    private final CreatorManager creatorManager;

    /**
     * Set only when the screen was opened from "smartvideodetail"; it stays null otherwise, which
     * onDestroy checks.
     */
    private EventListener publishRecordListener;

    public CreatorActivity() {
        creatorManager = CreatorManager.create(this);
    }

    private void handleFromIntent(){
        Intent intent = getIntent();
        String fromPage = intent.getStringExtra("FromPage");
        if(!StringUtils.isEmpty(fromPage) && "smartvideodetail".equals(fromPage)){
            // The listener is kept in a field so the same instance can be removed in onDestroy.
            publishRecordListener = (id,e)-> onPublishRecordSuccess(id,e);
            eventCenter.addListener(EventId.ePublishRecordSuccess, publishRecordListener);
        }
    }

    private void closePipWindow(){
        eventCenter.fireEvent(EventId.eClosePipWindow,null);
    }

    private void onPublishRecordSuccess(EventId eventId, EventArgs eventArgs){
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity in the task and finishes
        // those above it, including this screen, instead of stacking a new one; key_just_return is
        // passed along for the main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("key_just_return", true);
        startActivity(intent);
    }

    public CreatorManager getCreatorManager() {
        return creatorManager;
    }

    /**
     * True for both shooting modes only; ONLY_VIDEO and the other types give false.
     */
    public boolean isShootMode() {
        return creatorManager.getCreatorType() == CreatorType.SHOOT_PHOTO || creatorManager.getCreatorType() == CreatorType.SHOOT_VIDEO;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_creator;
    }

    @Override
    public String pageName() {
        return "none";
    }

    @Override
    public BaseFragmentActivity getBaseActivity() {
        return this;
    }

    @Override
    public boolean isPickUpBlocked(Type type) {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation is applied right after finish, pairing with the open animation
        // chosen in onCreate.
        overridePendingTransition(0, R.anim.activity_crop_close_anim);
    }

    @Override
    public void initData() {
        // Registers this activity for login events; onEvent does nothing with them, and onDestroy
        // removes the registration.
        eventCenter.addListener(EventId.eLoginOk, this);
        BaseFragment beautyShapeFragment = BeautyShapeItem.newInstance(true,null,true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_svideo_record_container, beautyShapeFragment)
                .commit();
    }

    @Override
    public void initView() {
        creatorManager.init();
        frameRootView = findViewById(R.id.fr_root_view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.activity_crop_open_anim, R.anim.activity_crop_no_anim);
        super.onCreate(savedInstanceState);
        // 界面被系统重建时直接关闭
        if(savedInstanceState != null) {
            // Returning here skips the listener registration and the picture-in-picture close
            // below.
            finish();
            return;
        }
        // 获取页面来源
        handleFromIntent();
        closePipWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The publish listener is removed separately because it is a different object from this
        // activity.
        if(eventCenter != null){
            eventCenter.removeListener(this);
            if(publishRecordListener != null){
                eventCenter.removeListener(publishRecordListener);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Does not call super, so the default view and fragment state is not written to outState.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存界面状态
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    void updateState() {
        // Both pause and resume clear the keep-screen-on flag through this hook.
        clearKeepScreenOn();
    }

    @Override
    public void onEvent(EventId eventId, EventArgs eventArgs) {

    }
}
