package mathutils

object MathUtils {
    /** Rounds half up to the nearest Int; NaN gives 0 (Math.round). */
    @JvmStatic
    fun round(value: Float): Int {
        return Math.round(value)
    }
}
