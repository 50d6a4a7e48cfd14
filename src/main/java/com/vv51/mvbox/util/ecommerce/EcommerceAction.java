package com.vv51.mvbox.util.ecommerce;

/** A shop action of a page; the shop services' h5 takes its parameters (none is read in the tree). */
public class EcommerceAction {

    public static class ActionParams {
    }
}
