/*
 * Nullable readers for Android Cursor columns. Each one checks isNull at the given index and
 * returns null for a SQL NULL; otherwise it returns the value from the matching typed getter.
 */
package app.daltevo

import android.database.Cursor

/**
 * The isNull check keeps a stored NULL apart from a real 0, which a primitive getter cannot show.
 * The suppression silences the warning that inlining a function without lambda parameters gains
 * little.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Cursor.getShortOrNull(index: Int): Short? =
    if (isNull(index)) null else getShort(index)

@Suppress("NOTHING_TO_INLINE")
inline fun Cursor.getDoubleOrNull(index: Int): Double? =
    if (isNull(index)) null else getDouble(index)

@Suppress("NOTHING_TO_INLINE")
inline fun Cursor.getFloatOrNull(index: Int): Float? =
    if (isNull(index)) null else getFloat(index)

@Suppress("NOTHING_TO_INLINE")
inline fun Cursor.getIntOrNull(index: Int): Int? =
    if (isNull(index)) null else getInt(index)

@Suppress("NOTHING_TO_INLINE")
inline fun Cursor.getLongOrNull(index: Int): Long? =
    if (isNull(index)) null else getLong(index)

@Suppress("NOTHING_TO_INLINE")
inline fun Cursor.getStringOrNull(index: Int): String? =
    if (isNull(index)) null else getString(index)

/**
 * A NULL blob gives null, not an empty array.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Cursor.getBlobOrNull(index: Int): ByteArray? =
    if (isNull(index)) null else getBlob(index)
