// Stand-in for an obfuscated library internal (com.bumptech.glide.load.data.d_2, standing for com.bumptech.glide.load.data.DataFetcher), reached only by CallbackAdapter's
// library cases. Called members only.
package com.bumptech.glide.load.data;

public class d_2 {
}
