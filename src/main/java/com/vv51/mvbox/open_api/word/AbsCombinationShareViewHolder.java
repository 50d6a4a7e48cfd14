package com.vv51.mvbox.open_api.word;

import com.vv51.mvbox.open_api.word.view.IShareWordViewHolder;

/** The share-word dialog's content, made of its rows. */
public abstract class AbsCombinationShareViewHolder implements IShareWordViewHolder<ShareBean> {
}
