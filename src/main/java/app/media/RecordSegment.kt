/*
 * Exposes one RecordedData range with a mutable selection flag and a time test.
 */
package app.media

class RecordSegment(private val mRecordedData: RecordedData) {
    val recordFilePath: String = mRecordedData.recordFilePath
    val startMs: Int = mRecordedData.startMs
    val endMs: Int = mRecordedData.endMs
    var selected = false
    /**
     * Both bounds are inclusive: with startMs 1000 and endMs 2000, times 1000 and 2000 both match.
     */
    fun containsTime(timeMs: Int): Boolean {
        return timeMs >= mRecordedData.startMs && timeMs <= mRecordedData.endMs
    }
}
