package com.vv51.mvbox.vvlive.bean;

public class BestVoiceInfo {
}
