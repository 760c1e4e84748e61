package com.app.slideshow.models;

import aj.i0_2;

import androidx.annotation.Keep;

import java.io.Serializable;

import qm.l_2;

import zj.l0_2;
import zj.w_2;

@Keep
@i0_2(d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\r\b\u0007\u0018\u00002\u00020\u0001B7\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0005\u001a\u00020\u0006\u0012\b\b\u0002\u0010\u0007\u001a\u00020\u0006\u0012\b\b\u0002\u0010\b\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\tR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\n\u0010\u000bR\u0011\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\b\n\u0000\u001a\u0004\b\f\u0010\rR\u001a\u0010\u0004\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u000e\u0010\u000b\"\u0004\b\u000f\u0010\u0010R\u0011\u0010\b\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0011\u0010\u000bR\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0012\u0010\r\u00a8\u0006\u0013"}, d2 = {"Lcom/app/slideshow/models/MusicReturnData;", "Ljava/io/Serializable;", "audioFilePath", "", "outFilePath", "startOffset", "", "length", "showName", "(Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;)V", "getAudioFilePath", "()Ljava/lang/String;", "getLength", "()I", "getOutFilePath", "setOutFilePath", "(Ljava/lang/String;)V", "getShowName", "getStartOffset", "app_release"}, k = 1, mv = {1, 8, 0}, xi = 48)
public final class MusicReturnData implements Serializable {
    @l_2
    private final java.lang.String audioFilePath;
    @l_2
    private java.lang.String outFilePath;
    private final int startOffset;
    private final int length;
    @l_2
    private final java.lang.String showName;
    
    public MusicReturnData(@l_2
    java.lang.String audioFilePath, @l_2
    java.lang.String outFilePath, int startOffset, int length, @l_2
    java.lang.String showName) {
        super();
        l0_2.p(audioFilePath, "audioFilePath");
        l0_2.p(outFilePath, "outFilePath");
        l0_2.p(showName, "showName");
        this.audioFilePath = audioFilePath;
        this.outFilePath = outFilePath;
        this.startOffset = startOffset;
        this.length = length;
        this.showName = showName;
    }
    
    @l_2
    public final java.lang.String getAudioFilePath() {
        return audioFilePath;
    }
    
    @l_2
    public final java.lang.String getOutFilePath() {
        return outFilePath;
    }
    
    public final void setOutFilePath(@l_2
    java.lang.String outFilePath) {
        l0_2.p(outFilePath, "<set-?>");
        this.outFilePath = outFilePath;
    }
    
    public final int getStartOffset() {
        return startOffset;
    }
    
    public final int getLength() {
        return length;
    }
    
    @l_2
    public final java.lang.String getShowName() {
        return showName;
    }
    
    // Each bit of defaultsMask selects the default value for one argument, in declaration order.
    public MusicReturnData(java.lang.String audioFilePath, java.lang.String outFilePath, int startOffset, int length,
            java.lang.String showName, int defaultsMask, w_2 marker) {
        this((defaultsMask & 1) != 0 ? "" : audioFilePath, (defaultsMask & 2) != 0 ? "" : outFilePath,
                (defaultsMask & 4) != 0 ? 0 : startOffset, (defaultsMask & 8) != 0 ? 0 : length,
                (defaultsMask & 0x10) != 0 ? "" : showName);
    }
    
    public MusicReturnData() {
        this(null, null, 0, 0, null, 31, null);
    }
}
