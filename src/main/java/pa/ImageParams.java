package pa;

import android.net.Uri;

import java.io.File;

/**
 * One image request of an image view: what to load (a URL string, Uri, File or drawable resource
 * id), the size to load it at (0: the view's size), blur, and for a low-then-high request the two
 * images.
 */
public class ImageParams {
    private Object image;
    private int width;
    private int height;
    private int quality;
    private int blurRadius;
    private int blurSampling;
    private Object lowImage;
    private Object highImage;
    private boolean cacheEnabled = true;
    /** Whether the file has to be decoded afresh (the loader decodes every picture it shows). */
    private boolean needDecode;

    public ImageParams() {
    }

    public ImageParams(Object image) {
        this.image = image;
    }

    public ImageParams(int resource) {
        this.image = resource;
    }

    public ImageParams(String url) {
        this.image = url;
    }

    public ImageParams(Uri uri) {
        this.image = uri;
    }

    public ImageParams(File file) {
        this.image = file;
    }

    public ImageParams(File file, int width, int height) {
        this.image = file;
        this.width = width;
        this.height = height;
    }

    public ImageParams(File file, int quality) {
        this.image = file;
        this.quality = quality;
    }

    public Object getImage() {
        return image;
    }

    public void setResource(int resource) {
        this.image = resource;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getQuality() {
        return quality;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public int getBlurSampling() {
        return blurSampling;
    }

    public void setBlurSampling(int blurSampling) {
        this.blurSampling = blurSampling;
    }

    public Object getLowImage() {
        return lowImage;
    }

    public void setLowImage(Object lowImage) {
        this.lowImage = lowImage;
    }

    public Object getHighImage() {
        return highImage;
    }

    public void setHighImage(Object highImage) {
        this.highImage = highImage;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setNeedDecode(boolean needDecode) {
        this.needDecode = needDecode;
    }
}
