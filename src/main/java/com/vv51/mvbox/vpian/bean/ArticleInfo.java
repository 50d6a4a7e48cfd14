package com.vv51.mvbox.vpian.bean;

import java.io.Serializable;

/** An article found by the search page. */
public class ArticleInfo implements Serializable {
}
