/*
 * An expression node for a call by name with argument expressions. Evaluation first turns every
 * argument into a plain value, in order. It then compares the name with one decoded name that logs
 * the first argument and returns null. Otherwise it tries three sources in turn: an EventRequest
 * stored as a context parameter under the name, a callable found in the environment, and the
 * interpreter's invoke. Equality uses the name and the arguments element by element.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.CharMath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MethodCall extends Expression
{
    // Branch counters; their parity drives the guard checks below.
    private static int flowCounter = 1;
    private static int flowState;
    private static short[] shortTable;
    private static int seed = 1390382652;
    private static int charSeed = -1061102383;
    private static int offset = 73;
    private static byte[] byteTable = {-8, 3, -29, -6, -1, 0, 0, 0, 0};
    private String name;
    private Expression[] args;

    public MethodCall(String name, List<Expression> arg, Location2 location)
    {
        super(location);
        // The name is normalized once here, so lookups, equality and hashing all use the
        // normalized form.
        this.name = NameUtils.normalize(name);
        // The list is copied into a new array of the same size, so later adds or removes on the
        // list do not change args.
        this.args = new Expression[arg.size()];
        arg.toArray(args);
    }

    // Decodes an obfuscated string constant from byteTable or shortTable.
    private static String decodeString(int cmd, short prev, int keySeed, byte offset, int index) {
        String text;
        synchronized (SequenceDecodeState.lock) {
            StringBuilder s = new StringBuilder();
            int base = MethodCall.offset;
            // The length is cmd plus the field MethodCall.offset; a sum of exactly -1 instead
            // means the length is read from the table.
            int length = cmd + base;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[seed + keySeed] + base);
                } else {
                    length = (short) (shortTable[seed + keySeed] + base);
                }
            }
            // A length of zero or less yields an empty string.
            if (length > 0) {
                // Reading starts near the end of the span and walks the table backward; the byte
                // parameter offset becomes the XOR key.
                SequenceDecodeState.position = keySeed + length - 2 + seed + fromTable;
                SequenceDecodeState.key = offset;
                // The first char comes directly from index + charSeed. Each later char is the
                // previous char plus (table entry + prev) XOR key, so every char depends on all
                // the chars before it.
                s.append(SequenceDecodeState.current = (char) (index + charSeed));
                SequenceDecodeState.previous = SequenceDecodeState.current;
                SequenceDecodeState.count = 1;
                while (SequenceDecodeState.count < length) {
                    byte[] bytes = byteTable;
                    // byteTable is used when present; otherwise shortTable is read.
                    if (bytes != null) {
                        byte b = bytes[SequenceDecodeState.position--];
                        SequenceDecodeState.current = (char) (SequenceDecodeState.previous + ((byte) (b + prev) ^ SequenceDecodeState.key));
                    } else {
                        short value = shortTable[SequenceDecodeState.position--];
                        SequenceDecodeState.current = (char) (SequenceDecodeState.previous + ((short) (value + prev) ^ SequenceDecodeState.key));
                    }
                    s.append(SequenceDecodeState.current);
                    SequenceDecodeState.previous = SequenceDecodeState.current;
                    SequenceDecodeState.count++;
                }
            }
            text = s.toString();
        }
        return text;
    }

    @Override
    public boolean equals(Object o) {
        int i = flowState;
        flowCounter = (i + 5) % 128;
        if (this == o) {
            i += 23;
            flowCounter = i % 128;
            return true;
        }
        // getClass equality means a subclass instance never equals a plain MethodCall, even with
        // the same name and arguments.
        if (o != null && getClass() == o.getClass()) {
            MethodCall that = (MethodCall) o;
            if (!name.equals(that.name)) {
                flowState = (flowCounter + 103) % 128;
                return false;
            }
            // Arguments are compared element by element with each Expression's own equals, so
            // order matters.
            return Arrays.equals(args, that.args);
        }
        int next = flowState + 35;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            int fail = 96 / 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = (flowState + 43) % 128;
        flowCounter = i;
        int result;
        if (name != null) {
            i += 47;
            flowState = i % 128;
            result = name.hashCode();
        } else {
            result = 0;
        }
        // Example: a name hash of 3 and an argument-array hash of 10 give 31 * 3 + 10 = 103.
        result = 31 * result;
        return Arrays.hashCode(args) + result;
    }

    @Override
    public String toString() {
        int i = flowState + 69;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            formatArgs(args);
            throw null;
        }
        return formatArgs(args);
    }

    public final String getName()
    {
        int i = flowState;
        int next = i + 47;
        flowCounter = next % 128;
        String name;
        if (next % 2 == 0) {
            name = this.name;
            int fail = 21 / 0;
        } else {
            name = this.name;
        }
        i += 113;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return name;
    }

    public final Expression[] getArgs() {
        int i = flowState + 47;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            Expression[] current = args;
            int fail = 87 / 0;
            return current;
        }
        // The internal array itself is returned, so callers that change it change this node.
        return args;
    }

    public final List<Object> evaluateArgs(Context2 context, RequestContext root)
    {
        List<Object> result = new ArrayList<Object>();
        Expression[] current = args;
        int length = current.length;
        int i = 0;
        while (i < length)
        {
            int next = flowCounter + 29;
            flowState = next % 128;
            if (next % 2 != 0) {
                // Each argument is evaluated against the same context and root, and only its plain
                // value is kept.
                result.add(current[i].eval(context, root).getValue());
                i += 9;
                continue;
            }
            result.add(current[i].eval(context,root).getValue());
            i++;
        }
        flowState = (flowCounter + 45) % 128;
        return result;
    }

    @Override
    public ResultValue evaluate(Context2 context, RequestContext root)
    {
        flowCounter = (flowState + 13) % 128;
        List<Object> argValues = evaluateArgs(context,root);

        String mt = getName();
        int length = Color.rgb(0, 0, 0) + 16777146;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The special name is compared against the decoded text, which is interned.
        if (mt.equals(decodeString(length, (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                MotionEvent.axisFromString("") - 1390382651, (byte) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                TextUtils.getCapsMode("", 0, 0) + 1061102491).intern()))
        {
            // The log line is the decoded prefix plus the root's detail, with the first argument
            // as the message, so this call expects at least one argument.
            Logger2.log(decodeString(-69 - View.resolveSize(0, 0),
                    (short) (ViewConfiguration.getPressedStateDuration() >> 16),
                    Drawable.resolveOpacity(0, 0) - 1390382650, (byte) Color.red(0),
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 1061102466).intern() + root.getDetail(),
                    "" + argValues.get(0));
            return new ResultValue(null);
        }

        EventRequest eventRequest;
        ResultValue result;

        try
        {
            // An exception from any step here sends control to the fallbacks: a missing parameter,
            // a wrong type, or a failure inside execute.
            eventRequest = (EventRequest) context.getParam(getName());
            ResultValue resultValue = eventRequest.execute(context,root, argValues);
            // The wrapper returned by execute is wrapped again in a new ResultValue.
            result = new ResultValue(resultValue);
        } catch (Exception e)
        {
            //not found as event request, trying as method
            //first checking in environment
            if (root.getEnv().find(getName()) != null)
                return root.getEnv().find(getName()).execute(context,root, argValues).setNegated(false);

            //Finally try invoking from interpreter.
            Interpreter interpreter = root.getInterpreter();
            String name = getName();
            // root.clear() runs right before the interpreter call, with the name already read.
            root.clear();
            Object o = interpreter.invoke(root, name, argValues, context);
            return new ResultValue(o);
        }
        flowState = (flowCounter + 9) % 128;
        return result;
    }

    public String formatArgs(Object[] arg)
    {
        StringBuilder sb = new StringBuilder();
        // Builds the name, a decoded separator and the joined arguments, then CharMath.concat
        // combines another decoded piece with that builder.
        sb.append(name).append(decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 72,
                (short) View.MeasureSpec.makeMeasureSpec(0, 0),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 1390382647, (byte) (-1 - TextUtils.indexOf("", '0')),
                1061102422 - TextUtils.lastIndexOf("", '0')).intern()).append(Expression.join(arg));
        float minVolume = AudioTrack.getMinVolume();
        int length = -72 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        short delta = (short) TextUtils.getCapsMode("", 0, 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        String result = CharMath.concat(decodeString(length, delta,
                -1390382647 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1061102424), sb);
        int i = flowState + 23;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return result;
    }
}
