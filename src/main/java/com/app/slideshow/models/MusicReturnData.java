/*
 * Describes a chosen music track as a Serializable value: source path, output path, title, start
 * offset and length, plus optional cut duration and times. Every constructor ends in the
 * five-argument one, which rejects null strings and fills the final fields. The two convenience
 * forms take the title first, and the eight-argument form also records the cut. Only outFilePath
 * can change afterwards, through its setter.
 */
package com.app.slideshow.models;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class MusicReturnData implements Serializable {
    @NotNull
    private final java.lang.String audioFilePath;
    @NotNull
    private java.lang.String outFilePath;
    private final int startOffset;
    private final int length;
    @NotNull
    private final java.lang.String showName;
    // Whole seconds of the cut, and the cut's start and end in the source (ms); set by the
    // 8-argument form only.
    private long duration;
    private long startTime;
    private long endTime;
    
    public MusicReturnData(@NotNull
    java.lang.String audioFilePath, @NotNull
    java.lang.String outFilePath, int startOffset, int length, @NotNull
    java.lang.String showName) {
        super();
        // Each Kotlin intrinsic check throws with the given parameter name when the argument is
        // null.
        Intrinsics.checkNotNullParameter(audioFilePath, "audioFilePath");
        Intrinsics.checkNotNullParameter(outFilePath, "outFilePath");
        Intrinsics.checkNotNullParameter(showName, "showName");
        this.audioFilePath = audioFilePath;
        this.outFilePath = outFilePath;
        this.startOffset = startOffset;
        this.length = length;
        this.showName = showName;
    }
    
    // Title, source path, start offset and length (ms) of a track chosen without a cut.
    public MusicReturnData(@NotNull
    java.lang.String showName, java.lang.String audioFilePath, int startOffset, int length) {
        // A track with no cut has an empty outFilePath, while duration, startTime and endTime stay
        // 0.
        this(audioFilePath, "", startOffset, length, showName);
    }

    // A cut track: outFilePath holds the cut of audioFilePath from startTime to endTime.
    public MusicReturnData(@NotNull
    java.lang.String showName, long duration, @NotNull
    java.lang.String audioFilePath, @NotNull
    java.lang.String outFilePath, long startTime, long endTime, int startOffset, int length) {
        // startOffset and length pass through unchanged, and the three cut values are set after
        // the primary constructor runs.
        this(audioFilePath, outFilePath, startOffset, length, showName);
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    
    @NotNull
    public final java.lang.String getAudioFilePath() {
        return audioFilePath;
    }
    
    @NotNull
    public final java.lang.String getOutFilePath() {
        return outFilePath;
    }
    
    public final void setOutFilePath(@NotNull
    java.lang.String outFilePath) {
        // Null is rejected; "<set-?>" is the name shown in the exception message.
        Intrinsics.checkNotNullParameter(outFilePath, "<set-?>");
        this.outFilePath = outFilePath;
    }
    
    public final int getStartOffset() {
        return startOffset;
    }
    
    public final int getLength() {
        return length;
    }
    
    @NotNull
    public final java.lang.String getShowName() {
        return showName;
    }
    
    public final long getDuration() {
        return duration;
    }
    
    public final long getStartTime() {
        return startTime;
    }
    
    public final long getEndTime() {
        return endTime;
    }
    
    // Each bit of defaultsMask selects the default value for one argument, in declaration order.
    public MusicReturnData(java.lang.String audioFilePath, java.lang.String outFilePath, int startOffset, int length,
            java.lang.String showName, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 1 and 4) replaces audioFilePath with "" and startOffset with 0,
        // and keeps outFilePath, length and showName as passed.
        this((defaultsMask & 1) != 0 ? "" : audioFilePath, (defaultsMask & 2) != 0 ? "" : outFilePath,
                (defaultsMask & 4) != 0 ? 0 : startOffset, (defaultsMask & 8) != 0 ? 0 : length,
                (defaultsMask & 0x10) != 0 ? "" : showName);
    }
    
    public MusicReturnData() {
        // Mask 31 sets all five bits, so each null is replaced by "" before the null checks run,
        // and the object has empty strings and zero offset and length.
        this(null, null, 0, 0, null, 31, null);
    }
}
