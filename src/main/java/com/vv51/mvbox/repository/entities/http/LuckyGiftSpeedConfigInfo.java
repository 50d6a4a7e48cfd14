package com.vv51.mvbox.repository.entities.http;

/** One continuous-send speed step of a lucky gift. No caller reads a member of it yet. */
public class LuckyGiftSpeedConfigInfo {
}
