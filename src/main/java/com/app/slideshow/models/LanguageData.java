package com.app.slideshow.models;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

/**
 * One language of the language screens: its code ("en"), its name as shown, and whether it is
 * the chosen one. Two entries are equal when all three match.
 */
@Keep
public final class LanguageData implements Serializable {
    @NonNull
    private final String code;
    @NonNull
    private final String name;
    public boolean selected;

    public LanguageData(@NonNull String code, @NonNull String name, boolean selected) {
        this.code = code;
        this.name = name;
        this.selected = selected;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LanguageData)) return false;
        LanguageData other = (LanguageData) o;
        return selected == other.selected && code.equals(other.code) && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, name, selected);
    }

    @NonNull
    @Override
    public String toString() {
        return "LanguageData(code=" + code + ", name=" + name + ", selected=" + selected + ")";
    }
}
