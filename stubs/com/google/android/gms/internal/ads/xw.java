// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.xw), the
// screen on/off state holder MultiActionReceiver kind 8 updates. Called members only.
package com.google.android.gms.internal.ads;

public class xw {
    public static final xw d = new xw();
    public boolean b;
    public Object c;

    public void a(boolean screenOff, Object state) {
    }
}
