/*
 * Hosts a chat detail fragment for one other user, wires it to a SocietyChatDetailPresenter, and
 * closes itself when a chat background update event arrives. start packs the user info into a
 * nested bundle under "toUser", stored in the intent as "user", and initFragment passes that
 * bundle on as the fragment's arguments. The event listener is registered in onCreate and removed
 * in onDestroy, where the presenter is also destroyed.
 */
package com.vv51.mvbox.society.chat.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import chatdetail.ChatDetailPresenter;
import chatdetail.ChatDetailFragment;

import events.EventArgs;
import events.EventListener;

@com.vv51.mvbox.util.statusbar.StatusBarStyle(type = com.vv51.mvbox.util.statusbar.StatusBarType.PIC, isDark = true, paddingOffsetId = "ll_root_head_view_layout")
public class SocietyChatDetailActivity extends com.vv51.mvbox.BaseSkinActivity {

    private ChatDetailFragment detailFragment;
    private ChatDetailPresenter presenter;

    private EventCenter eventCenter;
    /**
     * Held in a field so the exact object registered in registerEvents can be passed to
     * removeListener in onDestroy.
     */
    private EventListener backgroundListener = this::onChatEvent;

    private static logging.Logger LOG = logging.Logger.getLogger("SocietyChatDetailActivity");

    @Override
    public String pageName() {
        return "societydetail";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 划重点，上层在被系统杀死后再进来直接结束activity
        if (savedInstanceState != null){
            // Nothing else runs for a restored instance, so presenter and eventCenter stay null
            // and onDestroy's null checks skip both.
            finish();
            return;
        }
        setContentView(R.layout.activity_society_chat_detail);
        initFragment();
        setBackButtonEnable(true);
        setActivityTitle(R.string.im_society_chat_detail);
        registerEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.destroy();
            presenter = null;
        }
        if (eventCenter != null) {
            eventCenter.removeListener(this.backgroundListener);
            eventCenter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initFragment(){
        detailFragment = new ChatDetailFragment();
        // This is the bundle start built, so the fragment finds the user under "toUser".
        detailFragment.setArguments(getIntent().getBundleExtra("user"));
        // The presenter gets the fragment and the fragment gets the presenter, linking both ways
        // before the fragment is committed.
        SocietyChatDetailPresenter detailPresenter = new SocietyChatDetailPresenter(detailFragment);
        presenter = detailPresenter;
        detailFragment.setPresenter(detailPresenter);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_fillview, detailFragment);
        transaction.commit();
    }

    private void onChatEvent(EventId id, EventArgs args){
        if (id == EventId.eUpdateChatBackground){
            // Any background change closes this screen; other event ids are ignored.
            finish();
        }
    }

    public static void start(Activity activity, SocialChatOtherUserInfo userInfo)
    {
        Intent intent = new Intent(activity, SocietyChatDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("toUser", userInfo);
        intent.putExtra("user",bundle);
        activity.startActivity(intent);
    }

    private void registerEvents()
    {
        this.eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eUpdateChatBackground, backgroundListener);
    }

}
