/*
 * Lists the kinds of player a video stream can be played through.
 */
package com.vv51.mvbox.vvlive.show.manager.player;

public enum VideoPlayerManager$PlayerType {
    HTTP_PLAYER,     //http播放
    UDP_PLAYER,
    LINK_MIC_PLAYER, //连麦播放
}
