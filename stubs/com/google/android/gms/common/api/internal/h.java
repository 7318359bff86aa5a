// Stand-in for com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey (com.google.android.gms.common.api.internal.h, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package com.google.android.gms.common.api.internal;

public class h {
    public Object a = new Object();
}
