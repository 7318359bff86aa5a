// Stand-in for an obfuscated library internal (com.google.android.gms.common.api.internal.j_2, standing for com.google.android.gms.common.api.internal.RemoteCall), reached only by CallbackAdapter's
// library cases. Called members only.
package com.google.android.gms.common.api.internal;

public interface j_2 {
    void accept(Object client, Object taskCompletionSource);
}
