/*
 * Carries a list of UserAlbumPhotoBean entries named spacephotos through a getter and setter on
 * Rsp; the list is null until set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.UserAlbumPhotoBean;
import java.util.List;

public class UserAlbumPhotoRsp extends Rsp {
    private List<UserAlbumPhotoBean> spacephotos;

    public List<UserAlbumPhotoBean> getSpacephotos() {
        return spacephotos;
    }

    public void setSpacephotos(List<UserAlbumPhotoBean> spacephotos) {
        this.spacephotos = spacephotos;
    }
}
