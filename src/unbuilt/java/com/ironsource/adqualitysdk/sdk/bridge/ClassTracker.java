package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ClassTracker extends BaseCollector {

    private List<Class> classes;
    private Class currentClass;
    private int level;
    private boolean active;

    public ClassTracker() {
        super();
        classes = new ArrayList();
        super.reset();
        this.currentClass = null;
        this.level = 0;
        this.active = true;
        classes.clear();
    }

    public final List<Class> getClasses() {
        return this.classes;
    }

    public final Class getCurrentClass() {
        return this.currentClass;
    }

    public final int getLevel() {
        return this.level;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setCurrentClass(Class cls) {
        this.currentClass = cls;
    }

    @Override 
    public final void reset() {
        super.reset(); 
        this.currentClass = null;
        this.level = 0;
        this.active = true;
        classes.clear();
    }

    public static final class ClassTrackerBuilder 
            extends BaseCollector.BaseBuilder 
            implements BridgeHandler {

        private static int decodeKey = 1351776166;
        private static char decodeSalt;
        private static long decodeSeed;
            
        private ClassTracker target;

        public ClassTrackerBuilder() {
            super();
            this.target = new ClassTracker();
        }

        public final ClassTrackerBuilder applyFlags(int i) {
            this.target.flags |= i;
            return this;
        }

        public final ClassTrackerBuilder applyMask(int i) {
            this.target.mode |= i;
            return this;
        }

        public final ClassTrackerBuilder withCurrentClass(Class cls) {
            storeCurrentClass(this.target, cls);
            return this;
        }

        private ClassTrackerBuilder addClass(Class cls) {
            classesOf(target).add(cls); 
            return this;
        }

        private ClassTrackerBuilder setLevel(int n) {
            storeLevel(this.target, n); 
            return this;
        }

        private ClassTrackerBuilder setActive(boolean z) {
            storeActive(this.target, z); 
            return this;
        }

        private ClassTrackerBuilder setState(boolean z, int n) {
            this.target.ready = z; 
            this.target.count = n; 
            return this;
        }

        private ClassTrackerBuilder resetBuilder() {
            this.target.reset();
            return this;
        }

        public final ClassTracker build() {
            return this.target;
        }

        // Decodes an obfuscated string using the seed, key and the builder's static key material.
        private static String decodeString(String seed, char first, String data, int shift, String key) {
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] dataChars = data != null ? data.toCharArray() : null;
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            synchronized (DecodeState.lock) {
                char[] state = seedChars.clone();
                char[] mix = keyChars.clone();
                state[0] = (char) (first ^ state[0]);
                mix[2] += (char) shift;
                int length = dataChars.length;
                char[] out = new char[length];
                DecodeState.index = 0;
                while (true) {
                    int position = DecodeState.index;
                    if (position >= length) {
                        return new String(out);
                    }
                    int next = (position + 2) % 4;
                    int slot = (position + 3) % 4;
                    int product = state[position % 4] * 32718;
                    char carry = mix[next];
                    char value = (char) ((product + carry) % 65535);
                    DecodeState.value = value;
                    mix[slot] = (char) com.google.android.gms.ads.internal.client.a_2.l(state[slot], 32718, carry, 65535);
                    state[slot] = value;
                    int current = DecodeState.index;
                    out[current] = (char) (value ^ dataChars[current] ^ decodeSeed ^ decodeKey ^ decodeSalt);
                    DecodeState.index = current + 1;
                }
            }
        }

        // Routes a bridged call by method name to the matching builder step.
        @Override
        public final Object dispatch(String method, List<Object> args, CallContext context) {
            switch (method.hashCode()) {
                case 94094958:
                    if (method.equals(decodeString("", (char) (54855 - TextUtils.indexOf("", "", 0)), "", android.os.Process.getGidForName("") - 580449497, "\u0000\u0000\u0000\u0000").intern())) {
                        return build();
                    }
                    break;
                case 108404047:
                    if (method.equals(decodeString("", (char) (19217 - TextUtils.indexOf("", '0', 0)), "", -1741013030 - Color.alpha(0), "\u0000\u0000\u0000\u0000").intern())) {
                        return resetBuilder();
                    }
                    break;
                case 387034026: {
                    char c = (char) (Color.argb(0, 0, 0, 0) + 23706);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (method.equals(decodeString("", c, "", (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1, "\u0000\u0000\u0000\u0000").intern())) {
                        boolean z = ArgReader.read(args, 0, Boolean.class).booleanValue();
                        int intValue = -1;
                        if (args.size() > 1) {
                            intValue = ArgReader.read(args, 1, Integer.class).intValue();
                        }
                        return setState(z, intValue);
                    }
                    break;
                }
                case 391966482: {
                    char c = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (method.equals(decodeString("", c, "", -817526198 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), "\u0000\u0000\u0000\u0000").intern())) {
                        return applyMask(ArgReader.read(args, 0, Integer.class).intValue());
                    }
                    break;
                }
                case 1067445448:
                    if (method.equals(decodeString("", (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 18312), "", -233351672 - KeyEvent.getDeadChar(0, 0), "\u0000\u0000\u0000\u0000").intern())) {
                        return addClass(ArgReader.read(args, 0, Class.class));
                    }
                    break;
                case 1423210564:
                    if (method.equals(decodeString("", (char) Drawable.resolveOpacity(0, 0), "", -919866877 - Color.green(0), "\u0000\u0000\u0000\u0000").intern())) {
                        return applyFlags(ArgReader.read(args, 0, Integer.class).intValue());
                    }
                    break;
                case -1347544616: {
                    char c = (char) (4141 - ImageFormat.getBitsPerPixel(0));
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (method.equals(decodeString("", c, "", (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1, "\u0000\u0000\u0000\u0000").intern())) {
                        return setActive(ArgReader.read(args, 0, Boolean.class).booleanValue());
                    }
                    break;
                }
                case -923635536: {
                    char c = (char) (56823 - TextUtils.indexOf("", "", 0));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (method.equals(decodeString("", c, "", -2091579365 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), "\u0000\u0000\u0000\u0000").intern())) {
                        return withCurrentClass(ArgReader.read(args, 0, Class.class));
                    }
                    break;
                }
                case -216533736: {
                    char c = (char) KeyEvent.keyCodeFromString("");
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (method.equals(decodeString("", c, "", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1, "\u0000\u0000\u0000\u0000").intern())) {
                        return setLevel(ArgReader.read(args, 0, Integer.class).intValue());
                    }
                    break;
                }
                default:
                    break;
            }
            return null;
        }
    }

    public static List classesOf(ClassTracker tracker) {
        return tracker.classes;
    }

    public static Class storeCurrentClass(ClassTracker tracker, Class cls) {
        tracker.currentClass = cls;
        return cls;
    }

    public static int storeLevel(ClassTracker tracker, int value) {
        tracker.level = value;
        return value;
    }

    public static boolean storeActive(ClassTracker tracker, boolean value) {
        tracker.active = value;
        return value;
    }
}
