package camerautil;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks a camera size for a preview: the size whose shape (long side over short side) is nearest
 * the screen's ratio, and among those the one whose short side is nearest the target.
 */
public class CameraSizeSelector {

    private static final CameraSizeSelector INSTANCE = new CameraSizeSelector();

    public static CameraSizeSelector getInstance() {
        return INSTANCE;
    }

    public Camera.Size selectPreviewSize(List<Camera.Size> sizes, int target, double ratio) {
        return select(sizes, target, ratio);
    }

    public Camera.Size selectPictureSize(List<Camera.Size> sizes, int target, double ratio) {
        return select(sizes, target, ratio);
    }

    private Camera.Size select(List<Camera.Size> sizes, int target, double ratio) {
        Camera.Size best = null;
        double bestRatioDiff = Double.MAX_VALUE;
        int bestTargetDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int longSide = Math.max(size.width, size.height);
            int shortSide = Math.min(size.width, size.height);
            double ratioDiff = Math.abs((double) longSide / shortSide - ratio);
            int targetDiff = Math.abs(shortSide - target);
            if (ratioDiff < bestRatioDiff - 1e-6
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 1e-6 && targetDiff < bestTargetDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestTargetDiff = targetDiff;
            }
        }
        return best;
    }
}
