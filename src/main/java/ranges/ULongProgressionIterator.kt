/*
 * Steps a ULong value from first towards end, returns end as the final element, and throws once
 * past it.
 */
package ranges

/**
 * An iterator over a progression of values of type `ULong`.
 */
@SinceKotlin("1.3")
internal class ULongProgressionIterator(first: ULong, end: ULong, step: Long) : Iterator<ULong> {
    private val end: ULong = end

    /**
     * A negative step becomes a huge ULong, and adding it wraps around, so a step of -2 turns 10u
     * into 8u.
     */
    private val stepValue: ULong = step.toULong()

    private var hasRemaining: Boolean = if (step > 0) first <= end else first >= end

    private var nextValue: ULong = if (hasRemaining) first else end

    override fun hasNext(): Boolean = hasRemaining
    internal fun nextULong(): ULong {
        val value = nextValue
        if (value == end) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        }
        else {
            nextValue += stepValue
        }

        return value
    }

    override fun next() = nextULong()
}
