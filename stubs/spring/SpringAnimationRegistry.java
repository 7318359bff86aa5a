// Stand-in for androidx.dynamicanimation's AnimationHandler as the minified build reads it
// (spring.SpringAnimationRegistry, renamed), reached only by TaskRunnable's library case 24 (the frame step of
// spring animations). Called members only; nothing registers animations with it.
package spring;

import java.util.ArrayList;
import java.util.HashMap;

public class SpringAnimationRegistry {
    /** The object the posted frame task was made for. */
    public final Holder dispatcher = new Holder();
    public final ArrayList<Object> animationCallbacks = new ArrayList<>();
    public final HashMap<Object, Long> delayedStartTimes = new HashMap<>();
    public final Holder durationScaleHolder = new Holder();
    public boolean listDirty;
    public final FrameProvider frameProvider = new FrameProvider();
    public Object frameRunnable;
    public float durationScale = 1.0f;

    public SpringAnimationRegistry() {
        dispatcher.handler = this;
    }

    /** One stored reference. */
    public static class Holder {
        public Object handler;
        public Object first;
    }

    /** The choreographer frames are requested from. */
    public static class FrameProvider {
        public Object choreographer = android.view.Choreographer.getInstance();
    }
}
