package oa;

/**
 * Told about the animation of an animated image that an image controller shows
 * (ImageContentView.setOnAnimationCallback).
 */
public interface CareGroupTable {
}
