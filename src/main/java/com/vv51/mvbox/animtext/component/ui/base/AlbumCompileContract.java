package com.vv51.mvbox.animtext.component.ui.base;

/** An editor part that a {@link ComponentVisitor} can visit. */
public interface AlbumCompileContract {
    void accept(ComponentVisitor visitor);
}
