// Stand-in for an obfuscated measurement SDK internal (t2.E: the feature-flag table); MultiActionReceiver reads
// flag R0. Called members only.
package t2;

public class E_2 {
    public static final Object R0 = new Object();
}
