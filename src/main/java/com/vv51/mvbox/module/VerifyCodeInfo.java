/*
 * Holds the state of a phone and picture verification flow in one Serializable object: phone
 * numbers, codes, picture and SMS check results, auto-fill login values and page codes to return
 * to. Every member is a plain getter or setter except isChecking, which compares checkState with
 * State.CHECK. Most strings start empty, but verifyPictureType and checkPhone start null.
 */
package com.vv51.mvbox.module;

import java.io.Serializable;

public class VerifyCodeInfo implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    private int fragmentId;

    private String verifyPictureType;
    private boolean verifyPictureCodeSuccess;
    private boolean verifySmsCodeSuccess;

    private String oldPhone="";     //安全中心输入的老手机号
    private String oldPhoneCode=""; //安全中心检测旧手机号返回的code
    private String bindPhone = ""; //要绑定的手机号, 也是短信验证码的手机号
    private String checkPhone; //要检测的手机号, 检查手机号是否被使用了
    
    /**
     * Starts true, unlike the other booleans, which start false.
     */
    private boolean showSkip = true; //返回验证码页面是否要显示补偿到账

    public boolean getAutoFillLoginUserInfo() {
        return autoFillLoginUserInfo;
    }

    public void setAutoFillLoginUserInfo(boolean autoFillLoginUserInfo) {
        this.autoFillLoginUserInfo = autoFillLoginUserInfo;
    }

    /**
     * Starts false; userId and pwd below start as empty strings and accountLoginType as 0.
     */
    private boolean autoFillLoginUserInfo; //是否自动填充帐号, 密码
    private String userId = ""; //自动填充的杂号
    private String pwd = ""; //自动填充的密码
    private int accountLoginType; //恢复登陆状态


    /**
     * pageCode starts at 510 and pictureBackToPage at 0 until a caller sets them.
     */
    private int pageCode = 510; //返回到的页面
    private int pictureBackToPage = 0; //图片验证码进入短信验证码时候,返回到的页面

    /**
     * smsCodeType starts at 2 when never set.
     */
    public int getSmsCodeType() {
        return smsCodeType;
    }

    public void setSmsCodeType(int smsCodeType) {
        this.smsCodeType = smsCodeType;
    }

    // 短信验证码类型
    private int smsCodeType = 2;
    // 短信验证码
    private String smsCode = "";

    /**
     * True only when checkState equals State.CHECK (0); checkState starts at State.NONE (1), so a
     * new instance reports false until setCheckState(State.CHECK) is called.
     */
    public boolean isChecking() {
        return checkState == State.CHECK;
    }

    private int checkState = State.NONE;

    /**
     * CHECK is 0 and NONE is 1, so a zeroed int means CHECK; setCheckState accepts any int and
     * does not limit it to these two values.
     */
    public interface State {
        int NONE = 1;
        int CHECK = 0;
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public void setAccountLoginType(int i) {
        this.accountLoginType = i;
    }
    public int getAccountLoginType() {
        return accountLoginType;
    }


    public int getPageCode() {
        return pageCode;
    }

    public void  setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public void  setPictureBackToPage(int pageCode) {
        this.pictureBackToPage = pageCode;
    }
    public int getPictureBackToPage() {
        return pictureBackToPage;
    }


    public String getSmsCode() {
        return smsCode;
    }
    public String getUserId() {
        return userId;
    }
    public String getPwd() {
        return pwd;
    }
    public void  setSmsCode(String code) {
        smsCode = code;
    }
    public void  setUserId(String userid) {
        userId = userid;
    }
    public void  setPwd(String pwd) {
        this.pwd = pwd;
    }


    public String getBindPhone() {
        return bindPhone;
    }
    public void setBindPhone(String phone) {
        bindPhone = phone;
    }

    public String getCheckPhone() {
        return checkPhone;
    }
    public void setCheckPhone(String phone) {
        checkPhone = phone;
    }



    public String getOldPhoneCode() {
        return oldPhoneCode;
    }
    public void  setOldPhoneCode(String code) {
        this.oldPhoneCode = code;
    }

    public String getOldPhone() {
        return oldPhone;
    }
    public void  setOldPhone(String phone) {
        this.oldPhone = phone;
    }



    public boolean isShowSkip() {
        return showSkip;
    }
    public void  setShowSkip(boolean show) {
        this.showSkip = show;
    }


    public String getVerifyPictureType() {
        return verifyPictureType;
    }

    public void setVerifyPictureType(String type) {
        this.verifyPictureType = type;
    }

    public boolean isVerifyPictureCodeSuccess() {
        return verifyPictureCodeSuccess;
    }

    public void setVerifyPictureCodeSuccess(boolean success) {
        this.verifyPictureCodeSuccess = success;
    }

    public boolean isVerifySmsCodeSuccess() {
        return verifySmsCodeSuccess;
    }

    public void setVerifySmsCodeSuccess(boolean success) {
        this.verifySmsCodeSuccess = success;
    }

    public int getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(int id) {
        this.fragmentId = id;
    }

}
