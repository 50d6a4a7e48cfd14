/*
 * A dialog-styled activity that asks for a name and either creates a song list (tag 0) or checks a
 * new album title (tag 1). onCreate reads the title, the prefilled name and the tag from the
 * launching intent, builds the views and wires the buttons. Confirm validates the text, queries
 * DBReader asynchronously and handles the result on the main thread. A song list is then written
 * through DBWriter, while an album title is only checked for duplicates and returned to the caller
 * with result 202. Results are passed back through setResult before finish, and cancel returns
 * result 200 only for albums.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import rx.android.schedulers.AndroidSchedulers;

@StatusBarStyle(type = StatusBarType.NONE)
public class NewAlbumDialogActivity extends BaseFragmentActivity implements View.OnClickListener
{
    private logging.Logger log = logging.Logger.create(getClass());
    private String m_strTitle;
    private DBReader m_DBReader;
    private DBWriter m_DBWriter;
    private TextView dialogTitle;
    private EditText editTitle;
    private String m_strName;
    /**
     * 0 means song list and 1 means album. It stays 0 when the intent has no extras.
     */
    private int m_iTag;
    private Button confirm;
    private Button calcel;
    private ImageView m_ivClear;

    /**
     * initView and setup compare against the literal 0, which equals CREATESONGFORM.
     */
    public static class TAG
    {
        public static final int CREATESONGFORM = 0;
        public static final int CREATEALBUM = 1;
    }

    /**
     * Rounds to the nearest pixel. For example, 9dp at density 1.5 gives 13.5 + 0.5 = 14.
     */
    public static int dip2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of rebuilding, so none of the fields below
        // are set up again from saved state.
        if (savedInstanceState != null)
        {
            this.finish();
            return;
        }

        setContentView(R.layout.new_photoalbum_dialog);

        View rlDialog = findViewById(R.id.rl_new_p_dialog);
        DrawableUtils.setBackground(this, rlDialog, R.drawable.dialog_background);
        View llAll = findViewById(R.id.ll_btn);
        DrawableUtils.setBackground(this, llAll, R.drawable.btn_bg);

        // This is the same view that initView later stores in m_ivClear and that setup wires as
        // the clear button.
        ImageView ivClear = (ImageView) findViewById(R.id.iv_search_clear_edit);
        DrawableUtils.setImage(this, ivClear, R.drawable.search_clear_new);

        // The order matters: the intent extras must be read before initView uses the title and
        // tag, and the DB services must be set before the click handlers can use them.
        initIntent();
        initData();
        initView();
        setup();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // A touch-down outside the window is consumed so the base handling, which can close a
        // dialog-themed activity on an outside tap, never sees it.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (isOutOfBounds(this, event))
            {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to the window, with a slop margin on each side. For example, with
     * slop 16 and width 600, x = 610 counts as inside and x = 617 counts as outside.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event)
    {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    private void initIntent()
    {
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            m_strTitle = extras.getString("title");
            m_strName = extras.getString("msg");
            // getInt returns 0 for a missing key, which selects the song-list mode.
            m_iTag = extras.getInt("tag");
        }
    }

    private void initData()
    {
        log.info("initData");
        Intent intent = getIntent();
        int flags = intent.getFlags();

        // The services come from the base activity's provider and are used only after a click.
        m_DBReader = this.getServiceProvider(DBReader.class);
        m_DBWriter = this.getServiceProvider(DBWriter.class);
    }

    private void initView()
    {
        dialogTitle = (TextView) findViewById(R.id.tv_nlist);
        dialogTitle.setText(m_strTitle);
        editTitle = (EditText) findViewById(R.id.et_title);
        DrawableUtils.setBackground(this, editTitle, R.drawable.ed_bg);
        editTitle.setPadding(dip2px(this, 9), 0, 0, 0);
        m_ivClear = (ImageView) findViewById(R.id.iv_search_clear_edit);
        confirm = (Button) findViewById(R.id.bt2);
        calcel = (Button) findViewById(R.id.bt1);
        // Song-list mode caps input at 10 characters, prefills the given name and puts the cursor
        // at its end. Album mode only sets a hint and has no length filter.
        if (m_iTag == 0)
        {
            editTitle.setFilters(new InputFilter[]
                    {
                            new InputFilter.LengthFilter(10)
                    });
            editTitle.setHint(R.string.untitled_song_form);
            editTitle.setText(m_strName);
            editTitle.setSelection(editTitle.getText().length());
        }
        else
        {
            editTitle.setHint(R.string.untitled_album);
        }
    }

    private void setup()
    {
        confirm.setOnClickListener(this);
        calcel.setOnClickListener(this);
        m_ivClear.setOnClickListener(this);
        if (m_iTag == 0)
        {
            // The length warning is attached only in song-list mode.
            editTitle.addTextChangedListener(m_TextWatch);
        }
    }

    TextWatcher m_TextWatch = new TextWatcher()
    {
        @Override
        public void afterTextChanged(Editable editable)
        {
            // Because the length filter stops input at 10 characters, this toast fires on every
            // edit that leaves the text at that limit.
            if (editable.length() >= 10)
            {
                ToastUtil2.show(NewAlbumDialogActivity.this, NewAlbumDialogActivity.this.getString(R.string.songlist_length_more_than_10), 0);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }
    };

    private void newAlbum(final String title)
    {
        // Blank-after-trim titles are rejected, but the length check and the returned title both
        // use the untrimmed text.
        if (StringUtils.isEmpty(title.trim()))
        {
            ToastUtil2.show(NewAlbumDialogActivity.this, getResources().getString(R.string.title_cannot_be_null), 0);
            return;
        }

        // Albums allow up to 15 characters, for example a 16-character title stops here.
        if (title.length() > 15)
        {
            ToastUtil2.show(NewAlbumDialogActivity.this, getString(R.string.album_length_more_than_15), 0);
            return;
        }

        // A null album from the lookup means no album has this title. Only then is the title
        // returned with result 202 and the dialog closed.
        m_DBReader.getPhotoAlbumByTitle(title).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<PhotoAibum>()
        {
            @Override
            public void call(PhotoAibum photoAibum)
            {

                if (photoAibum != null)
                {
                    ToastUtil2.show(NewAlbumDialogActivity.this, NewAlbumDialogActivity.this.getString(R.string.album_have_exist), 0);
                    return;
                }

                Intent data = new Intent();
                data.putExtra("albumtitle", title);
                NewAlbumDialogActivity.this.setResult(202, data);
                NewAlbumDialogActivity.this.hideInputMethod();
                NewAlbumDialogActivity.this.finish();
            }
        });
    }

    private void newSongForm(final String formName)
    {
        if (TextUtils.isEmpty(formName.trim()))
        {
            ToastUtil2.show(NewAlbumDialogActivity.this, getString(R.string.song_formName_isNone), 0);
            return;
        }

        if (formName.length() > 10)
        {
            ToastUtil2.show(NewAlbumDialogActivity.this, getString(R.string.songlist_length_more_than_10), 0);
            return;
        }

        // A name equal to the built-in live-music library name is treated as already existing
        // without querying the database.
        if (formName.equals(getString(R.string.my_music_library_livemusic)))
        {
            log.error("add songform exist");
            ToastUtil2.show(NewAlbumDialogActivity.this, getString(R.string.form_isExist), 0);
            NewAlbumDialogActivity.this.setResult(Const.TitleConstants.resultFail);
            return;
        }
        // queryForm yields true when a song list with this name exists, and only false leads to
        // addSongForm.
        m_DBReader.queryForm(formName).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>()
        {
            @Override
            public void call(Boolean aBoolean)
            {
                if (!aBoolean)
                {
                    m_DBWriter.addSongForm(formName).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>()
                    {
                        @Override
                        public void call(Boolean aBoolean)
                        {
                            if (aBoolean)
                            {
                                log.info("add songform success");
                                ToastUtil2.show(NewAlbumDialogActivity.this, NewAlbumDialogActivity.this.getString(R.string.add_songform_success), 0);

                                hideInputMethod();
                                Intent data = new Intent();
                                data.putExtra(Const.TitleConstants.title, formName);
                                NewAlbumDialogActivity.this.setResult(Const.TitleConstants.resultSuccess, data);
                                finish();
                            }
                            else
                            {
                                log.error("add songform fail");
                                ToastUtil2.show(NewAlbumDialogActivity.this, NewAlbumDialogActivity.this.getString(R.string.add_songform_fail), 0);
                                // On failure the fail result is set but the activity stays open,
                                // so the user can edit the name and confirm again.
                                NewAlbumDialogActivity.this.setResult(Const.TitleConstants.resultFail);
                            }
                        }
                    });
                }
                else
                {
                    log.error("add songform exist");
                    ToastUtil2.show(NewAlbumDialogActivity.this, NewAlbumDialogActivity.this.getString(R.string.form_isExist), 0);
                    NewAlbumDialogActivity.this.setResult(Const.TitleConstants.resultFail);
                }
            }
        });
    }

    private void showInputMethod()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTitle, 0);
    }

    @Override
    public void hideInputMethod()
    {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View view = this.getCurrentFocus();
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v)
    {
        final String newTitle = editTitle.getText().toString();
        int id = v.getId();
        // bt2 is confirm and bt1 is cancel.
        if (id == R.id.bt2)
        {
            if (m_iTag == TAG.CREATESONGFORM)
            {
                newSongForm(newTitle);
            }
            else
            {
                newAlbum(newTitle);
            }
        }
        else if (id == R.id.bt1)
        {
            // Cancel in album mode returns result 200 with the current text. Song-list mode sets
            // no result here.
            if (1 == m_iTag)
            {
                Intent data = new Intent();
                data.putExtra("albumtitle", editTitle.getText().toString());
                NewAlbumDialogActivity.this.setResult(200, data);
            }
            hideInputMethod();
            finish();
        }
        else if (id == R.id.iv_search_clear_edit)
        {
            // Clears the field, which also triggers the song-list text watcher.
            editTitle.setText("");
        }
    }

    @Override
    public String pageName()
    {
        return "dialog";
    }

}
