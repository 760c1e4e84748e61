/*
 * Holds a recording file path with its start and end bounds.
 */
package app.media

data class RecordedData(
    val recordFilePath: String,
    val startMs: Int,
    val endMs: Int
)
