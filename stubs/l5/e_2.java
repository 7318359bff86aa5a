// Stand-in for kotlinx.coroutines.channels.BufferedChannelKt (segment size and cell tokens) (l5.e_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package l5;

public final class e_2 {
    public static final int b = 32;
    public static final Object m = new Object();
    public static final Object n = new Object();
    public static final Object o = new Object();
}
