package emoji;

/** Told when the collected emotions are gone (the cache emptied). */
public interface EmotionChangeListener {

    void notifyClearEmotion();
}
