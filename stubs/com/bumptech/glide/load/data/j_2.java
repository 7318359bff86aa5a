// Stand-in for an obfuscated library internal (com.bumptech.glide.load.data.j_2, standing for com.bumptech.glide.load.data.AssetPathFetcher), reached only by CallbackAdapter's
// library cases. Called members only.
package com.bumptech.glide.load.data;

public class j_2 extends d_2 {
    public j_2(android.content.res.AssetManager assetManager, String path, int kind) {
    }
}
