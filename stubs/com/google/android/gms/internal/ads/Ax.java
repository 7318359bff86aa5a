// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.Ax): the
// ad-quality data of one ad query. Called members only.
package com.google.android.gms.internal.ads;

public class Ax {
    private final String queryId;

    public Ax(String queryId) {
        this.queryId = queryId;
    }

    /** The query id the data belongs to. */
    public String B() {
        return queryId;
    }
}
