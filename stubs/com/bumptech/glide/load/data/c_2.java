// Stand-in for a library internal under a renamed name (com.bumptech.glide.load.data.c_2, standing for com.bumptech.glide.load.data.DataFetcher.DataCallback), reached only by
// TaggedDispatcher's library cases. Called members only.
package com.bumptech.glide.load.data;

public interface c_2 {
    void c(Exception e);

    void f(Object data);
}
