package com.vv51.mvbox.gift.bean;

/** A gift's VAP animation settings, parsed from the gift's vapConf JSON text. */
public class VapConf {
}
