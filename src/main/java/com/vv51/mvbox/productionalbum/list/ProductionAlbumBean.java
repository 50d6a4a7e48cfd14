/*
 * Describes how one album-list screen is set up: the album kind (1 music playlist, 2 article
 * album, 3 small-video album), the work being added, and the drawable and string resource ids the
 * list page shows for that kind. The public way to get one is a static factory, which chains
 * setters on a CareGroupTable and ends with build(). The bean is Serializable, so
 * ProductionAlbumListActivity can put it into an intent as the "bean" extra and read it back.
 * Apart from the av id, every field is only read after construction.
 */
package com.vv51.mvbox.productionalbum.list;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import java.io.Serializable;

public class ProductionAlbumBean implements Serializable {
    /**
     * A fixed version id lets a bean written into an Intent be read back while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 1: 主页->歌曲->歌单
     * 2：主页->文章->文章专辑
     * 3：短视频->视频专辑->小视频专辑
     */
    private int type;
    /**
     * 专辑id
     */
    private String id;
    /**
     * 专辑封面
     */
    private String cover;
    /**
     * 图标：歌单还是专辑
     */
    @IdRes
    private int tagIconId;
    /**
     * 默认图标
     */
    @IdRes
    private int defaultCoverId;
    /**
     * 展示图标
     */
    @IdRes
    private int showIconId;
    /**
     * 创建专辑的文字
     */
    @StringRes
    private int createAlbumTitle;
    /**
     * 界面标题
     */
    @StringRes
    private int title;
    /**
     * 创建相册时弹框的标题
     */
    @StringRes
    private int createAlbumDialogTitle;
    /**
     * 专辑名称
     */
    private String des;
    /**
     * 是否是添加进专辑
     */
    private boolean isAddProductionToAlbum;
    /**
     * 标签内容
     */
    private String content;
    /**
     * 页面名
     */
    private String pageName;


    /**
     * Value returned by getAvId; it is the only field with a setter, so it can change after the
     * bean is built.
     */
    private String mAvId;


    /**
     * Package-private; it assigns each argument straight to its field with no checks, so null
     * strings and zero resource ids are kept as given.
     */
    ProductionAlbumBean(int type, String id, String cover, int tagIconId, int defaultCoverId, int showIconId, int createAlbumTitle,
                        int title, int createAlbumDialogTitle, String des, boolean isAddProductionToAlbum, String content, String pageName, String avId) {
        this.type = type;
        this.id = id;
        this.cover = cover;
        this.tagIconId = tagIconId;
        this.defaultCoverId = defaultCoverId;
        this.showIconId = showIconId;
        this.createAlbumTitle = createAlbumTitle;
        this.title = title;
        this.createAlbumDialogTitle = createAlbumDialogTitle;
        this.des = des;
        this.isAddProductionToAlbum = isAddProductionToAlbum;
        this.content = content;
        this.pageName = pageName;
        this.mAvId = avId;
    }

    /**
     * 音乐专辑共用的构建
     *
     * @param id                    专辑id
     * @param cover                 封面
     * @param albumName             专辑名称
     * @param isAddProductionToPage 是否是添加进页面
     */
    private static CareGroupTable builderForMusicAlbum(String id, String cover, String albumName, boolean isAddProductionToPage, String avId) {
        // Shared music part of the chain: type 1, the music icons and texts, and the given id,
        // cover, name, add flag and av id. It stops before title, pageName and build(), so each
        // createMusicBean overload can add its own.
        return new CareGroupTable().type(1).id(id).cover(cover)
                .tagIconId(R.drawable.co_label_icon_songalbum_nor_small)
                .defaultCoverId(R.drawable.ui_album_default_songalbum_small)
                .showIconId(R.drawable.ui_album_icon_listen_small).createAlbumTitle(R.string.i18n_Create_playlist)
                .createAlbumDialogTitle(R.string.music_album_name).des(albumName)
                .isAddProductionToAlbum(isAddProductionToPage)
                .content(ResourceUtil.getString(R.string.my_space_work)).avId(avId);
    }

    public static ProductionAlbumBean createArticleBean(String id, String cover, String tag) {
        // Article kind: type 2, always in add mode, the tag is stored as des, and the page name is
        // essayalbumlist. No av id is passed in this chain.
        return new CareGroupTable().type(2).id(id).cover(cover)
                .tagIconId(R.drawable.co_label_icon_articlealbum_nor_small)
                .defaultCoverId(R.drawable.ui_album_default_articlealbum_small)
                .showIconId(R.drawable.ui_album_icon_browse_small).createAlbumTitle(R.string.create_article_album)
                .title(R.string.add_article_to_album)
                .createAlbumDialogTitle(R.string.article_album_name).des(tag)
                .isAddProductionToAlbum(true)
                .content(ResourceUtil.getString(R.string.vp_edit_article)).pageName("essayalbumlist").build();
    }

    public static ProductionAlbumBean createSmallVideoBean(String id, String cover, String des) {
        // Small-video kind: type 3, always in add mode, the description is stored as des for the
        // header, and the page name is smartvideodetail.
        return new CareGroupTable().type(3).id(id).cover(cover)
                .tagIconId(R.drawable.ui_personage_album_icon_video_nor)
                .defaultCoverId(R.drawable.ui_album_default_songalbum_small_nor)
                .showIconId(R.drawable.ui_album_icon_browse_small).createAlbumTitle(R.string.create_small_video_album)
                .title(R.string.add_small_video_to_album)
                .createAlbumDialogTitle(R.string.small_video_album_name).des(des)
                .isAddProductionToAlbum(true)
                .content(ResourceUtil.getString(R.string.svideo_label)).pageName("smartvideodetail").build();
    }

    /**
     * 音乐专辑首页
     */
    public static ProductionAlbumBean createMusicBean() {
        // Music album home: it passes empty id, cover, name and av id with the add flag false. The
        // list page's create button then goes straight to album creation instead of the add
        // dialog.
        return builderForMusicAlbum("", "", "", false, "").title(R.string.music_album).pageName("albumlist").build();
    }

    /**
     * 添加音乐到专辑
     *
     * @param space    专辑id
     * @param cover    封面
     * @param audioUrl audioUrl
     */
    public static ProductionAlbumBean createMusicBean(String space, String cover, String audioUrl, String avId) {
        // Add-to-playlist entry: space becomes the album id, audioUrl fills the album-name slot
        // and so ends up as des, and the add flag is true.
        return builderForMusicAlbum(space, cover, audioUrl, true, avId).title(R.string.i18n_Add_to_playlist).pageName("avaddcollection").build();
    }

    public String getAvId() {
        return mAvId;
    }

    /**
     * Overwrites the av id given at construction; later getAvId calls return this value.
     */
    public void setAvId(String avId) {
        this.mAvId = avId;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public int getCreateAlbumDialogTitle() {
        return createAlbumDialogTitle;
    }

    public int getCreateAlbumTitle() {
        return createAlbumTitle;
    }

    public int getDefaultCoverId() {
        return defaultCoverId;
    }

    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public String getPageName() {
        return pageName;
    }

    public int getShowIconId() {
        return showIconId;
    }

    public int getTagIconId() {
        return tagIconId;
    }

    public int getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isAddProductionToAlbum() {
        return isAddProductionToAlbum;
    }


}
