// Stand-in for androidx.dynamicanimation's SpringAnimation as the minified build reads it
// (spring.SpringAnimationItem, renamed), reached only by TaskRunnable's library case 24. Called members only.
package spring;

import java.util.ArrayList;

public class SpringAnimationItem {
    private static final SpringAnimationRegistry HANDLER = new SpringAnimationRegistry();

    public long lastFrameTime;
    public float value;
    public float velocity;
    public float pendingPosition = Float.MAX_VALUE;
    public boolean endRequested;
    public boolean running;
    public final ArrayList<Object> endListeners = new ArrayList<>();
    public final Spring spring = new Spring();

    public static SpringAnimationRegistry animationHandler() {
        return HANDLER;
    }

    public void setPropertyValue(float value) {
        this.value = value;
    }

    /** The spring force: its target and the thresholds under which it counts as settled. */
    public static class Spring {
        public double finalPosition;
        public float velocityThreshold;
        public float valueThreshold;

        /** One step of the spring; this stand-in moves straight to the target. */
        public State updateValues(double value, double velocity, long deltaMs) {
            State state = new State();
            state.value = (float) finalPosition;
            state.velocity = 0f;
            return state;
        }
    }

    /** Value and velocity after a step. */
    public static class State {
        public float value;
        public float velocity;
    }
}
