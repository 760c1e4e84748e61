@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ranges

import kotlin.internal.getProgressionLastElement

/**
 * A progression of values of type `ULong`.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public open class ULongProgression
/**
 * Creates ULongProgression within the specified bounds of a closed range.
 */
internal constructor(
    start: ULong,
    endInclusive: ULong,
    step: Long
) : Iterable<ULong> {

    /**
     * The first element in the progression.
     */
    public val first: ULong

    /**
     * The last element in the progression.
     */
    public val last: ULong

    /**
     * The step of the progression.
     */
    public val step: Long

    // A zero step would never advance. Long.MIN_VALUE cannot be negated, and toString negates a
    // negative step.
    init {
        if (step == 0L) throw kotlin.IllegalArgumentException("Step must be non-zero.")
        if (step == Long.MIN_VALUE) throw kotlin.IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")

        this.first = start
        // last is pulled back to the final value reachable from start by whole steps. For example,
        // 0..10 step 3 gives last 9.
        this.last = getProgressionLastElement(start, endInclusive, step)
        this.step = step
    }

    /**
     * Creates an iterator over the elements of the progression.
     */
    final override fun iterator(): Iterator<ULong> =
        ULongProgressionIterator(first, last, step)

    /**
     * Checks if the progression is empty.
     *
     * Progression with a positive step is empty if its first element is greater than the last element.
     * Progression with a negative step is empty if its first element is less than the last element.
     */
    public open fun isEmpty(): Boolean =
        if (step > 0) first.toULong() > last.toULong() else first.toULong() < last.toULong()

    // Empty progressions are equal whatever their bounds or step.
    public override fun equals(other: Any?): Boolean =
        other is ULongProgression && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last && step == other.step)

    // Each 64-bit value is folded to 32 bits by xoring its high half into its low half. Empty
    // progressions hash to -1 to agree with equals.
    public override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (31 * (first xor (first shr 32)).toInt() +
            (last xor (last shr 32)).toInt()) +
                (step xor (step ushr 32)).toInt())


    // A negative step prints as downTo with its magnitude. For example, first 10, last 0, step -2
    // gives "10 downTo 0 step 2".
    override fun toString(): String = if (step > 0) "${first.toULong()}..${last.toULong()} step $step" else "${first.toULong()} downTo ${last.toULong()} step ${-step}"

    public companion object {
        /**
         * Creates ULongProgression within the specified bounds of a closed range.
         */
        public fun fromClosedRange(rangeStart: ULong, rangeEnd: ULong, step: Long): ULongProgression = ULongProgression(rangeStart, rangeEnd, step)
    }
}
