/*
 * Models the reply to a live room info query: two room-manager-mode flags on the outer object and
 * a LiveInfo object with the room's stream, push server, anchor, display, audit and mic or link
 * settings. Most LiveInfo fields are public and read directly, while the mic, link, shop, topic
 * and platform fields are private and reached through getters and setters. LiveState turns the
 * integer live state codes 0 to 3 into enum constants.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;

import java.util.List;

public class QueryLiveInfoRsp extends VVProtoRsp{
	public int canOpenGuard; //是否允许房管模式  1表示支持
	public int existGuard; //0表示没有开启 1表示开启 
	public LiveInfo live;
	
	/**
	 * LiveInfo is a non-static inner class, so creating one in code needs an enclosing
	 * QueryLiveInfoRsp instance, for example rsp.new LiveInfo().
	 */
	public class LiveInfo {
		public String country; //国家
		public String province; //省份
	    public String description; //房间描述
		public String topic; //话题
		public List<String> topicList;
	    public short gender; //性别,女为0,男为1
		public String cdnStreamUrl; //播放直播间地址
		public String coverImgUrl;   //封面图 
		public String coverImgUrl2;  //直播封面2
		public String coverImgUrl3;     //直播封面3
	    public long createTime = 0;  
		public String customVipAuthName;   //定制
		public String edgeServerIP; //推流服务器ip
		public int edgeServerMaxPort; //推流服务器最大端口
		public int edgeServerMinPort; //推流服务器最小端口  
		public long endTime = 0;   //结束时间
	    public int audit;   //直播间审核状态 0:未审核通过 1:一审通过 2:二审通过 3:三 4:四
	    public int level; // 用户等级
	    public String levelImgUrl;   //等级图片
	    public String levelName;  //等级名称
		public long liveID; //直播ID
		public int liveType; //直播类型  0,未知 1,MV 2,校园宣传 
		public long startTime = 0;  
		public int maxOnlineCount;   //最大同时在线人数  
		public int mediaID; //节目ID
	    public String nickName; //主播昵称
	    public int onlineCount;   //在线人数
	    public String position; //位置
	    public String pushStreamType; //推流类型,VVRTMP
		public String pushStreamUrl; //推流服务器地址
		public String serverIP; //主播连接的服务器
	    public String shareCard;  //分享卡
	    public String shareUrl;   //分享地址
		public int state; //当前直播状态 ,0:未开始，1：正在直播，2：直播结束
		public String streamUrl;   //直播流地址,当state == LiveState.Close的时候才会有，可以直接进行点播
		public String videoUrl; //点播播放地址
		public int videoType; //点播视频类别, 0  1  2  3
		public String vipImgUrl; //VIP图片
		public int watchedCount; //观看人数 
		public int property; //主播属性 0:普通 1:明星
		public int useEdgeIP; //1 使用推流ip
		public long userID; //推流用户ID
		public long userIDExt;  
	    public String backgroundImgUrl; //背景图片 
	    public String userImg;  //主播头像
	    /**
	     * streamDefinition and stream1080pUrl are private but have both getters and setters, so
	     * they can be changed after parsing as well as read.
	     */
	    private int streamDefinition; //推流清晰度
	    private String stream1080pUrl;
	    public int receiverTicketCount;//收到票数
	    public int hotRank;//热度排名
	    public int type;//直播类型(1:歌曲直播,2:游戏直播,3:其他直播)
	    public long startSeconds;//游戏开始时间（s）
		/**
		 * micState is private; getMicState and setMicState are the only way to reach it from
		 * outside the class.
		 */
		private int micState; //上麦状态: 0 默认值，无关位 1 上麦主播 2 观众申请上麦3  直接上麦
	    private int relayState;  //主播间连麦类型 0,1,2
	    private int layoutType;  //主播间连麦布局类型
	    private double aecThreshold; //AEC阈值
	    /**
	     * getMicInfoList hands back this stored list itself, not a copy, so changes made through
	     * it show in this object; it stays null until set.
	     */
	    private List<MicInfoList> micInfoList; 
	    private int closeCameraStream;   //关闭摄像头
		/**
		 * isEnableAec has a getter but no setter, unlike most private fields here.
		 */
		private int isEnableAec;   //连麦是否开启AEC模式
		private int muchMicOnMicState; //多麦连麦状态
		private int shopState;  //0 不支持店铺  1开通
		private int topicId;   //歌房话题id
		private String topicName; //歌房话题名称
		private String platForm;//mobile 移动端，pc pc端，web web端，默认为null

        /**
         * Only shopState 1 counts as open; 0 and any other code give false.
         */
        public boolean isOpenShop()
		{
			return shopState == 1;
		}
		public int getShopState()
		{
			return shopState;
		}
		public int getTopicId()
        {
        	return topicId;
        }
		public int getMicState() {
			return micState;
		}
		public String getTopicName()
		{
			return topicName;
		}
		public void setMicState(int micState){
			this.micState = micState;
		}
        public void setStream1080pUrl(String stream1080pUrl) {
            this.stream1080pUrl = stream1080pUrl;
        }
        public void setStreamDefinition(int streamDefinition) {
            this.streamDefinition = streamDefinition;
        }
        public int getStreamDefinition() {
            return streamDefinition;
        }
        public String getStream1080pUrl() {
            return stream1080pUrl;
        }
		public int getRelayState() {
			return relayState;
		}
		public double getAecThreshold() {
			return aecThreshold;
		}
		public int getLayoutType() {
			return layoutType;
		}
		public List<MicInfoList> getMicInfoList() {
			return micInfoList;
		}
		public void setRelayState(int relayState) {
			this.relayState = relayState;
		}
		public void setLayoutType(int layoutType) {
			this.layoutType = layoutType;
		}
		public void setMicInfoList(List<MicInfoList> micInfoList) {
			this.micInfoList = micInfoList;
		}
		public int getCloseCameraStream() {
			return closeCameraStream;
		}
		public void setCloseCameraStream(int closeCameraStream) {
			this.closeCameraStream = closeCameraStream;
		}
		public int getIsEnableAec() {
			return isEnableAec;
		}
		public void setMuchMicOnMicState(int muchMicOnMicState) {
			this.muchMicOnMicState = muchMicOnMicState;
		}
		public int getMuchMicOnMicState() {
			return muchMicOnMicState;
		}
		public void setShopState(int shopState)
		{
			this.shopState = shopState;
		}
        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }
		public void setTopicName(String name)
		{
			this.topicName  = name;
		}
		public void setPlatForm(String platForm)
        {
            this.platForm = platForm;
        }
        public String getPlatForm()
        {
            return this.platForm;
        }
	}
	
	 /**
	  * Constants are listed in code order 0 to 3, but valueOf(int) maps codes through explicit
	  * cases, so reordering the constants does not change the mapping.
	  */
	 public enum LiveState {
	        NotOpen,     //未开始
	        Living,      //直播中
	        Close,       //已结束
	        Replay;      //回放中 

	        /**
	         * Adds an int overload beside the enum's built-in valueOf(String). For example,
	         * valueOf(2) gives Close, while valueOf(4) or valueOf(-1) gives null, so callers must
	         * check for null before switching on the result.
	         */
	        public static LiveState valueOf(int typeValue) {
	            switch (typeValue) {
	                case 0:
	                    return NotOpen;
	                case 1:
	                    return Living;
	                case 2:
	                    return Close;
	                case 3:
	                    return Replay;
	                default:
	                    break;
	            }
	            return null;
	        }

	    }
}
