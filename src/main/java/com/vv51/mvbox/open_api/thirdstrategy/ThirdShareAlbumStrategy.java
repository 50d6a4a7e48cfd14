/*
 * Picks an album title template from the bundle's type value and fills it with the bundle title.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class ThirdShareAlbumStrategy extends ThirdShareBaseStrategy {

    public ThirdShareAlbumStrategy(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String getShareTitle() {
        // Type 37 picks the article-album template and 42 the short-video-album template. Any
        // other value falls back to the song-album template, including 0 when the key is missing.
        if (37 == mBundle.getInt("type")) {
            return StringFormatUtil.format(ResourceUtil.getString(R.string.share_article_album_title_in_third), super.getShareTitle());
        } else if (42 == mBundle.getInt("type")) {
            return StringFormatUtil.format(ResourceUtil.getString(R.string.share_svideo_album_title_in_third), super.getShareTitle());
        } else {
            return StringFormatUtil.format(ResourceUtil.getString(R.string.share_song_album_title_in_third), super.getShareTitle());
        }
    }
}
