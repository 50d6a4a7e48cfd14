/*
 * Carries a live media info response; after the fields are filled, calling createLiveConfig parses
 * the liveConfig JSON string into mLiveConfig.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.util.StringUtils;

/**
 * @Description: 查询直播信息rsp
 */
public class QueryLiveMediaInfoRsp extends VVProtoRsp{
	public int state;
	public String liveID; //直播ID
	public RoomInfo roomInfo;
	public MediaInfo mediaInfo;
	public String liveConfig;
	public int resalutionWidth = 0;
	public int resalutionHeight = 0;
	
	public LiveConfig mLiveConfig;
    /**
     * When StringUtils.isEmpty reports the string empty, or Gson throws while parsing, mLiveConfig
     * keeps its previous value.
     */
    public void createLiveConfig(){
        if(StringUtils.isEmpty(this.liveConfig))
            return;
        try{
            Gson gson = new Gson();
            mLiveConfig = gson.fromJson(this.liveConfig, new TypeToken<LiveConfig>(){}.getType());
        }catch (Exception e){
            // ignore malformed config
        }
    }
}
