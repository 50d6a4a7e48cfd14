/*
 * Describes one picture picked from the device: an id, a selection flag, its file and thumbnail
 * paths, album name and content Uri. getSandBoxPath derives a file path inside the sandbox
 * directory from the Uri, keeping the extension of the file path.
 */
package com.vv51.mvbox.module;

import android.net.Uri;
import android.text.TextUtils;

import com.vv51.mvbox.util.FileNameUtils;

import storage.SdCardConfigNames;

import java.io.Serializable;

public class PhotoItem implements Serializable
{
	private static final long serialVersionUID = 8682674788506891598L;
	
	private int mPhotoID;
	private boolean select = false; 
	/**
	 * String fields start as empty strings rather than null, so their getters return "" until set.
	 */
	private String mFileName = "";
	private String AlbumName = "";
	private String mFilePath = "";
	private String external = "";
	private long thumbnailID = 0;
	private String thmubnailPath = "";
	private Uri mUri; 

	public PhotoItem()
	{
		select = false;
	}
	
	public PhotoItem(int photoID)
	{
		mPhotoID = photoID;
		select = false;
	}
	
	public PhotoItem(int photoID,boolean select)
	{
		mPhotoID = photoID;
		this.select = select;
	}
	
	/**
	 * These two constructors leave select at its field default of false.
	 */
	public PhotoItem(int photoID,String filePath)
	{
		mPhotoID = photoID;
		mFilePath = filePath;
	}
	
	public PhotoItem(int photoID,String filePath,String thmubnailPath)
	{
		mPhotoID = photoID;
		mFilePath = filePath;
		this.thmubnailPath = thmubnailPath;
	}
	
	public String getAlbumName() {
		return AlbumName;
	}

	public String getExternal() {
		return external;
	}

	public int getPhotoID()
	{
		return mPhotoID;
	}
	
	/**
	 * Returns "" when the file path is empty or no Uri is set, even if the other one is present.
	 */
	public String getSandBoxPath()
	{
		if(TextUtils.isEmpty(mFilePath) || mUri == null)
			return "";
		else
		{
			// The last dot in the file name part of the path is used. "/a/b.jpg" gives ".jpg", and a
			// file name with no dot gives no extension. "/a.d/b" gives no extension.
			int indexof = mFilePath.lastIndexOf(".");
			String ext = "";
			if(indexof >= 0 && indexof > mFilePath.lastIndexOf("/"))
			{
				ext = mFilePath.substring(indexof);
			}
			
			// Sandbox directory, encoded Uri string and extension are joined with nothing added
			// between them; the name comes from the Uri, not from the file name.
			return SdCardConfigNames.PathConfig.INSTANCE.getSandboxDir() + FileNameUtils.encode(mUri.toString())
					 + ext;
		}
	}

	public String getThmubnailPath() {
		return thmubnailPath;
	}

	public long getThumbnailID() {
		return thumbnailID;
	}

	public Uri getUri() {
		return mUri;
	}

	public String getmFileName() {
		return mFileName;
	}

	public String getmFilePath() {
		return mFilePath;
	}

	public boolean isSelect() {
		return select;
	}

	public void setAlbumName(String albumName) {
		AlbumName = albumName;
	}

	public void setExternal(String external) {
		this.external = external;
	}

	public void setPhotoID(int photoID)
	{
		mPhotoID = photoID;
	}

	public void setSelect(boolean select)
	{
		this.select = select;
	}

	public void setThmubnailPath(String thmubnailPath) {
		this.thmubnailPath = thmubnailPath;
	}

	public void setThumbnailID(long thumbnailID) {
		this.thumbnailID = thumbnailID;
	}

	public void setUri(Uri imageUri) {
		this.mUri = imageUri;
	}

	public void setmFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	public void setmFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}

	/**
	 * Prints only the id, the selection flag and the thumbnail path; file path, album name and Uri
	 * are left out.
	 */
	@Override
	public String toString() {
		return "PhotoItem [photoID=" + mPhotoID + ", select=" + select
				 + "] thmubnailPath " + thmubnailPath + "] \n";
	}
}
