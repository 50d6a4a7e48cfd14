/*
 * Form view for a new room's title, cover and location that reports each edit to a
 * RoomInfoView.RoomInfoChangeListener as a full snapshot. It inflates new_view_room_info, caps the
 * title at 30 characters, and creates an AlbumCompileView presenter with itself as the
 * AvIdProvider. Cover and location clicks are routed to that presenter. The title watcher,
 * onCoverFileChosen and toggleLocationUse all send the same six values: custom-cover flag, title,
 * cover path, location flag, name and detail. Those fields are the state the listener sees, and
 * the host context must be a BaseFragmentActivity.
 */
package com.vv51.mvbox.chatroom.create;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obleria.base.model.UserInfo;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import headicon.HeadIconPresenter;
import com.vv51.mvbox.util.KeyboardUtil;

import java.io.File;

public class NewRoomInfoView extends FrameLayout
        implements View.OnClickListener,
        AvIdProvider {

    private ImageContentView coverView;
    private ImageView locationIcon;
    private TextView locationText;
    private ExpressionEditText titleEdit;

    /**
     * Becomes true once a cover file is taken through onCoverFileChosen or setHeadIcon, and
     * nothing here sets it back. fillRoomInfo changes coverPath without touching it.
     */
    private boolean hasCustomCover = false;
    private BaseFragmentActivity activity;
    private String locationName = "";
    private String locationDetail = "";
    private boolean useLocation = true;
    /**
     * Holds either the URL passed to fillRoomInfo or a local file path after a pick. The listener
     * receives whichever was set last.
     */
    private String coverPath;

    private AlbumCompileContract presenter;

    private UserInfo userInfo;
    private boolean hasPermission;
    private RoomInfoView.RoomInfoChangeListener changeListener;
    /**
     * The title last seen by the watcher. afterTextChanged compares against it, so setText with
     * the same text does not notify again.
     */
    private String lastTitle = "";
    private ImageView bgLayout;

    private String locationLabel = ResourceUtil.getString(R.string.k_create_room_open_gps);

    public NewRoomInfoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewRoomInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewRoomInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void clearTitleFocus() {
        if(titleEdit != null) {
            titleEdit.clearFocus();
            KeyboardUtil.hideSoftInput(titleEdit.getContext(), titleEdit);
        }
    }

    private void initView(Context context) {
        presenter = new AlbumCompileView(context, this);

        // Throws ClassCastException unless the view is built with a BaseFragmentActivity context.
        activity = (BaseFragmentActivity) context;
        LayoutInflater.from(context).inflate(R.layout.new_view_room_info, this);

        coverView = (ImageContentView) findViewById(R.id.create_room_cover_sd);
        locationIcon = (ImageView) findViewById(R.id.create_room_location_icon_iv);
        locationText = (TextView) findViewById(R.id.create_room_location_tv);
        titleEdit = (ExpressionEditText) findViewById(R.id.create_room_title_et);
        // The limit of 30 matches the cut in fillRoomInfo, so typed titles and titles set in code
        // share one maximum.
        titleEdit.setCheckInputLength(30);
        titleEdit.setLimitToast(ResourceUtil.getString(R.string.create_chat_room_number_exceeded));
        bgLayout = (ImageView) findViewById(R.id.create_room_background_layout);
        // Listeners are bound only after every findViewById, so each one is attached to an already
        // resolved view.
        bindListeners();

        bindKeyListener();
    }

    private void bindKeyListener() {
        titleEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter drops focus and hides the keyboard instead of inserting a line break.
                // Returning true consumes both the key-down and key-up events.
                if(keyCode == KeyEvent.KEYCODE_ENTER) {
                    clearTitleFocus();
                    return true;
                }
                return false;
            }
        });
    }

    private void bindListeners() {
        coverView.setOnClickListener(this);
        locationIcon.setOnClickListener(this);
        locationText.setOnClickListener(this);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = titleEdit.getText().toString();
                // Clears the box only when the whole title is a single space, so a space typed
                // into an empty box never stays. A space typed after other text is kept.
                if (" ".equals(s.toString()) && " ".equals(text)) {//屏蔽第一个字符输入空格
                    titleEdit.setText("");
                    titleEdit.setSelection(0);
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (!s.toString().equals(lastTitle)) {
                        lastTitle = s.toString();
                        if (changeListener != null) {
                            // A title of only a space is stored in lastTitle but is never reported
                            // to the listener.
                            if (" ".equals(s.toString())) return;
                            changeListener.onRoomInfoChanged(
                                    hasCustomCover,
                                    lastTitle,
                                    coverPath,
                                    useLocation,
                                    locationName,
                                    locationDetail);
                        }
                    }

                } else {
                    // Reports an empty title only if a non-empty one had been recorded before.
                    if (!TextUtils.isEmpty(lastTitle)) {
                        lastTitle = "";
                        if (changeListener != null) {
                            changeListener.onRoomInfoChanged(
                                    hasCustomCover,
                                    lastTitle,
                                    coverPath,
                                    useLocation,
                                    locationName,
                                    locationDetail);
                        }
                    }
                }
            }
        });
    }

    public void fillRoomInfo(String title, String coverUrl) {
        this.coverPath = coverUrl;

        // With location off, the label shows the open-GPS prompt instead of the name.
        locationText.setText(useLocation ? locationName : ResourceUtil.getString(R.string.k_create_room_open_gps));

        if (!StringUtils.isEmpty(title)) {
            // A 35-character title keeps characters 0 to 29. Because lastTitle is set before
            // setText, the watcher sees no change and the listener is not called.
            if (title.length() > 30) {
                title = title.substring(0, 30); // 频道 标题长度 最大30
            }
            lastTitle = title;
            titleEdit.setText(title);
        }else{
            // If lastTitle still held text, this makes the watcher report an empty title to the
            // listener.
            titleEdit.setText("");
        }
        coverView.setImageUri(coverUrl);
    }

    public void bindRoomInfo(boolean owner, String title, String coverUrl, UserInfo userInfo, boolean hasPermission) {
        this.userInfo = userInfo;
        this.hasPermission = hasPermission;
        fillRoomInfo(title, coverUrl);
    }

    @Override
    public void setPresenter(AlbumCompileContract presenter) {
    }

    /**
     * presenter is created in initView, which every constructor runs, so it exists by the time
     * this is called.
     */
    public void setCallback(RoomInfoView.RoomInfoCallback callback) {
        presenter.setRoomInfoCallback(callback);
    }

    /**
     * 切换是否使用定位
     *
     * @param notifyListener 是否通知监听者
     */
    @Override
    public void toggleLocationUse(boolean notifyListener) {
        // Flips the flag rather than setting it, so two calls restore the earlier state. With
        // location on, the label shows locationName, which stays empty until setLocationInfo
        // provides one.
        useLocation = !useLocation;
        if (useLocation) {
            locationLabel = locationName;
        } else {
            locationLabel = ResourceUtil.getString(R.string.k_create_room_open_gps);
        }
        locationText.setText(locationLabel);
        // Passing false lets the caller change the label without sending a snapshot.
        if (notifyListener && changeListener != null) {
            changeListener.onRoomInfoChanged(
                    hasCustomCover,
                    lastTitle,
                    coverPath,
                    useLocation,
                    locationName,
                    locationDetail);
        }
    }

    /**
     * 头像功能调用
     */
    public HeadIconPresenter getHeadIconPresenter() {
        return presenter.getHeadIconPresenter();
    }

    /**
     * 去除房间名称首尾的空格，只保留名称中的第一个空格，其余空格去除
     *
     * @return 过滤后的房间名称
     */
    public String getRoomNameFilter() {
        String str = titleEdit.getText().toString().trim();
        StringBuilder sb = new StringBuilder();
        boolean lastSpace = false;
        // Example: "  a   b  c " trims to "a   b  c" and comes out as "a bc". lastSpace is never
        // reset, so only the first run of spaces keeps one space and every later space is dropped.
        for (int i = 0; i < str.length(); i++) {
            // 只保留一个空格
            if (str.charAt(i) == ' ' && !lastSpace) {
                sb.append(" ");
                lastSpace = true;
            } else if (str.charAt(i) != ' ') {
                sb.append(str.substring(i, i + 1));
            }
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cover and the two location views are registered with this listener. bgLayout
        // gets its own through setBgCoverListener.
        if (id == R.id.create_room_cover_sd) {
            presenter.selectCover();
        } else if (id == R.id.create_room_location_tv || id == R.id.create_room_location_icon_iv) {
            presenter.switchLocation();
        }

    }

    /**
     * 相册和拍照结果
     */
    @Override
    public void onCoverFileChosen(File file) {
        // A null or missing file leaves coverPath and the flag unchanged and sends nothing. On
        // success the listener gets true for the custom-cover flag, matching the field just set.
        if (file != null && file.exists()) {
            coverPath = file.toString();
            coverView.setImageForFile(file);
            hasCustomCover = true;
            if (changeListener != null) {
                changeListener.onRoomInfoChanged(
                        true,
                        lastTitle,
                        coverPath,
                        useLocation,
                        locationName,
                        locationDetail);
            }
        }
    }

    /**
     * 设置背景
     */
    public void setBgCoverListener(OnClickListener listener) {
        // A null listener leaves any earlier listener on bgLayout in place rather than clearing
        // it.
        if (listener != null) {
            bgLayout.setOnClickListener(listener);
        }
    }

    /**
     * 封面功能调用,复用之前调用的方法
     */
    public void setHeadIcon(File file) {
        // Same state change as onCoverFileChosen but with no listener call. The listener's
        // snapshot only catches up on the next reported edit.
        if (file != null && file.exists()) {
            coverPath = file.toString();
            coverView.setImageForFile(file);
            hasCustomCover = true;
        }
    }

    /**
     * 填充默认值
     */
    public void setLocationInfo(String locationName, String locationDetail, boolean defaultUseLocation) {
        // Replaces the name, detail and flag and updates the label, but does not notify the
        // listener.
        useLocation = defaultUseLocation;
        this.locationName = locationName;
        this.locationDetail = locationDetail;
        if (useLocation) {
            locationText.setText(locationName);
        } else {
            locationText.setText(ResourceUtil.getString(R.string.k_create_room_open_gps));
        }
    }

    /**
     * 设置是否需要上传封面
     */
    void setNeedUploadCover(boolean isNeed) {
        if (null != presenter) {
            presenter.setNeedUploadCover(isNeed);
        }
    }

    /**
     * Holds a single listener: a later call replaces the earlier one, and null stops every
     * notification.
     */
    public void setOnRoomInfoChangeListener(RoomInfoView.RoomInfoChangeListener changeListener) {
        this.changeListener = changeListener;
    }

}
