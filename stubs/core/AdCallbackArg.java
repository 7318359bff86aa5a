// Stand-in for an ad SDK's callback argument (core.AdCallbackArg, renamed), reached only by TaskRunnable's
// library case 4. Called members only.
package core;

public class AdCallbackArg {
    public final int code;

    public AdCallbackArg(int code) {
        this.code = code;
    }
}
