package giftanim;

/** Hears the end of a gift animation: the small and the big room animations, and the music (VAP) one. */
public interface AnimEndCallback {

    void onRoomMiniAnimEnd();

    void onRoomBigAnimEnd();

    void onMusicAnimEnd();
}
