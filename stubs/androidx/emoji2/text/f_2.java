// Stand-in for a Play services listener holder (ListenerHolder) (androidx.emoji2.text.f_2, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package androidx.emoji2.text;

public class f_2 {
    public Object c = new com.google.android.gms.common.api.internal.h();

    public f_2(Object listener) {
    }
}
