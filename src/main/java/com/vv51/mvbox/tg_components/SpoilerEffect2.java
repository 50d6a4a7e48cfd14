package com.vv51.mvbox.tg_components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The moving dust drawn over hidden (spoiler) media: one set of particles shared by every view
 * that shows it, drifting while any of them is on screen. It is made by the first view that asks
 * and destroyed when the last one detaches; a later view makes a new one.
 */
public class SpoilerEffect2 {

    private static final int PARTICLE_COUNT = 160;
    /** Particles cross a view in about this many milliseconds. */
    private static final float CROSS_MILLIS = 6000F;

    private static SpoilerEffect2 instance;
    /** Containers (lists) whose spoilers stand still, as while they scroll. */
    private static final List<View> pausedContainers = new ArrayList<>();

    public boolean destroyed;

    private final List<View> holders = new ArrayList<>();
    private final float[] x = new float[PARTICLE_COUNT];
    private final float[] y = new float[PARTICLE_COUNT];
    private final float[] dx = new float[PARTICLE_COUNT];
    private final float[] dy = new float[PARTICLE_COUNT];
    private final float[] size = new float[PARTICLE_COUNT];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long lastFrame;

    private SpoilerEffect2() {
        Random random = new Random();
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            x[i] = random.nextFloat();
            y[i] = random.nextFloat();
            double angle = random.nextDouble() * Math.PI * 2;
            dx[i] = (float) Math.cos(angle);
            dy[i] = (float) Math.sin(angle);
            size[i] = 1F + random.nextFloat() * 1.5F;
        }
        paint.setColor(0xFFFFFFFF);
    }

    /** The shared effect, with the view attached to it. */
    public static SpoilerEffect2 getInstance(View view) {
        if (instance == null || instance.destroyed) {
            instance = new SpoilerEffect2();
        }
        instance.attach(view);
        return instance;
    }

    /** Stops (true) or restarts the spoilers of the views inside the container. */
    public static void setPaused(View container, boolean paused) {
        pausedContainers.remove(container);
        if (paused) {
            pausedContainers.add(container);
        } else if (instance != null) {
            instance.invalidateHolders();
        }
    }

    public void attach(View view) {
        if (!holders.contains(view)) {
            holders.add(view);
        }
    }

    public void detach(View view) {
        holders.remove(view);
        if (holders.isEmpty()) {
            destroyed = true;
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** Draws the particles over a view of the size given, at the view's alpha; the next frame follows. */
    public void draw(Canvas canvas, View view, int width, int height, float alpha) {
        if (destroyed || width <= 0 || height <= 0) {
            return;
        }
        boolean paused = isPaused(view);
        if (!paused) {
            step();
        }
        paint.setAlpha((int) (255 * Math.max(0F, Math.min(1F, alpha))));
        float density = view.getResources().getDisplayMetrics().density;
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            canvas.drawCircle(x[i] * width, y[i] * height, size[i] * density / 2F, paint);
        }
        if (!paused) {
            view.postInvalidateOnAnimation();
        }
    }

    private void step() {
        long now = SystemClock.uptimeMillis();
        long elapsed = lastFrame == 0 ? 0 : Math.min(100, now - lastFrame);
        if (elapsed == 0 && lastFrame == now) {
            return;
        }
        lastFrame = now;
        float distance = elapsed / CROSS_MILLIS;
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            x[i] = wrap(x[i] + dx[i] * distance);
            y[i] = wrap(y[i] + dy[i] * distance);
        }
    }

    private static float wrap(float value) {
        return value - (float) Math.floor(value);
    }

    private static boolean isPaused(View view) {
        if (pausedContainers.isEmpty()) {
            return false;
        }
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof View && pausedContainers.contains(parent)) {
                return true;
            }
        }
        return false;
    }

    private void invalidateHolders() {
        for (View holder : holders) {
            holder.invalidate();
        }
    }
}
