package sharemodel;

/** What a share hands to a platform's share (OpenShareAPI.doShare); T is the kind of content. */
public class ShareContent<T> {
}
