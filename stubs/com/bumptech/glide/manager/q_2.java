// Stand-in for an obfuscated Glide internal (com.bumptech.glide.manager.q: the connectivity monitor whose
// receiver posts work on executor g). Called members only.
package com.bumptech.glide.manager;

import java.util.concurrent.Executor;

public class q_2 {
    public static final Executor g = Runnable::run;
}
