/*
 * Holds one weather alert as thirteen strings, among them headline, severity, urgency, areas,
 * event, effective, expires, desc and instruction. Each field reads the JSON key of the same name,
 * except msgType, which reads msgtype. The constructor rejects null in any of the thirteen through
 * Kotlin's checkNotNullParameter before assigning anything. Only event and desc have getters;
 * equals, hashCode and toString walk all thirteen fields in declaration order. Times such as
 * effective and expires are kept as raw strings and are not parsed here.
 */
package com.fensanor.launcher.launcherOS.utils.weather.item.nodel;

import kotlin.jvm.internal.Intrinsics;

import util.HashUtils;

import com.google.gson.annotations.SerializedName;

public final class Alert {
    @org.jetbrains.annotations.NotNull
    @SerializedName("headline")
    private final java.lang.String headline;
    /**
     * The only field whose JSON key differs from its Java name: the key is the lower-case msgtype.
     */
    @org.jetbrains.annotations.NotNull
    @SerializedName("msgtype")
    private final java.lang.String msgType;
    @org.jetbrains.annotations.NotNull
    @SerializedName("severity")
    private final java.lang.String severity;
    @org.jetbrains.annotations.NotNull
    @SerializedName("urgency")
    private final java.lang.String urgency;
    @org.jetbrains.annotations.NotNull
    @SerializedName("areas")
    private final java.lang.String areas;
    @org.jetbrains.annotations.NotNull
    @SerializedName("category")
    private final java.lang.String category;
    @org.jetbrains.annotations.NotNull
    @SerializedName("certainty")
    private final java.lang.String certainty;
    @org.jetbrains.annotations.NotNull
    @SerializedName("event")
    private final java.lang.String event;
    @org.jetbrains.annotations.NotNull
    @SerializedName("note")
    private final java.lang.String note;
    @org.jetbrains.annotations.NotNull
    @SerializedName("effective")
    private final java.lang.String effective;
    @org.jetbrains.annotations.NotNull
    @SerializedName("expires")
    private final java.lang.String expires;
    @org.jetbrains.annotations.NotNull
    @SerializedName("desc")
    private final java.lang.String desc;
    @org.jetbrains.annotations.NotNull
    @SerializedName("instruction")
    private final java.lang.String instruction;
    
    public Alert(@org.jetbrains.annotations.NotNull
    java.lang.String headline, @org.jetbrains.annotations.NotNull
    java.lang.String msgType, @org.jetbrains.annotations.NotNull
    java.lang.String severity, @org.jetbrains.annotations.NotNull
    java.lang.String urgency, @org.jetbrains.annotations.NotNull
    java.lang.String areas, @org.jetbrains.annotations.NotNull
    java.lang.String category, @org.jetbrains.annotations.NotNull
    java.lang.String certainty, @org.jetbrains.annotations.NotNull
    java.lang.String event, @org.jetbrains.annotations.NotNull
    java.lang.String note, @org.jetbrains.annotations.NotNull
    java.lang.String effective, @org.jetbrains.annotations.NotNull
    java.lang.String expires, @org.jetbrains.annotations.NotNull
    java.lang.String desc, @org.jetbrains.annotations.NotNull
    java.lang.String instruction) {
        super();
        // The checks run in parameter order, so the first null argument is the one named in the
        // thrown exception, and no Alert is created.
        Intrinsics.checkNotNullParameter(headline, "headline");
        Intrinsics.checkNotNullParameter(msgType, "msgType");
        Intrinsics.checkNotNullParameter(severity, "severity");
        Intrinsics.checkNotNullParameter(urgency, "urgency");
        Intrinsics.checkNotNullParameter(areas, "areas");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(certainty, "certainty");
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(effective, "effective");
        Intrinsics.checkNotNullParameter(expires, "expires");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(instruction, "instruction");
        this.headline = headline;
        this.msgType = msgType;
        this.severity = severity;
        this.urgency = urgency;
        this.areas = areas;
        this.category = category;
        this.certainty = certainty;
        this.event = event;
        this.note = note;
        this.effective = effective;
        this.expires = expires;
        this.desc = desc;
        this.instruction = instruction;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getEvent() {
        return event;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getDesc() {
        return desc;
    }
    
    @java.lang.Override
    public final boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Alert)) {
            return false;
        }
        Alert alert = (Alert) other;
        // Intrinsics.areEqual is a null-safe equals; the fields are compared in declaration order,
        // and the first mismatch returns false without checking the rest.
        if (!Intrinsics.areEqual(headline, alert.headline)) {
            return false;
        }
        if (!Intrinsics.areEqual(msgType, alert.msgType)) {
            return false;
        }
        if (!Intrinsics.areEqual(severity, alert.severity)) {
            return false;
        }
        if (!Intrinsics.areEqual(urgency, alert.urgency)) {
            return false;
        }
        if (!Intrinsics.areEqual(areas, alert.areas)) {
            return false;
        }
        if (!Intrinsics.areEqual(category, alert.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(certainty, alert.certainty)) {
            return false;
        }
        if (!Intrinsics.areEqual(event, alert.event)) {
            return false;
        }
        if (!Intrinsics.areEqual(note, alert.note)) {
            return false;
        }
        if (!Intrinsics.areEqual(effective, alert.effective)) {
            return false;
        }
        if (!Intrinsics.areEqual(expires, alert.expires)) {
            return false;
        }
        if (!Intrinsics.areEqual(desc, alert.desc)) {
            return false;
        }
        if (!Intrinsics.areEqual(instruction, alert.instruction)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override
    public final int hashCode() {
        // Starts from headline times 31 and passes the running value, each following string and 31
        // to HashUtils.combineHash, one field at a time in the same order equals uses.
        int hash = headline.hashCode() * 31;
        int hash1 = HashUtils.combineHash(msgType, hash, 31);
        int hash2 = HashUtils.combineHash(severity, hash1, 31);
        int hash3 = HashUtils.combineHash(urgency, hash2, 31);
        int hash4 = HashUtils.combineHash(areas, hash3, 31);
        int hash5 = HashUtils.combineHash(category, hash4, 31);
        int hash6 = HashUtils.combineHash(certainty, hash5, 31);
        int hash7 = HashUtils.combineHash(event, hash6, 31);
        int hash8 = HashUtils.combineHash(note, hash7, 31);
        int hash9 = HashUtils.combineHash(effective, hash8, 31);
        int hash10 = HashUtils.combineHash(expires, hash9, 31);
        int hash11 = HashUtils.combineHash(desc, hash10, 31);
        // The last field, instruction, is added directly to the running value rather than going
        // through combineHash.
        return instruction.hashCode() + hash11;
    }
    
    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        // Prints the Java field names, so the message type appears as msgType, not as its JSON key
        // msgtype.
        return "Alert(headline=" + headline + ", msgType=" + msgType + ", severity=" + severity + ", urgency=" + urgency
                + ", areas=" + areas + ", category=" + category + ", certainty=" + certainty + ", event=" + event
                + ", note=" + note + ", effective=" + effective + ", expires=" + expires + ", desc=" + desc
                + ", instruction=" + instruction + ")";
    }
}
