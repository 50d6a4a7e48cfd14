package com.vv51.mvbox.cache.config.clean;

/** A cache clean task, started as its TriggerType says (now or in the background). */
public interface MyLoveTable extends Runnable {
}
