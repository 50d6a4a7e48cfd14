package com.vv51.mvbox.selfview.webview;

/** An image that a web page asks to upload (IPhotoGalleryDifference.uploadImage); none of its members is read in the tree. */
public class UploadImageBean {
}
