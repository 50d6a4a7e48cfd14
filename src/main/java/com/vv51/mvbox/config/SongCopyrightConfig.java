package com.vv51.mvbox.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.config.bean.SongCopyrightConfigBean;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;

import logging.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import storage.AppDirs;

public class SongCopyrightConfig implements Config {

    public static class CopyrightLevel {
        public static int normal = 0;
        public static int whitelist = 1;
    }

    /**
     * Scene names passed as the scene argument to getSongCopyrightStatus.
     */
    public static class SceneKeys {
        public static String songCollectionPlay = "song_collection_play";
        public static String songCollectionRecord = "song_collection_record";
        public static String singerSpacePlay = "singer_space_play";
        public static String singerSpaceRecord = "singer_space_record";
        public static String shareSing       = "share_sing";
        public static String search          = "search";
        public static String workCoverlist       = "work_coverlist";
        public static String workNamelist        = "work_namelist";
        public static String workSing            = "work_sing";
        public static String mvboxSing           = "mvbox_sing";
        public static String coverlistPlayer     = "coverlist_player";
        public static String coverlistSing       = "coverlist_sing";
        public static String playerRecord        = "player_record";
        public static String globalRecord        = "global_record";
        public static String playerSwitch        = "player_switch";//播放页切歌
        public static String playerCache         = "player_cache";
        public static String playerShare         = "player_share";
        public static String globalShare         = "global_share";
        public static String recordSwitchGuide   = "record_switch_guide";
        public static String songlistPlayer      = "songlist_player";
        public static String songlistMenuRecord  = "songlist_menu_record";
        public static String songlistMenuPrac    = "songlist_menu_prac";
        public static String songlistMenuCache   = "songlist_menu_cache";
        public static String songlistMenuCoverlist = "songlist_menu_coverlist";
        public static String songlistMenuVideolist = "songlist_menu_videolist";
        public static String recommlistSing      = "recommlist_sing";
        public static String roomplayerSwitch    = "roomplayer_switch";
        public static String alreadySing         = "already_sing";
        public static String alreadyPlayer       = "already_player";
        public static String historyPlayer       = "history_player";//聆听历史页面播放
        public static String favoritePlayer      = "favorite_player";//收藏页播放
    }

    /**
     * Holds all 31 SceneKeys values plus "share_player", which has no constant. The strings are
     * copied at class initialisation, so later assigning a SceneKeys field does not change this
     * array.
     */
    public static String EntryKeys []={
        SceneKeys.search         ,
        SceneKeys.workCoverlist  ,
        SceneKeys.workNamelist   ,
        SceneKeys.workSing       ,
        SceneKeys.mvboxSing      ,
        SceneKeys.coverlistPlayer,
        SceneKeys.coverlistSing  ,
        SceneKeys.playerRecord   ,
        SceneKeys.globalRecord   ,
        SceneKeys.playerSwitch   ,
        SceneKeys.playerCache    ,
        SceneKeys.playerShare    ,
        SceneKeys.globalShare    ,
        SceneKeys.recordSwitchGuide,
        SceneKeys.songlistPlayer ,
        SceneKeys.songlistMenuRecord,
        SceneKeys.songlistMenuPrac  ,
        SceneKeys.songlistMenuCache ,
        SceneKeys.songlistMenuCoverlist ,
        SceneKeys.songlistMenuVideolist ,
        SceneKeys.recommlistSing        ,
        SceneKeys.roomplayerSwitch      ,
        SceneKeys.alreadySing   ,
        SceneKeys.alreadyPlayer ,
        SceneKeys.historyPlayer ,
        SceneKeys.favoritePlayer,
        SceneKeys.songCollectionPlay,
        SceneKeys.songCollectionRecord,
        SceneKeys.singerSpacePlay,
        SceneKeys.singerSpaceRecord,
        SceneKeys.shareSing,
        "share_player"
    };

    private Logger mLog = Logger.getLogger(getClass());
    private Context mContext;
    /**
     * When the factory is null, the constructor leaves mConf and mLoginManager null. loadNetConfig
     * then only logs, and the level stays normal.
     */
    private ServiceFactory mServiceFactory = null;
    private Conf mConf = null;
    private LoginManager mLoginManager;

    public static final String FILE_NAME = "vv_songcopyright.dat";

    /**
     * Stays null until the first readJson call. While null, every status query answers false.
     */
    private SongCopyrightConfigBean mSongCopyrightConfigBean = null;

    /**
     * The cast relies on ConfigEngine registering this class under key 3.
     */
    public static SongCopyrightConfig getInstance() {
        return (SongCopyrightConfig) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(ConfigEngine.class).getConfig(3);
    }

    public SongCopyrightConfig(Context c, ServiceFactory sf){
        mContext = c;
        mServiceFactory = sf;
        if(mServiceFactory == null){
            return;
        }
        mConf = mServiceFactory.getServiceProvider(Conf.class);
        mLoginManager = mServiceFactory.getServiceProvider(LoginManager.class);
    }

    @Override
    public boolean loadConfig(){
        // The local file is read first, so a cached config is usable before the network answer
        // arrives. The network result replaces it later. The method returns true whether or not
        // either source worked.
        loadLocalConfig();
        loadNetConfig();
        return true;
    }

    public boolean getSongCopyrightStatus(String entry, Song song) {
        if(song == null) {
            return false;
        }
        else if(song.isNet() && song.toNet().notNeedCheckCopyRight()) {
            return true;
        }
        else {
            return getSongCopyrightStatus(entry, song.getCopyRight());
        }
    }

    /*
     * param: copyRight 歌曲版权
     * param: scene 场景
     */
    public boolean getSongCopyrightStatus(String scene, int copyRight){
        // Example: a logged-in user with id 12 and inWhitelist 1 gets whitelist. A user with id 0,
        // or no user info at all, stays normal.
        int copyrightNum = CopyrightLevel.normal;
        if(mLoginManager != null){
            UserInfo info = mLoginManager.queryUserInfo();
            if (info != null){
                if(info.getUserId() > 0) {
                    if(info.getInWhitelist()!=0){
                        copyrightNum = CopyrightLevel.whitelist;
                    }
                }
            }
        }
        return getSongCopyrightStatus(scene, copyRight, copyrightNum);
    }

    public boolean getSongCopyrightStatus(String scene, int copyRight, int copyrightLevel){
        // Until a config is read, every scene is denied.
        if(mSongCopyrightConfigBean == null){
            return false;
        }

        return mSongCopyrightConfigBean.getSongCopyright(scene, copyRight, copyrightLevel);
    }

    private void loadNetConfig(){
        if(mConf == null) {
            mLog.error("Conf is null");
            return;
        }

        HttpRequest httpRequest = new HttpRequest(false, true, mContext);
        httpRequest.request(mConf.getSongCopyrightConfigUrl(), new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String errorMessage, String response)  {
                // A failed request leaves the current config and the cached file unchanged.
                if(!HttpResponseChecker.isResponseOk(mContext,result, errorMessage, response,
                        false)) {//if can't net
                    return ;
                }
                if(response == null || response.trim().equals("")){
                    return ;
                }
                JSONObject obj = null;
                try {
                    // Parse errors are only logged. obj stays null and the response is ignored.
                    obj = JSON.parseObject(response);
                }catch (Exception e) {
                    mLog.error(e);
                }
                if(obj == null){
                    return;
                }

                // A missing retCode, or any value other than "1000", leaves both the config and
                // the cache untouched.
                String retCode = obj.getString("retCode");
                if (!StringUtils.isEmpty( retCode)) {
                    // Only retCode "1000" is accepted. readJson keeps an already loaded bean when
                    // parsing fails, and the file is written only when parsing succeeds.
                    if ("1000".equals( retCode) ) {
                        if(readJson(response))
                        {
                            saveConfig(response);
                        }
                    }
                }
            }
        });
    }

    private void loadLocalConfig(){
        String localConfigFilePath = getLocalConfigFilePath();
        if(localConfigFilePath == null || localConfigFilePath.equals("")){
            return;
        }
        String jsonStr = readConfigFile(localConfigFilePath);
        // A missing or empty cache leaves the bean as it is, which is null on a first run.
        if(jsonStr == null || jsonStr.equals("")){
            return;
        }
        readJson(jsonStr);
    }

    private String readConfigFile(String filePath)
    {
        String jsonStr = "";
        InputStreamReader input = null;
        BufferedReader reader  = null;
        try{
            File file = new File(filePath);

            // A path that is not a regular file yields the empty string, which loadLocalConfig
            // skips.
            if(!file.isFile() || !file.exists()){
                return jsonStr;
            }

            input = new InputStreamReader (new FileInputStream(file), "UTF-8");
            reader = new BufferedReader(input);
            String tempString;
            //一次读一行,读入null时文件结束
            while((tempString = reader.readLine()) != null){
                jsonStr+=tempString;
            }
        }catch (FileNotFoundException e) {
            mLog.error(e);
        }catch (IOException e) {
            mLog.error(e);
        }finally{
            if(input != null){
                try {
                    input.close();
                } catch (IOException e) {
                    mLog.error(e);
                }
            }
            if(reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    mLog.error(e);
                }
            }
        }

        return jsonStr;
    }

    private boolean readJson(String jsonStr){
        // A new bean is made on every call; it replaces the previous config only if this parse
        // succeeds or no config has been loaded yet.
        SongCopyrightConfigBean bean = new SongCopyrightConfigBean();
        boolean ret = bean.parseJson(jsonStr);
        if (ret || mSongCopyrightConfigBean == null) {
            mSongCopyrightConfigBean = bean;
        }
        return ret;
    }

    private String getLocalConfigFilePath(){
        String path = AppDirs.getConfigDir();
        // Null when no config directory is available, and both loading and saving then skip the
        // file.
        if (path == null) {
            return null;
        }

        File f = new File(path);
        // mkdir creates only the last directory level, and its result is not checked.
        if (!f.exists()) {
            f.mkdir();
        }

        // The name is appended directly, so the directory string must end with a separator for the
        // file to land inside it.
        return path+FILE_NAME;
    }


    private void saveConfig(String jsonStr){
        String localConfigFilePath = getLocalConfigFilePath();
        if(StringUtils.isEmpty(localConfigFilePath)){
            return;
        }

        FileWriter fileWriter = null;
        try{
            // With append set to false, each save truncates the file, so the cache holds only the
            // latest accepted response.
            fileWriter = new FileWriter(localConfigFilePath,false);
            fileWriter.write(jsonStr);
        }catch (IOException e) {
            mLog.error(e);
        }finally{
            // Closing the writer flushes the text to the file. Errors on close are only logged.
            if(fileWriter != null){
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    mLog.error(e);
                }
            }
        }
    }
}
