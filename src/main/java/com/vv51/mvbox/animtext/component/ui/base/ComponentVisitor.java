package com.vv51.mvbox.animtext.component.ui.base;

/** Visits the editor's parts: each part hands itself to {@link #visit} from its accept. */
public interface ComponentVisitor {
    void visit(AlbumCompileContract component);
}
