package com.bumptech.glide;

import h.o0_2;

public final class a_2<TranscodeType> extends o_2<a_2<TranscodeType>, TranscodeType> {
    @o0_2
    public static <TranscodeType> a_2<TranscodeType> h(int placeHolderId) {
        // Each factory starts from a fresh instance and shares no state with other calls.
        return new a_2<TranscodeType>().e(placeHolderId);
    }

    @o0_2
    public static <TranscodeType> a_2<TranscodeType> i(
            @o0_2 e9.g_2<? super TranscodeType> transitionOptions) {
        return new a_2<TranscodeType>().f(transitionOptions);
    }

    @o0_2
    public static <TranscodeType> a_2<TranscodeType> j(
            @o0_2 e9.j_2.a_2 viewAnimationFactory) {
        return new a_2<TranscodeType>().g(viewAnimationFactory);
    }

    @o0_2
    public static <TranscodeType> a_2<TranscodeType> k() {
        return new a_2<TranscodeType>().b();
    }

    @Override
    public boolean equals(Object o) {
        // Equality also requires the other object to be an a_2, so equal state alone is not
        // enough.
        return o instanceof a_2<?> && super.equals(o);
    }

    @Override
    public int hashCode() {
        // The hash comes from super, which is consistent with equals because equals adds only a
        // type check.
        return super.hashCode();
    }
}
