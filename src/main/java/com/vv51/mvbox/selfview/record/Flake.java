/*
 * Holds one note sprite's position, rotation, speeds and bitmap. createFlakeY sizes the sprite to
 * about 1/3.7 of the view height, keeps the source bitmap's aspect ratio, and places it at a
 * random y inside the height.
 */
package com.vv51.mvbox.selfview.record;

import android.graphics.Bitmap;
import android.util.SparseArray;

public class Flake {
    float x, y;
    float rotation;
    float speed;
    float rotationSpeed;
    int width;
    int height;
    Bitmap bitmap;

    /**
     * Shared by every Flake and every view for the life of the process; keyed by the scaled
     * height, so all flakes of one height reuse one bitmap.
     */
    static SparseArray<Bitmap> bitmapMap = new SparseArray<>();

    static Flake createFlakeY(float height, float x, Bitmap originBtm) {
        Flake flake = new Flake();

        float yRange = height / 3.7f;

        flake.height = (int)Math.ceil(yRange);
        flake.width = (int)(flake.height * ((float)originBtm.getWidth() / originBtm.getHeight()));

        // Example: height 370 gives yRange 100 and a 100 px flake; blockHeight falls in [0, 170),
        // so y falls in [50, 220) and the flake stays inside the view.
        float blockHeight = (float)(Math.random() * (height - flake.height - yRange));

        flake.y = blockHeight + (yRange / 2);
        flake.x = x;
        flake.speed = 240f;
        flake.rotation = 90 + (float)Math.random() * 90;
        flake.rotationSpeed = 200f;
        flake.bitmap = bitmapMap.get(flake.height);
        // scaled bitmaps are cached per height
        if (flake.bitmap == null && flake.width > 0 && flake.height > 0) {
            flake.bitmap = Bitmap.createScaledBitmap(originBtm, flake.width,
                    flake.height, true);
            bitmapMap.put(flake.height, flake.bitmap);
        }
        return flake;
    }

}
