package upload;

import android.content.Context;

import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;

/**
 * The video background crop page's uploader: the clipped video, then its cover, each through the
 * program's file upload (as the picture crop page's uploader sends a picture); the page hears a
 * video drawing-board picture with both addresses and the source's MD5, the failure with the
 * server's message, or the cancel.
 */
public class HandlerCallback extends xg0.HandlerCallback {

    public interface UploadCallback {
        void onFailure(String msg);

        void onSuccess(GetLiveDrawPicRsp.LiveDrawPic liveDrawPic);

        void onCancel();
    }

    public void upload(String videoPath, String coverPath, String md5, Context context, UploadCallback callback) {
        upload(videoPath, md5, null, callback::onCancel, video -> upload(coverPath, md5, null, callback::onCancel, cover -> {
            GetLiveDrawPicRsp.LiveDrawPic pic = new GetLiveDrawPicRsp.LiveDrawPic();
            pic.setVideoFileUrl(video.getUrl());
            pic.setPicUrl(cover.getUrl());
            pic.setFileMd5(md5);
            pic.setFileType(GetLiveDrawPicRsp.LiveDrawPic.FILE_TYPE_VIDEO);
            callback.onSuccess(pic);
        }, callback::onFailure), callback::onFailure);
    }
}
