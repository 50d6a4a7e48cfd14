/*
 * Puts the image controller interface on top of Glide. init creates the image and overlay views,
 * and every later call that touches a view needs it to have run. setHierarchy applies scale type,
 * background, overlay and placeholder. Each load then builds a Glide request whose options are
 * derived from the hierarchy and the params. Results go to the load callback, and animated results
 * get the stored loop count. start, stop and setLoopCount act on whatever drawable the view holds
 * at the time of the call.
 */
package pa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.vv51.imageloader.ScaleTypeEnum;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import imageload.ImageLoadCallback;
import oa.AnonymousRelationshipTable;
import oa.BeautyShapeItem;
import oa.CareGroupTable;

/**
 * The image controller that loads with Glide: an ImageView shows the image (scaled, rounded and
 * blurred as the hierarchy and the request say), an ImageView above it shows the overlay images.
 */
public class GlideController implements AnonymousRelationshipTable {

    private ImageView imageView;
    private ImageView overlayView;
    /**
     * Starts as a default hierarchy, so placeholders and options can be worked out before
     * setHierarchy is ever called.
     */
    private BeautyShapeItem hierarchy = new BeautyShapeItem();
    private ImageLoadCallback loadCallback;
    private CareGroupTable animationCallback;
    /**
     * When set, this wins over every other placeholder source.
     */
    private Drawable progressBarDrawable;
    /** Loop count for animated images; null keeps the image's own. */
    private Integer loopCount;

    @Override
    public void init(Context context) {
        imageView = new ImageView(context);
        overlayView = new ImageView(context);
        // FIT_XY stretches any overlay image over the whole image area, whatever its own size.
        overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The overlay takes the parent's drawable state, so the pressed-state background set in
        // setHierarchy appears while the parent is pressed.
        overlayView.setDuplicateParentStateEnabled(true);
    }

    @Override
    public View getView() {
        return imageView;
    }

    @Override
    public View getOverlayView() {
        return overlayView;
    }

    @Override
    public BeautyShapeItem getHierarchy() {
        return hierarchy;
    }

    @Override
    public void setHierarchy(BeautyShapeItem hierarchy) {
        this.hierarchy = hierarchy;
        // Set on the view first, because options reads the view's scale type to choose the scale
        // step that comes before rounding or blur.
        imageView.setScaleType(toScaleType(hierarchy.getActualImageScaleType()));
        // A background of 0 leaves the current background in place instead of clearing it.
        if (hierarchy.getBackgroundImage() != 0) {
            imageView.setBackgroundResource(hierarchy.getBackgroundImage());
        }
        Context context = overlayView.getContext();
        // Replaced on every call, and cleared when the hierarchy has no overlay image.
        overlayView.setImageDrawable(hierarchy.getOverlayImage() != 0
                ? ContextCompat.getDrawable(context, hierarchy.getOverlayImage()) : null);
        // Only the pressed state carries a drawable, so this background is empty at rest and shows
        // only while pressed.
        if (hierarchy.getPressedStateOverlayImage() != 0) {
            StateListDrawable pressed = new StateListDrawable();
            pressed.addState(new int[]{android.R.attr.state_pressed},
                    ContextCompat.getDrawable(context, hierarchy.getPressedStateOverlayImage()));
            overlayView.setBackground(pressed);
        } else {
            overlayView.setBackground(null);
        }
        // The placeholder goes in only while the view is empty, so a hierarchy change does not
        // hide an image that is already loaded.
        if (hierarchy.getPlaceholderImage() != 0 && imageView.getDrawable() == null) {
            imageView.setImageResource(hierarchy.getPlaceholderImage());
        }
    }

    @Override
    public void setPreviewResource(int resourceId) {
        imageView.setImageResource(resourceId);
    }

    @Override
    public void loadImage(ImageParams params) {
        Object model = toModel(params.getImage());
        if (model == null) {
            // Nothing to load: the placeholder shows.
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(placeholder());
            return;
        }
        request(model, params).into(imageView);
    }

    @Override
    public void loadLowAndHighImage(ImageParams params) {
        Object low = toModel(params.getLowImage());
        Object high = toModel(params.getHighImage());
        // Without a high image, the low one loads alone at the same size. Other params, such as
        // blur, quality and caching, are not carried over to it.
        if (high == null) {
            ImageParams lowParams = new ImageParams(params.getLowImage());
            lowParams.setWidth(params.getWidth());
            lowParams.setHeight(params.getHeight());
            loadImage(lowParams);
            return;
        }
        RequestBuilder<Drawable> builder = request(high, params);
        if (low != null) {
            // The low image loads as Glide's thumbnail with the same options and shows until the
            // high one is ready. The listener, and so the load callback, sits on the high request
            // only.
            builder = builder.thumbnail(Glide.with(imageView).load(low).apply(options(params)));
        }
        builder.into(imageView);
    }

    @Override
    public void loadBitmap(String uri, RequestListener<Bitmap> listener) {
        // Uses the application context and submit, so the load is not tied to this view's
        // lifecycle and shows nothing in the view. The bitmap reaches only the listener.
        Glide.with(imageView.getContext().getApplicationContext()).asBitmap().load(uri).listener(listener).submit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing first keeps a pending request from replacing the given drawable when it
        // completes.
        Glide.with(imageView).clear(imageView);
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void setProgressBarImageDrawable(Drawable drawable) {
        // Only stored here. It becomes the placeholder from the next load on.
        progressBarDrawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return imageView.getDrawable();
    }

    @Override
    public void setAnimResource(int resourceId, boolean loop) {
        // Stored before the load so the listener can apply it once the animation is ready. It
        // stays set for later loads until setLoopCount changes it.
        loopCount = loop ? GifDrawable.LOOP_FOREVER : 1;
        loadImage(new ImageParams(resourceId));
    }

    @Override
    public boolean isAnimationRunning() {
        Drawable drawable = imageView.getDrawable();
        // True only for an animated drawable that is playing; a still image or an empty view gives
        // false.
        return drawable instanceof Animatable && ((Animatable) drawable).isRunning();
    }

    @Override
    public void setLoopCount(int loopCount) {
        // Kept for later loads, and also applied at once if a GIF is already showing.
        this.loopCount = loopCount;
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).setLoopCount(loopCount);
        }
    }

    @Override
    public void start() {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public void stop() {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    @Override
    public void setLoadCallback(ImageLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void setAnimationCallback(CareGroupTable animationCallback) {
        this.animationCallback = animationCallback;
    }

    /** A resource id of 0 or less, an empty string or null is nothing to load. */
    private static Object toModel(Object image) {
        if (image instanceof Integer && (Integer) image <= 0) {
            return null;
        }
        if (image instanceof String && ((String) image).isEmpty()) {
            return null;
        }
        return image;
    }

    private Drawable placeholder() {
        // Fallback order: the progress drawable, then the hierarchy's placeholder drawable, then
        // its placeholder resource, then its progress resource. The result is null when none of
        // these is set.
        if (progressBarDrawable != null) {
            return progressBarDrawable;
        }
        if (hierarchy.getPlaceholderDrawable() != null) {
            return hierarchy.getPlaceholderDrawable();
        }
        int resource = hierarchy.getPlaceholderImage() != 0 ? hierarchy.getPlaceholderImage() : hierarchy.getProgressBarImage();
        return resource != 0 ? ContextCompat.getDrawable(imageView.getContext(), resource) : null;
    }

    private RequestBuilder<Drawable> request(final Object model, ImageParams params) {
        // Glide.with(imageView) ties the request to the view's lifecycle, and into on the same
        // view replaces any request still pending there.
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(model).apply(options(params));
        // A fade duration of 0 or less keeps Glide's default transition.
        if (hierarchy.getFadeDuration() > 0) {
            builder = builder.transition(DrawableTransitionOptions.withCrossFade(hierarchy.getFadeDuration()));
        }
        return builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                if (loadCallback != null) {
                    loadCallback.onLoadFail(e);
                }
                // Returning false lets Glide go on and show the error drawable; the callback is
                // only informed.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The loop count is set here because the GifDrawable exists only once the load is
                // ready.
                if (resource instanceof GifDrawable && loopCount != null) {
                    ((GifDrawable) resource).setLoopCount(loopCount);
                }
                if (loadCallback != null) {
                    // Both onImageSet forms run, first with the model alone and then with the
                    // model and the drawable.
                    loadCallback.onImageSet(model);
                    loadCallback.onImageSet(model, resource);
                }
                // False lets Glide put the drawable into the view as usual.
                return false;
            }
        });
    }

    private RequestOptions options(ImageParams params) {
        RequestOptions options = new RequestOptions();
        Drawable placeholder = placeholder();
        if (placeholder != null) {
            options = options.placeholder(placeholder);
        }
        // A failure drawable takes precedence over a failure resource id.
        if (hierarchy.getFailureDrawable() != null) {
            options = options.error(hierarchy.getFailureDrawable());
        } else if (hierarchy.getFailureImage() != 0) {
            options = options.error(hierarchy.getFailureImage());
        }
        // When both sides are 0 there is no override, and Glide sizes the image to the view. For
        // example, width 300 with height 0 overrides to 300 by SIZE_ORIGINAL.
        if (params.getWidth() > 0 || params.getHeight() > 0) {
            // A side given as 0 keeps the picture's proportions.
            options = options.override(params.getWidth() > 0 ? params.getWidth() : Target.SIZE_ORIGINAL,
                    params.getHeight() > 0 ? params.getHeight() : Target.SIZE_ORIGINAL);
        }
        if (!params.isCacheEnabled()) {
            // The image is then neither kept in memory nor read from or written to disk, so every
            // load fetches it again.
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // A quality of 0 or less keeps Glide's default encode quality.
        if (params.getQuality() > 0) {
            options = options.encodeQuality(params.getQuality());
        }
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (params.getBlurRadius() > 0) {
            // Sampling below 1 is raised to 1, so the transformation never divides by zero. The
            // blur comes before any rounding, so corners are cut from the blurred picture.
            transformations.add(new BlurTransformation(params.getBlurRadius(), Math.max(1, params.getBlurSampling())));
        }
        // A circle replaces both the scale step and the corner rounding, because CircleCrop crops
        // to the centre itself.
        if (hierarchy.isRoundAsCircle()) {
            transformations.add(new CircleCrop());
        } else {
            int radius = hierarchy.getRoundedCornerRadius();
            if (radius > 0 || !transformations.isEmpty()) {
                // Setting a transform takes over Glide's own scale handling for the view, so the
                // view's scale type is redone as the first step. Without blur or corners nothing
                // is set, and Glide scales as usual. For example, a FIT_CENTER view with radius 12
                // gets FitCenter, then the rounded corners.
                transformations.add(0, scaleTransformation(imageView.getScaleType()));
            }
            if (radius > 0) {
                // Each corner flag selects the radius or 0. With radius 12 and only the two top
                // flags set, the top corners are rounded and the bottom ones stay square.
                transformations.add(new GranularRoundedCorners(
                        hierarchy.isRoundTopLeft() ? radius : 0, hierarchy.isRoundTopRight() ? radius : 0,
                        hierarchy.isRoundBottomRight() ? radius : 0, hierarchy.isRoundBottomLeft() ? radius : 0));
            }
        }
        if (!transformations.isEmpty()) {
            @SuppressWarnings("unchecked")
            Transformation<Bitmap>[] array = transformations.toArray(new Transformation[0]);
            // Glide applies the steps in list order.
            options = options.transform(array);
        }
        return options;
    }

    private static BitmapTransformation scaleTransformation(ImageView.ScaleType scaleType) {
        // All three FIT_ types fit the whole picture as FitCenter does. Every other type, FIT_XY
        // and CENTER included, crops to the centre.
        switch (scaleType) {
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
                return new FitCenter();
            case CENTER_INSIDE:
                return new CenterInside();
            default:
                return new CenterCrop();
        }
    }

    /** The index of a ScaleTypeEnum; an unset or custom type crops to the centre. */
    private static ImageView.ScaleType toScaleType(int index) {
        if (index == ScaleTypeEnum.FIT_XY.index()) {
            return ImageView.ScaleType.FIT_XY;
        } else if (index == ScaleTypeEnum.FIT_START.index()) {
            return ImageView.ScaleType.FIT_START;
        } else if (index == ScaleTypeEnum.FIT_CENTER.index()) {
            return ImageView.ScaleType.FIT_CENTER;
        } else if (index == ScaleTypeEnum.FIT_END.index() || index == ScaleTypeEnum.FIT_BOTTOM_START.index()) {
            return ImageView.ScaleType.FIT_END;
        } else if (index == ScaleTypeEnum.CENTER.index()) {
            return ImageView.ScaleType.CENTER;
        } else if (index == ScaleTypeEnum.CENTER_INSIDE.index()) {
            return ImageView.ScaleType.CENTER_INSIDE;
        }
        return ImageView.ScaleType.CENTER_CROP;
    }

    /** Blurs ARGB pixels (rows of width) in place: a box of radius pixels over the rows, then the columns. */
    public static void boxBlur(int[] pixels, int width, int height, int radius) {
        boxBlur(pixels, width, height, radius, true);
        boxBlur(pixels, width, height, radius, false);
    }

    /**
     * Works on one line at a time through a copy, so each average reads the line's values from
     * before this pass, not ones already blurred.
     */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                // In the row pass, index l*width+i is row l, column i; in the column pass,
                // i*width+l is row i, column l.
                line[i] = pixels[rows ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line's ends and n counts what remains, so edge
                // pixels average fewer neighbours. With radius 2, pixel 0 averages pixels 0 to 2,
                // with n being 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha from turning negative, and each channel is
                    // summed on its own.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each mean is truncated by integer division. With radius 0 the window is the
                // pixel alone, so it stays unchanged.
                pixels[rows ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    /**
     * Blurs a picture: scaled down by sampling, then a box blur of the given radius run over the
     * rows and the columns.
     */
    static final class BlurTransformation extends BitmapTransformation {
        private final int radius;
        private final int sampling;

        BlurTransformation(int radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Shrinks by integer division, never below 1 pixel. A 1000 by 600 picture at sampling
            // 4 becomes 250 by 150.
            int width = Math.max(1, toTransform.getWidth() / sampling);
            int height = Math.max(1, toTransform.getHeight() / sampling);
            // The small pooled bitmap is itself the result, so the output is smaller than the
            // source by the sampling factor.
            Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas by 1/sampling draws the whole source into the small bitmap, and
            // the filter flag smooths the shrink.
            canvas.scale(1f / sampling, 1f / sampling);
            canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            boxBlur(pixels, width, height, radius);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }

        @Override
        public boolean equals(Object o) {
            // Equality, like the hash, goes by radius and sampling, so Glide treats two equal
            // blurs as one transformation when it matches memory cache entries.
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                    && ((BlurTransformation) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            return ("blur" + radius + "," + sampling).hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Radius and sampling go into the disk cache key, so each blur setting is cached
            // separately. The prefix keeps these keys apart from other transformations.
            messageDigest.update(("pa.GlideController.Blur" + radius + "," + sampling).getBytes(StandardCharsets.UTF_8));
        }
    }
}
