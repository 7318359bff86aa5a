// Stand-in for an obfuscated library internal (h1.b_2, standing for a Google Play services zza() provider), reached only by CallbackAdapter's
// library cases. Called members only.
package h1;

public interface b_2 {
    Object zza();
}
