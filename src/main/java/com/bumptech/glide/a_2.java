/*
 * Holds the transition settings for a Glide request and offers static factories. Each factory
 * creates a new a_2 and applies one TransitionOptions setting: an animation resource id, a
 * TransitionFactory, a ViewPropertyTransition animator, or no transition at all. Each call returns
 * a new object rather than a shared one.
 */
package com.bumptech.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

public final class a_2<TranscodeType> extends TransitionOptions<a_2<TranscodeType>, TranscodeType> {
    @NonNull
    public static <TranscodeType> a_2<TranscodeType> with(int viewAnimationId) {
        return new a_2<TranscodeType>().transition(viewAnimationId);
    }

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> with(
            @NonNull TransitionFactory<? super TranscodeType> transitionFactory) {
        return new a_2<TranscodeType>().transition(transitionFactory);
    }

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> with(
            @NonNull ViewPropertyTransition.Animator viewAnimationFactory) {
        return new a_2<TranscodeType>().transition(viewAnimationFactory);
    }

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> withNoTransition() {
        return new a_2<TranscodeType>().dontTransition();
    }

    @Override
    public boolean equals(Object o) {
        // An instance of a different TransitionOptions subclass with the same settings is never
        // equal. hashCode stays with the superclass, so equal objects still hash alike.
        return o instanceof a_2<?> && super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
