// Stand-in for an obfuscated Glide internal (com.bumptech.glide.manager.p: a merged Runnable of the
// connectivity monitor). Called members only; runs nothing.
package com.bumptech.glide.manager;

public class p implements Runnable {
    public final q_2 a;
    public final int b;

    public p(q_2 a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
    }
}
