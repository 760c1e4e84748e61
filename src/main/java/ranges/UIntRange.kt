/*
 * Defines a closed range of UInt values as a step-1 UIntProgression, with start and endInclusive
 * read from its first and last. Every empty range counts as equal to every other one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ranges

/**
 * A range of values of type `UInt`.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public class UIntRange(start: UInt, endInclusive: UInt) : UIntProgression(start, endInclusive, 1), ClosedRange<UInt>, OpenEndRange<UInt> {

    public override val start: UInt get() = first

    public override val endInclusive: UInt get() = last

    @Deprecated("Can throw an exception when it's impossible to represent the value with UInt type, for example, when the range includes MAX_VALUE. It's recommended to use 'endInclusive' property that doesn't throw.")
    @SinceKotlin("1.7")
    @ExperimentalStdlibApi
    public override val endExclusive: UInt get() {
        // At MAX_VALUE, last + 1u would wrap to 0u, so a range ending there throws instead of
        // reporting a wrong bound.
        if (last == UInt.MAX_VALUE) error("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.")
        return last + 1u
    }
    override fun isEmpty(): Boolean = first.toUInt() > last.toUInt()

    /**
     * Checks if the specified [value] belongs to this range.
     */
    public override operator fun contains(value: UInt): Boolean {
        return this.first <= value && value <= this.last
    }

    override fun equals(other: Any?): Boolean {
        // Bounds are ignored once both ranges are empty, so 5u..1u equals 9u..0u.
        return other is UIntRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // All empty ranges share the hash -1, which keeps hashing consistent with equals.
        return if (isEmpty()) -1 else (31 * first.toInt() + last.toInt())
    }

    override fun toString(): String = "$first..$last"

    /**
     * EMPTY runs from MAX_VALUE down to 0u, so its first exceeds its last and isEmpty() is true.
     */
    public companion object {
        /** An empty range of values of type UInt. */
        public val EMPTY: UIntRange = UIntRange(UInt.MAX_VALUE, 0u)
    }
}
