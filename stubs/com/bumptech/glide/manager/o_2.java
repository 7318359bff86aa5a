// Stand-in for an obfuscated Glide internal (com.bumptech.glide.manager.o: the connectivity-change Runnable of
// the framework connectivity monitor) built by NetworkCallbackAdapter kind 1. Called members only; runs nothing.
package com.bumptech.glide.manager;

public class o_2 implements Runnable {
    public final Object a;
    public final boolean b;
    public final int c;

    public o_2(Object a, boolean b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
    }
}
