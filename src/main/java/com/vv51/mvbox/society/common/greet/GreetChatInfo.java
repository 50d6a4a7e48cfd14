/*
 * Plain data holder for one user's profile details plus the two user ids of a greeting chat, with
 * one getter and one setter per field. None of the setters validates or converts anything, so
 * every field holds exactly what was last set, and unset fields keep the Java defaults: 0 for age,
 * false for hasData and null for the rest.
 */
package com.vv51.mvbox.society.common.greet;

import com.vv51.mvbox.repository.entities.UserAlbumPhotoBean;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.List;

public class GreetChatInfo implements IUnProguard
{
    private int age;
    private String cityID;
    private String constellation;
    private String description;
    private String gender;
    private String nickName;
    /**
     * A single photo string kept apart from the photos list; nothing here keeps the two in step.
     */
    private String photo1;
    /**
     * Changed only through setHasData; no other setter touches it, so it does not track whether
     * the other fields are filled.
     */
    private boolean hasData;
    private List<UserAlbumPhotoBean> photos;
    private String toUserId;
    private String userId;

    public int getAge()
    {
        return age;
    }

    public String getCityID()
    {
        return cityID;
    }

    public String getConstellation()
    {
        return constellation;
    }

    public String getDescription()
    {
        return description;
    }

    public String getGender()
    {
        return gender;
    }

    public String getNickName()
    {
        return nickName;
    }

    public String getPhoto1()
    {
        return photo1;
    }

    public List<UserAlbumPhotoBean> getPhotos()
    {
        return photos;
    }

    public String getToUserId()
    {
        return toUserId;
    }

    public String getUserId()
    {
        return userId;
    }

    public boolean isHasData()
    {
        return hasData;
    }

    public void setAge(int age)
    {
        this.age = age;
    }

    public void setCityID(String cityID)
    {
        this.cityID = cityID;
    }

    public void setConstellation(String constellation)
    {
        this.constellation = constellation;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setGender(String gender)
    {
        this.gender = gender;
    }

    public void setHasData(boolean hasData)
    {
        this.hasData = hasData;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public void setPhoto1(String photo1)
    {
        this.photo1 = photo1;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getPhotos.
     */
    public void setPhotos(List<UserAlbumPhotoBean> photos)
    {
        this.photos = photos;
    }

    public void setToUserId(String toUserId)
    {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
