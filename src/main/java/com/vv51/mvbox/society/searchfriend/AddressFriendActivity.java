/*
 * Reads the device's phone contacts, sends them through a request URL built by FriendPresenter,
 * and lists the contacts parsed from the reply. onCreate reads the "type" extra, builds the
 * presenter with the logged-in account id and, for Type.PHONE, the serialized contacts, then sets
 * up a pull-to-refresh list backed by ContactsAdapter over the contacts field. On each onResume,
 * initData sends the request at most once. responseCallback parses the reply and posts it to
 * handler, which appends the items, refreshes the adapter and shows or hides the loading bar on
 * the main thread. The hasLoaded flag, shared by initData and the callback, keeps a resume from
 * repeating a request.
 */
package com.vv51.mvbox.society.searchfriend;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.ContactsAdapter;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.ContactItem;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatIds;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.JsonFieldExtractor;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import friendsearch.FriendPresenter;

public class AddressFriendActivity extends BaseFragmentActivity{
    private Logger log = Logger.create(AddressFriendActivity.class);
    private Conf conf;//检查地址簿中哪些号码是vv用户的api
    private int type;//检查地址簿中哪些号码是vv用户的type
    private FriendPresenter friendPresenter;//检查地址簿中哪些号码是vv用户的urlGenerage
    private Stat stat;
    private PullToRefreshForListView refreshList;
    private ListView listView;
    /**
     * Shared with the adapter created in initView; it is only ever appended to in
     * HANDLE_REFRESH_DATA and is never cleared here.
     */
    private List<ContactItem> contacts = new ArrayList<>();
    private ContactsAdapter adapter;
    /**
     * Container passed to showLoading when the loading bar is shown or hidden.
     */
    private ViewGroup contentView;
    /**
     * Blocks onResume from asking again once a request has been sent. It is cleared only for a
     * failure other than eLoginInvalid, so that the next resume retries.
     */
    private boolean hasLoaded = false;//是否请求过检查地址簿中哪些号码是vv用户的接口

    private HttpResponseListener responseCallback = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
            // Set on any response, so a reply counts as a finished load unless the failure branch
            // below clears it again.
            hasLoaded = true;
            if (HttpResponseChecker.isSuccess(AddressFriendActivity.this,result, url, json)) {
                log.info("check3PartFriendOnVV success");
                // Parsed with the same type that was given to friendPresenter, so the items match
                // the kind of contacts that were sent.
                List<ContactItem> addressContacts = JsonFieldExtractor.parseFriends(json,type);
                // The parsed list goes to handler rather than to the adapter here, so contacts and
                // the list view are changed only in handleMessage.
                Message message = handler.obtainMessage();
                message.obj = addressContacts;
                message.what = Handles.HANDLE_REFRESH_DATA;
                log.info("check3PartFriendOnVV onReponse sendMessage REFRESH_DATA");
                handler.sendMessage(message);
            } else if (result != HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                log.warn("check3PartFriendOnVV loginInvalid");
                hasLoaded = false;
            }
            // Sent for success and failure alike, so the loading bar shown from initView is hidden
            // whatever the outcome.
            handler.sendEmptyMessage(Handles.HANDLE_HIDE_LOADING);
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that runs this field initializer,
     * the main thread that builds the activity, so every case below runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Handles.HANDLE_REFRESH_DATA:
                    log.info("handle refresh_data");
                    // A null parse result leaves the list and adapter untouched.
                    if (msg.obj != null) {
                        // Items are appended without any duplicate check.
                        contacts.addAll((Collection<ContactItem>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case Handles.HANDLE_GETFRIEND_ON_VV://检查地址簿中哪些号码是vv用户的api
                    log.info("handle getFriend_on_vv");
                    // Sends the request again directly; unlike initData, this path neither checks
                    // nor sets hasLoaded.
                    checkFriendsOnVv();
                    break;
                case Handles.HANDLE_SHOW_LOADING:
                    log.info("handle show loading bar");
                    showLoading(true,contentView);
                    break;
                case Handles.HANDLE_HIDE_LOADING:
                    log.info("handle hide loading bar");
                    showLoading(false,contentView);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 请求选取地址簿中哪些好友是vv用户
     */
    private void checkFriendsOnVv() {
        HttpRequest request = new HttpRequest(true, true, this);
        log.infoFormat("check3PartFriendOnVV url = %s ", friendPresenter.getUrl());
        // getUrl() depends on the account id, type and open users set in initParams, so this must
        // not run before initParams.
        request.sendRequest(friendPresenter.getUrl(), responseCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt; finishing inside onCreate skips
        // onStart and onResume, so initData never runs on fields that were not set.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        hasLoaded = false;
        setContentView(R.layout.activity_search_friend);
        stat = getServiceProvider(Stat.class);
        // Order matters: initParams reads the type that initIntent sets, and initView creates the
        // adapter that initData later uses in onResume.
        initIntent();
        initParams();
        initView();
    }

    private void initIntent() {
        log.info("initIntent");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, type stays 0, which is not Type.PHONE, so no contacts are read and
            // initData sends nothing.
            type = bundle.getInt("type");
        }
        log.infoFormat("initIntent type = %d ", type);
    }

    private void initParams() {
        log.info("initParams");
        conf = getServiceProvider(Conf.class);
        LoginManager loginService = getServiceProvider(LoginManager.class);
        String accountID = loginService.getStringLoginAccountID();
        friendPresenter = new FriendPresenter(conf);
        friendPresenter.setAccountId(accountID);
        friendPresenter.setType(type);
        // Contacts are read synchronously here, inside onCreate, and only for Type.PHONE.
        if (type == Type.PHONE) {
            String phoneType = JsonFieldExtractor.toOpenUsersJson(readPhoneContacts());
            log.infoFormat("Type.PHONE parseJson openUsers = %s ",phoneType);
            friendPresenter.setOpenUsers(phoneType);
        }
    }

    private void initView() {
        setBackButtonEnable(true);
        findViewById(R.id.header_view).setVisibility(View.VISIBLE);//显示头部
        findViewById(R.id.search_view).setVisibility(View.GONE);//隐藏搜索条
        contentView = (ViewGroup) findViewById(R.id.rl_search_friend_content);
        refreshList = (PullToRefreshForListView) findViewById(R.id.ptrf_search_friend_list);
        refreshList.setCanNotFootRefresh(true);//去掉footer刷新
        refreshList.setCanNotHeaderRefresh(true);//去掉header刷新
        listView = refreshList.getRefreshableView();
        adapter = new ContactsAdapter(this,contacts);
        listView.setAdapter(adapter);
        // Queued through handler, so the bar appears once onCreate has returned and the looper
        // handles the message.
        handler.sendEmptyMessage(Handles.HANDLE_SHOW_LOADING);
        DrawableUtils.applyBackground(this, findViewById(R.id.ll_search_edit_bg),R.drawable.search_background);//设置搜索背景
        DrawableUtils.applyBackground(this, findViewById(R.id.iv_search_clear_edit),R.drawable.search_clear_new);//设置搜索背景
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; hasLoaded decides whether anything is sent.
        initData();
    }

    private void initData() {
        log.info("initData");
        if (hasLoaded) {
            return;
        }
        if (type == Type.PHONE) {
            log.info("initData Type.PHONE");
            adapter.setMode(0);
            // Set before the request goes out, so a resume while the reply is still pending does
            // not send a second one.
            hasLoaded = true;
            checkFriendsOnVv();//请求选取地址簿中哪些好友是vv用户
            setActivityTitle(R.string.address_list_friends);
            stat.incStat(StatIds.pageId(), StatIds.EventId.CATEGORY, StatIds.EventId.ACTION);
        }
    }

    /**
     * 获取电话本联系人
     */
    private List<ContactItem> readPhoneContacts(){
        log.info("getContacts");
        List<ContactItem> contacts = new ArrayList<>();
        Cursor cursor = null;
        try {
            // 获得通讯录信息    URI是ContentProvider用来确定查询的数据的路径
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, null, null, null);
            // A null cursor gives an empty list, which initParams still serializes and passes on.
            if(cursor == null){
                return contacts;
            }
            while (cursor.moveToNext()) {
                ContactItem contact = new ContactItem();
                contact.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                contact.setPhone(phoneNumber);
                contact.setType(3);
                contacts.add(contact);
            }
            // Closed here on the normal path; the finally block closes only a cursor that is still
            // open, which covers the exception path.
            cursor.close();
        } catch (Exception e) {
            log.error(e,"getContacts");
        }finally{
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return contacts;
    }

    @Override
    public String pageName() {
        return "socialfriend";
    }

    /**
     * Message codes handled by handler; each value must stay distinct from the others.
     */
    private static class Handles {
        public final static int HANDLE_REFRESH_DATA = 0;
        public final static int HANDLE_GETFRIEND_ON_VV = 2;//请求选取地址簿中哪些好友是vv用户
        public final static int HANDLE_SHOW_LOADING = 3;
        public final static int HANDLE_HIDE_LOADING = 4;
    }

    private static class Type {
        public final static int PHONE = 3;
    }
}
