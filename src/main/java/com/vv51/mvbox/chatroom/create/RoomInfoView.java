/*
 * Room-info form for creating a room: a title box limited to 20 characters, a cover loaded with
 * FrescoImageLoader, and a location toggle. Title edits, a chosen cover and location toggles each
 * push a full six-value snapshot to one RoomInfoChangeListener. Cover and location clicks go to an
 * AlbumCompileView presenter built with this view as its AvIdProvider. It also declares the
 * RoomInfoChangeListener and RoomInfoCallback interfaces that NewRoomInfoView uses, and it expects
 * a BaseFragmentActivity context.
 */
package com.vv51.mvbox.chatroom.create;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import headicon.HeadIconPresenter;

import java.io.File;

public class RoomInfoView extends FrameLayout implements View.OnClickListener, AvIdProvider {

    private BaseSimpleDrawee coverView;
    private ImageView lockIcon;
    private ImageView locationIcon;
    private TextView locationText;
    private ExpressionEditText titleEdit;

    /**
     * Turns true after a cover file is taken through onCoverFileChosen or setHeadIcon, and no
     * method here clears it.
     */
    private boolean hasCustomCover = false;
    private BaseFragmentActivity activity;
    private String locationName = "";
    /**
     * Second location string sent to the listener next to locationName. Only setLocationInfo
     * changes it.
     */
    private String locationExtra = "";
    private boolean useLocation = true;
    private String coverPath;


    private AlbumCompileContract presenter;
    private long defaultRoomId = 1235;

    private UserInfo userInfo;
    private boolean isOwner;
    /**
     * Last title the watcher recorded. Equal text in afterTextChanged causes no notification.
     */
    private String lastTitle = "";
    private RoomInfoChangeListener changeListener;

    private String locationLabel = ResourceUtil.getString(R.string.k_create_room_open_gps);

    public RoomInfoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RoomInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoomInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        presenter = new AlbumCompileView(context, this);

        // The cast fails with ClassCastException for any context that is not a
        // BaseFragmentActivity.
        activity = (BaseFragmentActivity) context;
        LayoutInflater.from(context).inflate(R.layout.view_room_info, this);

        coverView = (BaseSimpleDrawee) findViewById(R.id.create_room_cover_sd);
        lockIcon = (ImageView) findViewById(R.id.create_room_cover_lock_iv);
        locationIcon = (ImageView) findViewById(R.id.create_room_location_icon_iv);
        locationText = (TextView) findViewById(R.id.create_room_location_tv);
        titleEdit = (ExpressionEditText) findViewById(R.id.create_room_title_et);
        // The limit here is 20, and this class has no method that sets title text in code.
        titleEdit.setCheckInputLength(20);
        bindListeners();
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

                // Only a title that is exactly one space is cleared. This keeps a space from
                // starting an empty title, while later spaces stay.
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
                            // A lone-space title updates lastTitle but is not sent to the
                            // listener.
                            if (" ".equals(s.toString())) return;
                            changeListener.onRoomInfoChanged(
                                    hasCustomCover,
                                    lastTitle,
                                    coverPath,
                                    useLocation,
                                    locationName,
                                    locationExtra);
                        }

                    }

                } else {
                    if (!TextUtils.isEmpty(lastTitle)) {
                        lastTitle = "";
                        if (changeListener != null) {
                            changeListener.onRoomInfoChanged(
                                    hasCustomCover,
                                    lastTitle,
                                    coverPath,
                                    useLocation,
                                    locationName,
                                    locationExtra);
                        }
                        // The hint is set only when userInfo is present. Owners see
                        // create_room_init; others see their nickname followed by
                        // create_k_room_init_name.
                        if (userInfo != null)
                            titleEdit.setHint(isOwner ? ResourceUtil.getString(R.string.create_room_init) : userInfo.getNickName() + ResourceUtil.getString(R.string.create_k_room_init_name));
                    }
                }


            }

        });

        titleEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ExpressionEditText editText = (ExpressionEditText) view;
                switch (view.getId()) {
                    case R.id.create_room_title_et:
                        // Losing focus sets the same hint as the empty-title branch. The switch on
                        // the id matches the only view this listener is set on.
                        if (!hasFocus && userInfo != null) {
                            titleEdit.setHint(isOwner ? ResourceUtil.getString(R.string.create_room_init) : userInfo.getNickName() + ResourceUtil.getString(R.string.create_k_room_init_name));
                        }
                        break;

                }
            }
        });
    }


    @Override
    public void setPresenter(AlbumCompileContract presenter) {
    }

    /**
     * 切换是否使用定位
     *
     * @param notifyListener 是否通知监听者
     */
    @Override
    public void toggleLocationUse(boolean notifyListener) {
        // Each call inverts the flag. On, the label becomes locationName, which is empty until
        // setLocationInfo fills it; off, it shows the open-GPS prompt.
        useLocation = !useLocation;
        if (useLocation) {
            locationLabel = locationName;
        } else {
            locationLabel = ResourceUtil.getString(R.string.k_create_room_open_gps);
        }
        locationText.setText(locationLabel);
        // With notifyListener false, only the label changes and no snapshot is sent.
        if (notifyListener && changeListener != null) {
            changeListener.onRoomInfoChanged(
                    hasCustomCover,
                    lastTitle,
                    coverPath,
                    useLocation,
                    locationName,
                    locationExtra);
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
        // Example: "  my  big room " trims to "my  big room" and yields "my bigroom". lastSpace
        // stays true after the first space, so every later space is dropped.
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
        // The cover opens selection through the presenter. The location text and icon both toggle
        // location through the same presenter call.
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
        // A null or nonexistent file is ignored. Otherwise the file path replaces coverPath,
        // Fresco shows the file, and the listener receives true as the custom-cover flag.
        if (file != null && file.exists()) {
            coverPath = file.toString();
            FrescoImageLoader.loadFile(coverView, file);
            hasCustomCover = true;
            if (changeListener != null) {
                changeListener.onRoomInfoChanged(
                        true,
                        lastTitle,
                        coverPath,
                        useLocation,
                        locationName,
                        locationExtra);
            }
        }
    }

    /**
     * 封面功能调用,复用之前调用的方法
     */
    public void setHeadIcon(File file) {
        // Updates the cover like onCoverFileChosen but sends no snapshot to the listener.
        if (file != null && file.exists()) {
            coverPath = file.toString();
            FrescoImageLoader.loadFile(coverView, file);
            hasCustomCover = true;
        }
    }

    /**
     * 填充默认值
     */
    public void setLocationInfo(String locationName, String locationExtra, boolean defaultUseLocation) {
        // Sets the name, extra and flag, then shows the name or the open-GPS prompt. The listener
        // is not told.
        useLocation = defaultUseLocation;
        this.locationName = locationName;
        this.locationExtra = locationExtra;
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
     * Only one listener is held. Null silences every notification.
     */
    public void setOnRoomInfoChangeListener(RoomInfoChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Each call carries the whole form state, so an implementation can replace its stored copy
     * instead of merging single fields.
     */
    public interface RoomInfoChangeListener {
        void onRoomInfoChanged(
                boolean hasCustomCover,
                String title,
                String cover,
                boolean useLocation,
                String locationName,
                String locationExtra
        );
    }

    /**
     * Callback for the create flow. It receives the creation result with a code, message and two
     * forms of room id, plus dismissal and clicks on cover and location. NewRoomInfoView hands it
     * to its presenter in setCallback.
     */
    public interface RoomInfoCallback {
        void onRoomCreated(int resultCode, String errMsg, String realRoomId, String strRoomId);
        void onDismiss();
        void onCoverClick();
        void onLocationClick();
    }
}
