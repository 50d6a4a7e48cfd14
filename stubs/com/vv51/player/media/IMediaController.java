// Stand-in for the media controller type of the vendor's ijkplayer fork (ijkplayer sample's
// `widget.media.IMediaController`; not served): only the members the player calls.
package com.vv51.player.media;

public interface IMediaController {

    void hide();

    void setEnabled(boolean enabled);
}
