/*
 * Holds the review results for one public group info change and turns them into display text.
 * Name, photo and description each have a result code and a reason, while category and address
 * have only a result code. getPassedMsg lists reviewed fields with result 1, and
 * getNoNeedCheckAndPassMsg lists category and address with result 1. getAllPassedMsg joins both
 * lists, and getNotPassedMsg pairs the reviewed fields with result 2 with their reasons. Lists are
 * joined with "、" and the message classes in this package put them into format strings.
 */
package com.vv51.mvbox.society.groupchat.message.open_group;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.ArrayList;
import java.util.List;

public class OpenGroupRichContent implements IUnProguard {

    // 以下群信息中要检测的修改内容，1为通过，2为不通过
    private String nameReason;
    /**
     * Any code other than 1 or 2, such as the default 0, puts the field in neither the passed nor
     * the failed list.
     */
    private int nameResult;
    private String photoReason;
    private int photoResult;
    private String descriptionReason;
    private int descriptionResult;
    /**
     * Category and address have no reason field and appear only in getNoNeedCheckAndPassMsg.
     * getNotPassedMsg does not read them, so a result of 2 here shows in no list.
     */
    private int categoryIdResult;
    private int addressResult;


    /**
     * Returned as the single entry of getUserIdList.
     */
    private long operator;        // 操作者

    /**
     * 获取无需审核且已通过的修改信息
     */
    @NonNull
    public String getNoNeedCheckAndPassMsg(){
        // Each chosen label is followed by "、", and the last character is cut at the end. For
        // example, category and address both 1 give "category、address、", which is trimmed to
        // "category、address". With neither, the builder stays empty and "" is returned.
        StringBuilder stringBuilder = new StringBuilder();
        if (getCategoryIdResult() == 1){
            stringBuilder.append(ResourceUtil.getString(R.string.open_group_chat_changed_group_category));
            stringBuilder.append("、");
        }
        if (getAddressResult() == 1){
            stringBuilder.append(ResourceUtil.getString(R.string.open_group_chat_changed_group_address));
            stringBuilder.append("、");
        }
        return stringBuilder.length() > 0 ? stringBuilder.substring(0,stringBuilder.length() - 1) : "";
    }

    /**
     * 所有通过的修改内容
     */
    @NonNull
    public String getAllPassedMsg(){
        // Each part is already trimmed, and an empty part adds no separator, so no doubled "、"
        // appears. For example, "name、photo" plus "address" gives "name、photo、address、", which is
        // trimmed to "name、photo、address".
        StringBuilder stringBuilder = new StringBuilder();
        String passed = getPassedMsg();
        if (passed.length() > 0){
            stringBuilder.append(passed);
            stringBuilder.append("、");
        }
        String noNeedCheck = getNoNeedCheckAndPassMsg();
        if (noNeedCheck.length() > 0){
            stringBuilder.append(noNeedCheck);
            stringBuilder.append("、");
        }
        return stringBuilder.length() > 0 ? stringBuilder.substring(0,stringBuilder.length() - 1) : "";
    }

    /**
     * 所有通过审核的内容
     */
    @NonNull
    public String getPassedMsg(){
        // Labels are added in the order name, photo, description. Cutting one character works
        // because the separator is a single character.
        StringBuilder stringBuilder = new StringBuilder();
        if (getNameResult() == 1){
            stringBuilder.append(ResourceUtil.getString(R.string.open_group_chat_changed_group_name));
            stringBuilder.append("、");
        }
        if (getPhotoResult() == 1){
            stringBuilder.append(ResourceUtil.getString(R.string.open_group_chat_changed_group_photo));
            stringBuilder.append("、");
        }
        if (getDescriptionResult() == 1){
            stringBuilder.append(ResourceUtil.getString(R.string.open_group_chat_changed_group_desc));
            stringBuilder.append("、");
        }
        return stringBuilder.length() > 0 ? stringBuilder.substring(0,stringBuilder.length() - 1) : "";
    }

    /**
     * 未通过审核的内容及不通过原因，全部通过时为null
     */
    public Pair2<String,String> getNotPassedMsg(){
        // Two builders run side by side: one collects the labels of failed fields and the other
        // their reasons. Empty or null reasons are skipped, so the reason list can be shorter than
        // the label list, or empty.
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder reasonBuilder = new StringBuilder();
        if (getNameResult() == 2){
            stringBuilder.append(ResourceUtil.getString(R.string.open_group_chat_changed_group_name));
            stringBuilder.append("、");
            String reason = getNameReason();
            if (!StringUtils.isEmpty(reason)){
                reasonBuilder.append(reason);
                reasonBuilder.append("、");
            }
        }
        if (getPhotoResult() == 2){
            stringBuilder.append(ResourceUtil.getString(R.string.open_group_chat_changed_group_photo));
            stringBuilder.append("、");
            String reason = getPhotoReason();
            if (!StringUtils.isEmpty(reason)){
                reasonBuilder.append(reason);
                reasonBuilder.append("、");
            }
        }
        if (getDescriptionResult() == 2){
            stringBuilder.append(ResourceUtil.getString(R.string.open_group_chat_changed_group_desc));
            stringBuilder.append("、");
            String reason = getDescriptionReason();
            if (!StringUtils.isEmpty(reason)){
                reasonBuilder.append(reason);
                reasonBuilder.append("、");
            }
        }
        String reason = (reasonBuilder.length() > 0) ? reasonBuilder.substring(0,reasonBuilder.length() - 1) : "";
        String passMsgs = (stringBuilder.length() > 0) ? stringBuilder.substring(0,stringBuilder.length() - 1) : "";
        // Null is returned only when no label was collected. For example, name and photo failing
        // with only a photo reason yields (name、photo, photoReason); when no reasons are given,
        // the second element is "".
        return (stringBuilder.length() > 0) ? new Pair2<>(passMsgs,reason) : null;
    }

    public String getNameReason() {
        return nameReason;
    }

    public void setNameReason(String nameReason) {
        this.nameReason = nameReason;
    }


    public int getNameResult() {
        return nameResult;
    }

    public void setNameResult(int nameResult) {
        this.nameResult = nameResult;
    }

    public String getPhotoReason() {
        return photoReason;
    }

    public void setPhotoReason(String photoReason) {
        this.photoReason = photoReason;
    }

    public int getPhotoResult() {
        return photoResult;
    }

    public void setPhotoResult(int photoResult) {
        this.photoResult = photoResult;
    }


    public String getDescriptionReason() {
        return descriptionReason;
    }

    public void setDescriptionReason(String descriptionReason) {
        this.descriptionReason = descriptionReason;
    }

    public int getDescriptionResult() {
        return descriptionResult;
    }

    public void setDescriptionResult(int descriptionResult) {
        this.descriptionResult = descriptionResult;
    }



    public long getOperator() {
        return operator;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }

    public int getCategoryIdResult() {
        return categoryIdResult;
    }

    public void setCategoryIdResult(int categoryIdResult) {
        this.categoryIdResult = categoryIdResult;
    }

    public int getAddressResult() {
        return addressResult;
    }

    public void setAddressResult(int addressResult) {
        this.addressResult = addressResult;
    }


    /**
     * Returns a new one-element list holding the operator ID, even when it is the default 0.
     */
    public List<Long> getUserIdList(){
        List<Long> list = new ArrayList<>();
        list.add(operator);
        return list;
    }
}
