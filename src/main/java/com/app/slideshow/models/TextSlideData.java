/*
 * Holds the saved state of one text sticker as plain mutable fields, each with a getter and a
 * setter. The constructor takes all nineteen values at once in field order, and nothing is checked
 * or derived; any value, even NaN, is stored as given. Being Serializable lets it travel inside a
 * draft, and @Keep holds the class through code shrinking.
 */
package com.app.slideshow.models;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The look and placement of a text sticker, as the editor saves it with a draft: text size,
 * colour, font (its resource entry name), style, flags (paint and alignment bits), the sticker's
 * mid points, its four corners, its rotation in degrees and its scale.
 */
@Keep
public final class TextSlideData implements Serializable {
    private float mTextSize;
    private int mTextColor;
    /**
     * The font is kept as a String, unlike the int colour and style, and may be null since nothing
     * checks it.
     */
    private String mFontId;
    private int mTextStyle;
    private int mFlag;
    private float mMidPointX;
    private float mMidPointY;
    private float mMotionMidPointX;
    private float mMotionMidPointY;
    /**
     * Corners are stored as x,y floats in the order top left, top right, bottom left, bottom
     * right, the same order the constructor takes them.
     */
    private float topLeftX;
    private float topLeftY;
    private float topRightX;
    private float topRightY;
    private float bottomLeftX;
    private float bottomLeftY;
    private float bottomRightX;
    private float bottomRightY;
    private float mLastDegrees;
    private float finallyScale;

    /**
     * Fifteen of the nineteen parameters are float, so swapped arguments compile without error;
     * keep each call in field order.
     */
    public TextSlideData(float mTextSize,
            int mTextColor,
            String mFontId,
            int mTextStyle,
            int mFlag,
            float mMidPointX,
            float mMidPointY,
            float mMotionMidPointX,
            float mMotionMidPointY,
            float topLeftX,
            float topLeftY,
            float topRightX,
            float topRightY,
            float bottomLeftX,
            float bottomLeftY,
            float bottomRightX,
            float bottomRightY,
            float mLastDegrees,
            float finallyScale) {
        // Each argument goes to the field of the same name, with no copy or conversion.
        this.mTextSize = mTextSize;
        this.mTextColor = mTextColor;
        this.mFontId = mFontId;
        this.mTextStyle = mTextStyle;
        this.mFlag = mFlag;
        this.mMidPointX = mMidPointX;
        this.mMidPointY = mMidPointY;
        this.mMotionMidPointX = mMotionMidPointX;
        this.mMotionMidPointY = mMotionMidPointY;
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;
        this.topRightX = topRightX;
        this.topRightY = topRightY;
        this.bottomLeftX = bottomLeftX;
        this.bottomLeftY = bottomLeftY;
        this.bottomRightX = bottomRightX;
        this.bottomRightY = bottomRightY;
        this.mLastDegrees = mLastDegrees;
        this.finallyScale = finallyScale;
    }

    /**
     * The accessor names keep the field's m prefix after get or set, as in getMTextSize.
     */
    public float getMTextSize() {
        return mTextSize;
    }

    public void setMTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
    }

    public int getMTextColor() {
        return mTextColor;
    }

    public void setMTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
    }

    public String getMFontId() {
        return mFontId;
    }

    public void setMFontId(String mFontId) {
        this.mFontId = mFontId;
    }

    public int getMTextStyle() {
        return mTextStyle;
    }

    public void setMTextStyle(int mTextStyle) {
        this.mTextStyle = mTextStyle;
    }

    /**
     * Returns the flag bits exactly as stored; no bit is read or set here.
     */
    public int getMFlag() {
        return mFlag;
    }

    public void setMFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    /**
     * The mid point and the motion mid point are two separate pairs; setting one leaves the other
     * unchanged.
     */
    public float getMMidPointX() {
        return mMidPointX;
    }

    public void setMMidPointX(float mMidPointX) {
        this.mMidPointX = mMidPointX;
    }

    public float getMMidPointY() {
        return mMidPointY;
    }

    public void setMMidPointY(float mMidPointY) {
        this.mMidPointY = mMidPointY;
    }

    public float getMMotionMidPointX() {
        return mMotionMidPointX;
    }

    public void setMMotionMidPointX(float mMotionMidPointX) {
        this.mMotionMidPointX = mMotionMidPointX;
    }

    public float getMMotionMidPointY() {
        return mMotionMidPointY;
    }

    public void setMMotionMidPointY(float mMotionMidPointY) {
        this.mMotionMidPointY = mMotionMidPointY;
    }

    public float getTopLeftX() {
        return topLeftX;
    }

    public void setTopLeftX(float topLeftX) {
        this.topLeftX = topLeftX;
    }

    public float getTopLeftY() {
        return topLeftY;
    }

    public void setTopLeftY(float topLeftY) {
        this.topLeftY = topLeftY;
    }

    public float getTopRightX() {
        return topRightX;
    }

    public void setTopRightX(float topRightX) {
        this.topRightX = topRightX;
    }

    public float getTopRightY() {
        return topRightY;
    }

    public void setTopRightY(float topRightY) {
        this.topRightY = topRightY;
    }

    public float getBottomLeftX() {
        return bottomLeftX;
    }

    public void setBottomLeftX(float bottomLeftX) {
        this.bottomLeftX = bottomLeftX;
    }

    public float getBottomLeftY() {
        return bottomLeftY;
    }

    public void setBottomLeftY(float bottomLeftY) {
        this.bottomLeftY = bottomLeftY;
    }

    public float getBottomRightX() {
        return bottomRightX;
    }

    public void setBottomRightX(float bottomRightX) {
        this.bottomRightX = bottomRightX;
    }

    public float getBottomRightY() {
        return bottomRightY;
    }

    public void setBottomRightY(float bottomRightY) {
        this.bottomRightY = bottomRightY;
    }

    /**
     * Degrees are stored as given, not wrapped into 0..360.
     */
    public float getMLastDegrees() {
        return mLastDegrees;
    }

    public void setMLastDegrees(float mLastDegrees) {
        this.mLastDegrees = mLastDegrees;
    }

    /**
     * Scale is stored as given, with no bound that keeps it positive.
     */
    public float getFinallyScale() {
        return finallyScale;
    }

    /**
     * The class defines no equals or hashCode, so two instances holding the same values are not
     * equal.
     */
    public void setFinallyScale(float finallyScale) {
        this.finallyScale = finallyScale;
    }
}
