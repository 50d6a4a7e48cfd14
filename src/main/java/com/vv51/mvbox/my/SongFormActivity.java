/*
 * Shows the user's song forms as a list, headed by a loved-songs entry, and works in one of two
 * modes. The mode is fixed by whether a song list was handed over through startWithSongs. In
 * browse mode a tap opens the form's songs and a long press offers deletion. In add mode a tap
 * puts the handed-over songs into loved songs or into the tapped form, then closes. All database
 * work goes through DBReader and DBWriter observables, zipped and delivered on the main thread,
 * and loadData rebuilds the formList that the adapter shows. For a new form, getNextFormNumber
 * picks a default numbered name, a dialog activity returns the chosen name, and the next onResume
 * finds that form and handles it as if tapped.
 */
package com.vv51.mvbox.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.FormListAdapter;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.FavourItem;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.nativemusic.SongEditActivity;
import com.vv51.mvbox.my.recentlymusic.VVLibraryActivity;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.NewAlbumDialogActivity;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatConstants;
import com.vv51.mvbox.stat.StatUtil;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.FileNameUtils;
import com.vv51.mvbox.util.PhotoSelectHelper;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

import nativesong.NativeSongDao;

import songdelete.DeleteHelper;

import rx.functions.Func3;
import rx.functions.FuncN;
import functions.ResultFunc;

public class SongFormActivity extends BaseFragmentActivity
{

    /*
     * 只是一个添加歌单的界面 
     */
    private ImageView backImage;

    private Button setupButton;

    private ListView listView;

    public final static int[] viewIds =
    {R.id.tv_nlist, R.id.et_title, R.id.bt1, R.id.bt2};
    private List<FavourItem> formList;

    Logger logger = Logger.getLogger(getClass());

    private AlertDialog.Builder alertDialogBuilder;

    private FormListAdapter adapter;

    private DBReader dbReader;

    private DBWriter dbWriter;

    /**
     * Null means browse mode; non-null means add mode, holding the songs loaded in initIntent that
     * a tap adds to a form or to loved songs.
     */
    private List<Song> m_songToAdd;

    private ImageView createSongFormImage;

    private ImageView editSongFormImage;

    private TextView totalSongFormText;

    private TextView describeText;

    private View defaultSongView;

    /**
     * Every song that belongs to any user form, as returned by the last loadData; it is used only
     * to recount songs per form name.
     */
    private List<Song> allFormSongs;

    private Bitmap bitmap;

    private Stat stat;

    /**
     * Name of a form just created through the dialog, set in onActivityResult and used once by the
     * next onResume.
     */
    private String m_createFormName = null;

    /**
     * Wraps one song in a list and opens the activity in add mode. The song is cloned so the list
     * holds its own copy; if cloning fails the error is logged and the activity still opens with
     * an empty list.
     */
    public static void startWithSong(BaseFragmentActivity activity, Song s, String from)
    {
        Logger logger = Logger.getLogger("SOngFormActivity");

        List<Song> songs = new ArrayList<Song>();
        try
        {
            songs.add((Song) s.clone());
        } catch (CloneNotSupportedException e)
        {
            logger.error(e, "addSongs() CloneNotSupportedException ");
        }

        startWithSongs(activity, songs, from);
    }

    /**
     * The songs are not put in the intent but stored through PhotoSelectHelper, and initIntent
     * reads them back. The "msg" bundle carrying "from" is what initIntent and setup test to tell
     * add mode from browse mode.
     */
    public static void startWithSongs(BaseFragmentActivity activity, List<Song> songs, String from)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);

        intent.setClass(activity, SongFormActivity.class);
        intent.putExtras(bundle);

        // 保存歌曲列表
        PhotoSelectHelper.getInstance().saveSongs(activity, songs);
        intent.putExtra("msg", bundle);
        activity.startActivity(intent);
    }

    /**
     * Handles the two buttons of a name-entry dialog. The first button closes the dialog, and the
     * second checks and saves the typed name as a new form.
     */
    private final DialogActivity.OnClickDialogListener onClickDialogListener = new DialogActivity.OnClickDialogListener()
    {
        @Override
        public void onClickDialog(View view, final BaseFragmentActivity activity)
        {
            int res = view.getId();
            if (res == R.id.bt1)
            {
                activity.finish();
            } else if (res == R.id.bt2)
            {
                // The text field is looked up in the dialog activity passed in, not in this
                // activity.
                EditText et = (EditText) activity.findViewById(R.id.et_title);
                final String str = String.valueOf(et.getText());
                if (TextUtils.isEmpty(String.valueOf(et.getText())))
                {
                    ToastUtil2.show(SongFormActivity.this, SongFormActivity.this.getString(R.string.song_formName_isNone), 0);
                    return;
                } else if (str.length() > 10)
                {
                    ToastUtil2.show(SongFormActivity.this, SongFormActivity.this.getString(R.string.songlist_length_more_than_10), 0);
                    return;
                }

                // queryForm emits true when a form with this name already exists, and only a false
                // result goes on to addSongForm.
                dbReader.queryForm(str).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>()
                {
                    @Override
                    public void call(Boolean aBoolean)
                    {
                        if (!aBoolean)
                        {
                            dbWriter.addSongForm(str).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>()
                            {
                                @Override
                                public void call(Boolean aBoolean)
                                {
                                    if (aBoolean)
                                    {
                                        logger.info("addSongForm");
                                        // The dialog is finished as soon as the insert reports
                                        // success; the reload and its success toast complete on
                                        // their own afterwards.
                                        loadData().subscribe(new FastSubscriber<Boolean>()
                                        {
                                            @Override
                                            public void call(Boolean aBoolean)
                                            {
                                                ToastUtil2.show(SongFormActivity.this, SongFormActivity.this.getString(R.string.add_songform_success), 0);
                                            }
                                        });

                                        activity.finish();
                                    } else
                                    {
                                        ToastUtil2.show(SongFormActivity.this, SongFormActivity.this.getString(R.string.add_songform_fail), 0);
                                    }
                                }
                            });
                        } else
                        {
                            ToastUtil2.show(SongFormActivity.this, SongFormActivity.this.getString(R.string.form_isExist), 0);
                        }

                    }
                });
            }
        }
    };

    /**
     * Asks getNextFormNumber for a free number, formats it into the default form name and opens
     * the new-form dialog with that name. The request code valueA is the one onActivityResult
     * checks.
     */
    private void createSongForm()
    {
        logger.info("createSongForm");

        final Intent intent = new Intent(SongFormActivity.this, NewAlbumDialogActivity.class);

        intent.putExtra("title", getString(R.string.new_song_form));
        getNextFormNumber().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Integer>()
        {
            @Override
            public void call(Integer formNumber)
            {
                intent.putExtra("msg",
                        StringFormatUtil.format(getResources().getString(R.string.default_song_form_name), formNumber));
                intent.putExtra("tag", 0);

                startActivityForResult(intent, Const.TitleConstants.valueA);
            }
        });
    }

    /**
     * Builds a cold observable that, once subscribed, zips three reads: the loved songs, the
     * user's forms and all songs in those forms. Each source observes on the main thread, so the
     * combining function runs there and can touch views. It rebuilds formList in place because the
     * adapter holds this same list; assigning a new list would leave the adapter showing stale
     * data.
     */
    private Observable<Boolean> loadData()
    {
        logger.info("initData");

        return Observable.zip(dbReader.getAllMyLoved().observeOn(AndroidSchedulers.mainThread()), dbReader.getUserSongForm().observeOn(AndroidSchedulers.mainThread()), dbReader.getAllOfUserForm().observeOn(AndroidSchedulers.mainThread()),
                new Func3<List<Song>, List<FavourItem>, List<Song>, Boolean>()
                {
                    @Override
                    public Boolean call(final List<Song> favourItems, List<FavourItem> favourItems2, List<Song> songs)
                    {
                        formList.clear();
                        // Position 0 is always this loved-songs entry, whose count is the number
                        // of loved songs. handleItemClick and the long-press handler rely on that
                        // position.
                        FavourItem favourItem = new FavourItem();

                        favourItem.setName(getString(R.string.my_music_library_livemusic));
                        favourItem.setCount(favourItems.size());
                        formList.add(favourItem);

                        formList.addAll(favourItems2);
                        allFormSongs = songs;
                        logger.info("initData m_songs.size:" + allFormSongs.size());

                        for (Song s : allFormSongs)
                        {
                            logger.info(s.getFormName() + "---");
                        }

                        // Recounts songs per form name in a LinkedHashMap. The first song of a
                        // name creates its entry and each later song with that name calls
                        // increaseCount. The counts are then copied onto the formList items whose
                        // names match, and items with no songs keep the count the reader gave
                        // them.
                        if (!allFormSongs.isEmpty())
                        {
                            Map<String, FavourItem> map = new LinkedHashMap<>();
                            for (Song song : allFormSongs)
                            {
                                if (map.containsKey(song.getFormName()))
                                {
                                    map.get(song.getFormName()).increaseCount();
                                } else
                                {
                                    FavourItem item = new FavourItem(song.getFormName());
                                    map.put(item.getName(), item);
                                }
                            }

                            for (FavourItem item : formList)
                            {
                                FavourItem temp = map.get(item.getName());
                                if (temp != null)
                                {
                                    item.setCount(temp.getCount());
                                }
                            }
                        }

                        if (formList.size() > 0)
                        {
                            defaultSongView.setVisibility(View.INVISIBLE);
                        } else
                        {
                            defaultSongView.setVisibility(View.VISIBLE);
                        }

                        // The total counts every row, including the loved-songs entry.
                        totalSongFormText.setText(StringFormatUtil.format(getString(R.string.song_form_total), formList.size()));

                        adapter.notifyDataSetChanged();
                        logger.info("adapter.notiryDataSetChanged");

                        return true;
                    }
                });

    }

    /**
     * Without songs to add, opens the library screen for the tapped row: tag 1002 for the loved
     * entry at position 0, tag 1004 for a user form, with the row name as title. With songs to
     * add, position 0 adds them to loved songs and any other position adds them to that form.
     */
    private void handleItemClick(int position)
    {

        logger.info("clickItem");
        if (m_songToAdd == null)
        {
            logger.debug("clickItem m_songToAdd == null");
            if (position == 0)
            {
                startActivity(new Intent(SongFormActivity.this, VVLibraryActivity.class).putExtra("tag", 1002).putExtra("title", formList.get(position).getName()));
            } else
            {
                startActivity(new Intent(SongFormActivity.this, VVLibraryActivity.class).putExtra("tag", 1004).putExtra("title", formList.get(position).getName()));
            }
        } else
        {
            logger.info("clickItem m_songToAdd != null");
            if (position == 0)
            {
                List<Observable<Boolean>> listObservable = new ArrayList<>();

                for (final Song song : m_songToAdd)
                {
                    Observable<Boolean> observable = dbWriter.addSongForFavorate(song);
                    listObservable.add(observable);
                }

                // ORs the per-song results, so the success toast shows if at least one song was
                // newly added. For example, results false, true, false give true; if all are
                // false, the already-added toast shows.
                Observable.zip(listObservable, new FuncN<Boolean>()
                {
                    @Override
                    public Boolean call(Object... args)
                    {
                        boolean isOk = false;
                        for (Object bool : args)
                        {
                            isOk |= ((Boolean) bool);
                        }
                        return isOk;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>()
                {
                    @Override
                    public void call(Boolean aBoolean)
                    {
                        ToastUtil2.show(SongFormActivity.this, SongFormActivity.this.getString(
                                aBoolean ? R.string.add_mylove_success : R.string.has_added), 0);
                        finish();
                    }
                });
            } else
            {
                // Each song gets the tapped form's name and an id derived from it before the
                // membership query, because querySongOfForm and addListIntoForm take the form from
                // the song itself.
                final String listName = formList.get(position).getName();
                final String listId = FileNameUtils.toFormId(listName);
                for (Song song : m_songToAdd)
                {
                    song.setFormName(listName);
                    song.setFormID(listId);
                }

                List<Observable<Boolean>> listObservable = new ArrayList<>();

                for (Song song : m_songToAdd)
                {
                    Observable<Boolean> observable = dbReader.querySongOfForm(song);
                    listObservable.add(observable);
                }

                // Yields true as soon as one song is not yet in the form. Only when every song is
                // already there does the already-added toast show and the screen close.
                Observable.zip(listObservable, new FuncN<Boolean>()
                {
                    @Override
                    public Boolean call(Object... args)
                    {
                        boolean isOk = false;
                        for (Object bool : args)
                        {
                            if (!((Boolean) bool))
                            {
                                isOk = true;
                                break;
                            }
                        }
                        return isOk;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>()
                {
                    @Override
                    public void call(Boolean aBoolean)
                    {
                        if (aBoolean)
                        {
                            Bundle bundle = getIntent().getBundleExtra("msg");

                            if (bundle != null)
                            {
                                String from = bundle.getString("from");
                                String simpleName = NativeSongDao.getSongClass().getSimpleName();

                                // The add-to-form statistic is counted only when the caller's
                                // "from" value equals the simple class name of the native song
                                // type.
                                if (from.equals(simpleName))
                                {
                                    stat.incStat(StatUtil.getCurrentStatKey(), StatUtil.Event.MODULE, StatUtil.Event.ADD_TO_FORM);
                                }
                            }

                            // Writes the whole list, including songs that were already in the
                            // form.
                            dbWriter.addListIntoForm(m_songToAdd).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>()
                            {
                                @Override
                                public void call(Boolean aBoolean)
                                {
                                    ToastUtil2.show(SongFormActivity.this, SongFormActivity.this.getString(
                                            aBoolean ? R.string.add_success : R.string.add_fail), 0);
                                }
                            });

                            // Here this refers to the anonymous subscriber, whose private methods
                            // both finish the activity, so a failed reload also closes the screen.
                            loadData().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSuccess, this::onReloadError);
                        } else
                        {
                            ToastUtil2.show(SongFormActivity.this, SongFormActivity.this.getString(R.string.has_added), 0);
                            finish();
                        }

                    }

                    private void onSuccess(Boolean aBoolean)
                    {
                        finish();
                    }

                    private void onReloadError(Throwable throwable)
                    {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A recreated instance is closed at once instead of being rebuilt.
        if (savedInstanceState != null)
        {
            finish();
            return;
        }

        setContentView(R.layout.activity_newlist_my);

        stat = getServiceProvider(Stat.class);

        // The order matters: initIntent sets m_songToAdd, which initView reads to choose the
        // title. initView creates formList, the adapter and the database services that setup and
        // onResume use.
        initIntent();
        initView();
        setup();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Recycles the bitmap only when one was set and is not already recycled.
        if (bitmap != null)
        {
            if (!bitmap.isRecycled())
            {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    @Override
    protected void onResume()
    {
        // Reloads on every resume so forms added or deleted elsewhere show up. onActivityResult
        // runs before this, so a form just created is found by name and handled as a tap: in add
        // mode it receives the songs, in browse mode it opens.
        super.onResume();

        loadData().subscribe(new FastSubscriber<Boolean>()
        {
            @Override
            public void call(Boolean aBoolean)
            {
                if (!TextUtils.isEmpty(m_createFormName))
                {
                    for (int i = 0; i < formList.size(); i++)
                    {
                        final String formName = formList.get(i).getName();

                        if (m_createFormName.equals(formName))
                        {
                            handleItemClick(i);
                            break;
                        }
                    }
                    // Cleared even when no row matches, so the name is acted on at most once.
                    m_createFormName = null;
                }
            }
        });
    }

    private void initIntent()
    {
        // The bundle exists only when the activity was started through startWithSongs, and only
        // then is the saved song list loaded.
        Bundle bundle = getIntent().getBundleExtra("msg");
        if (bundle != null)
        {
            bundle.getString("from");
            m_songToAdd = PhotoSelectHelper.getInstance().load(this).getSongs();
        }
    }

    private void initView()
    {
        logger.info("initView");

        int iR = R.id.bt_setup_song_form;
        View bt_setup_song_form = findViewById(iR);
        DrawableUtils.setBackground(this, bt_setup_song_form, R.drawable.setup_song_form);

        // The title depends on the mode, so initIntent has to run first.
        if (m_songToAdd == null)
        {
            setActivityTitle(R.string.new_songList);
        } else
        {
            setActivityTitle(R.string.new_add_songlist);
        }

        setBackButtonEnable(true);
        backImage = (ImageView) findViewById(R.id.iv_back);
        setupButton = (Button) findViewById(iR);

        setupButton.setVisibility(View.VISIBLE);

        listView = (ListView) findViewById(R.id.lv_list_newlist);
        alertDialogBuilder = new AlertDialog.Builder(this);
        // This list object is shared with the adapter created below and is changed only in place
        // by loadData.
        formList = new ArrayList<>();

        dbReader = getServiceProvider(DBReader.class);
        dbWriter = getServiceProvider(DBWriter.class);

        adapter = new FormListAdapter(this, formList, true);
        listView.setAdapter(adapter);

        totalSongFormText = (TextView) findViewById(R.id.tv_total_song_form);

        createSongFormImage = (ImageView) findViewById(R.id.bt_create_song_form);
        DrawableUtils.loadImage(this, createSongFormImage, R.drawable.new_song_form);

        editSongFormImage = (ImageView) findViewById(R.id.bt_edit_song_form);
        DrawableUtils.loadImage(this, editSongFormImage, R.drawable.edit_song_form);

        createSongFormImage.setVisibility(View.GONE);
        editSongFormImage.setVisibility(View.GONE);

        describeText = (TextView) findViewById(R.id.txt_describe);
        describeText.setText(getResources().getString(R.string.my_list_null));

        defaultSongView = findViewById(R.id.wrap_item_default_song);
        ImageView defaultLeftImg = (ImageView) findViewById(R.id.img_gequ_default);
        try
        {
            DrawableUtils.loadImage(this, defaultLeftImg, R.drawable.liebiao_null);
        } catch (Exception e)
        {
            logger.error(e, "initView()");
        }
    }

    private void setup()
    {
        // One listener serves both buttons and branches on the view id. The create button ignores
        // rapid repeat taps through isFastClick before counting the statistic.
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int id = v.getId();
                if (id == R.id.bt_setup_song_form)
                {
                    if (DensityUtil.isFastClick()) return;
                    stat.incStat(StatConstants.getPageId(), 19, 1L);
                    createSongForm();
                } else if (id == R.id.bt_edit_song_form)
                {
                    if (formList != null && formList.size() > 0)
                    {
                        // Hands the current forms to the edit screen with tag 1004. Local deletion
                        // goes through deleteForms, and list or server removal through
                        // DeleteHelper.
                        SongEditActivity.start(SongFormActivity.this, formList, 1004, new SongEditActivity.DeleteCallback()
                        {
                            @Override
                            public Observable<Boolean> deleteLocally(List<?> songs, boolean all)
                            {
                                return SongFormActivity.this.deleteForms((List<FavourItem>) songs, all);
                            }

                            @Override
                            public void removeSongs(List songs)
                            {
                                DeleteHelper.removeSongs(this, songs);
                            }

                            @Override
                            public Observable deleteOnServer(List songs, boolean all)
                            {
                                return DeleteHelper.deleteOnServer(this, songs, all);
                            }
                        });

                    } else
                    {
                        ToastUtil2.show(SongFormActivity.this, SongFormActivity.this.getString(R.string.edit_not_content), 0);
                    }
                }
            }
        };

        setupButton.setOnClickListener(listener);
        editSongFormImage.setOnClickListener(listener);

        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                logger.info("onItemclick");
                stat.incStat(StatConstants.getPageId(), 19, 2L);
                handleItemClick(position);
            }
        };
        listView.setOnItemClickListener(itemClickListener);

        Bundle bundle = getIntent().getBundleExtra("msg");

        // Long-press deletion is wired only in browse mode, when no "msg" bundle was passed.
        if (bundle == null)
        {
            AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
                {
                    logger.info("onItemLongClick");

                    // The loved-songs entry at position 0 cannot be deleted; returning true still
                    // consumes the long press.
                    if (position == 0)
                        return true;

                    stat.incStat(StatConstants.getPageId(), 19, 3L);
                    final FavourItem item = formList.get(position);
                    showDeleteDialog(item);
                    return true;
                }
            };
            listView.setOnItemLongClickListener(onItemLongClickListener);
        }
    }

    /**
     * Reads the writer again from the service provider and, if none is available, returns an
     * observable of false instead of deleting. The all flag is not used.
     */
    protected Observable<Boolean> deleteForms(List<FavourItem> songs, boolean all)
    {
        logger.info("deleteSongs song size --> " + songs.size());

        DBWriter dbWriter = getServiceProvider(DBWriter.class);
        if (dbWriter != null)
        {
            return dbWriter.deleteUserForms(songs);
        }

        return FastRx.just(Boolean.FALSE);
    }

    /**
     * Kept as a field so the cancel and confirm callbacks can dismiss the dialog they belong to.
     */
    DialogActivity.DialogBuilder dialog = null;

    protected void showDeleteDialog(final FavourItem formItem)
    {
        dialog = DialogActivity.create(DialogActivity.DialogType.DEFAULT, this);
        dialog.addCancel("取消").addConfirm("确认").setDefaultCallback(new DialogActivity.DefaultCallback()
        {
            @Override
            public void cancel(DialogActivity dialogActivity)
            {
                dialog.disMiss();
            }

            @Override
            public void confirm(DialogActivity dialogActivity)
            {
                List<FavourItem> list = new ArrayList<>();
                list.add(formItem);
                // Deletes only the pressed form, wrapped in a one-item list, and dismisses the
                // dialog once the writer reports a result, whatever its value.
                deleteForms(list, false).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>()
                {
                    @Override
                    public void call(Boolean aBoolean)
                    {
                        dialog.disMiss();
                    }
                });
            }
        }).setTitle("删除歌单").setDescribe("确认要删除歌单 " + formItem.getName()).show();
    }

    @Override
    public String pageName()
    {
        return "musicboxaddtosong";
    }

    @Override
    protected void beforeFinish()
    {
        super.beforeFinish();
        // Closes the soft keyboard before the activity finishes.
        hideInputMethod();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 添加歌单后个操作
        if (requestCode == Const.TitleConstants.valueA && resultCode == Const.TitleConstants.valueB)
        {
            if (data != null)
            {
                m_createFormName = data.getStringExtra(Const.TitleConstants.title);
            }

        }
    }

    /**
     * Computes the number for the next default form name from the existing forms whose names are a
     * fixed four-character prefix followed only by digits. It returns 1 when number 1 is free or
     * when no such names exist. Otherwise it returns one more than the end of the first
     * consecutive run starting at 1. A null form list also gives 1.
     */
    private Observable<Integer> getNextFormNumber()
    {
        return dbReader.getUserSongForm().map(new ResultFunc<List<FavourItem>, Integer>()
        {
            @Override
            public Integer call(List<FavourItem> favourItems)
            {
                int nextSongListNumber = 0;
                List<String> numberString = new ArrayList<String>();

                Pattern p = Pattern.compile("^我的歌单\\d+$");
                if (favourItems != null)
                {

                    for (FavourItem item : favourItems)
                    {
                        String name = item.getName();

                        // 获取当前数据库中的后缀为数字的歌单名字
                        logger.infof("song form name : %s", name);
                        Matcher matcher = p.matcher(name);
                        if (matcher.matches())
                        {
                            // Keeps only the digits after the four-character prefix. A digit run
                            // too large for an int makes Integer.valueOf below throw
                            // NumberFormatException.
                            numberString.add(name.substring(4, name.length()));
                        }
                    }
                }

                // 对从数据库中获取的歌单名字进行排序。
                int[] iNum = new int[numberString.size()];

                for (int i = 0; i < numberString.size(); i++)
                {
                    iNum[i] = Integer.valueOf(numberString.get(i));
                    logger.infof("iNumber : %d", iNum[i]);
                }

                Arrays.sort(iNum);
                if (!numberString.isEmpty())
                {
                    int i = 0;
                    boolean bFind = false;
                    // Scans the sorted numbers for the first gap. For numbers 1, 2, 4 the check
                    // fails at i = 1 because 2 + 1 != 4, giving 3.
                    for (; i < iNum.length - 1; i++)
                    {
                        if (iNum[i] + 1 != iNum[i + 1])
                        {
                            nextSongListNumber = iNum[i] + 1;
                            bFind = true;
                            break;
                        }
                    }

                    // With no gap, i has reached the last index. For 1, 2, 3 the result is 3 + 1 =
                    // 4, while for 2, 3 the run does not start at 1, so the result is 1.
                    if (!bFind)
                    {
                        if (1 == iNum[0])
                        {
                            nextSongListNumber = iNum[i] + 1;
                        } else
                        {
                            nextSongListNumber = 1;
                        }
                    } else
                    {
                        // Even when a gap is found, number 1 takes precedence if it is free. For
                        // 3, 5 the gap would give 4, but the result is 1.
                        if (1 != iNum[0])
                        {
                            nextSongListNumber = 1;
                        }
                    }
                } else
                {
                    nextSongListNumber = 1;
                }
                logger.infof("m_iSongName : %d ", nextSongListNumber);

                return nextSongListNumber;
            }
        });
    }
}
