@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cj

fun <T> List<T>.asReversed(): List<T> = ReversedListReadOnly(this)

@JvmName("asReversedMutable")
fun <T> MutableList<T>.asReversed(): MutableList<T> = ReversedList(this)

// Maps an element index to the same element counted from the end; throws if it is out of range.
fun List<*>.reverseElementIndex(index: Int): Int {
    if (index !in 0..lastIndex) {
        throw IndexOutOfBoundsException("Element index $index must be in range [${0..lastIndex}].")
    }
    // With size 5, element 1 maps to 3.
    return lastIndex - index
}

// Maps a position index (0..size) to the same position counted from the end; throws if it is out of range.
fun List<*>.reversePositionIndex(index: Int): Int {
    if (index !in 0..size) {
        throw IndexOutOfBoundsException("Position index $index must be in range [${0..size}].")
    }
    // With size 5, position 1 maps to 4, and positions 0 and 5 swap.
    return size - index
}
