/*
 * A plain mutable holder for one text sticker, with a getter and setter per field and no checks in
 * any of them. Serializable lets the whole object, its TextSlideData included, be written to a
 * stream; that works only when the TextSlideData it refers to is serializable or null. @Keep stops
 * code shrinking from removing or renaming the class, so the serialized form stays readable.
 */
package com.app.slideshow.models;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * A text sticker added to the slideshow: its text, whether it is being edited, the time range
 * it shows in (ms), the id of its view in the editor and its look (TextSlideData).
 */
@Keep
public final class TextStickerAddedDataModel implements Serializable {
    /**
     * The annotation is a lint hint only; nothing at runtime stops a null from the constructor or
     * the setter.
     */
    @NonNull
    private String mainText;
    private boolean inEdit;
    /**
     * Neither the constructor nor the setters check that the start comes before the end.
     */
    private int startTimeMilSec;
    private int endTimeMilSec;
    private int viewId;
    private TextSlideData textSlideData;

    public TextStickerAddedDataModel(@NonNull String mainText, boolean inEdit, int startTimeMilSec,
            int endTimeMilSec, int viewId, TextSlideData textSlideData) {
        this.mainText = mainText;
        this.inEdit = inEdit;
        this.startTimeMilSec = startTimeMilSec;
        this.endTimeMilSec = endTimeMilSec;
        this.viewId = viewId;
        this.textSlideData = textSlideData;
    }

    @NonNull
    public String getMainText() {
        return mainText;
    }

    public void setMainText(@NonNull String mainText) {
        this.mainText = mainText;
    }

    public boolean isInEdit() {
        return inEdit;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
    }

    public int getStartTimeMilSec() {
        return startTimeMilSec;
    }

    public void setStartTimeMilSec(int startTimeMilSec) {
        this.startTimeMilSec = startTimeMilSec;
    }

    public int getEndTimeMilSec() {
        return endTimeMilSec;
    }

    public void setEndTimeMilSec(int endTimeMilSec) {
        this.endTimeMilSec = endTimeMilSec;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public TextSlideData getTextSlideData() {
        return textSlideData;
    }

    public void setTextSlideData(TextSlideData textSlideData) {
        this.textSlideData = textSlideData;
    }
}
