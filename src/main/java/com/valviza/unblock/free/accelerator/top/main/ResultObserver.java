package com.valviza.unblock.free.accelerator.top.main;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** An observer of a result (kind 4: the sign-in result) that hands each value to the screen's block. */
public class ResultObserver implements Observer<Boolean> {

    private final int kind;
    private final Function1<Boolean, Unit> block;

    public ResultObserver(int kind, Function1<Boolean, Unit> block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public void onChanged(Boolean value) {
        if (kind == 4) {
            block.invoke(value);
        }
    }
}
