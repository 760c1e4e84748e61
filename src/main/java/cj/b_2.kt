package cj

abstract class b_2<T> : Iterator<T> {

    @JvmField
    var b: T? = null

    @JvmField
    var a: p1_2 = p1_2.NotReady

    /**
     * Sets the next element for this iteration.
     */
    fun c(value: T) {
        b = value
        a = p1_2.Ready
    }

    fun d(): Boolean {
        a = p1_2.Failed // stays Failed unless a() sets an element or ends the iteration
        a()
        return a == p1_2.Ready
    }

    override fun hasNext(): Boolean {
        // A previous a() that neither called c() nor b() leaves Failed, and any later hasNext()
        // then throws.
        require(a != p1_2.Failed)
        return when (a) {
            p1_2.Done -> false
            p1_2.Ready -> true
            else -> d()
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // Resetting to NotReady makes the next hasNext() compute a fresh element.
        a = p1_2.NotReady
        return b as T
    }

    /**
     * Computes the next element; implementations call [c] with it, or [b] when there are no more elements.
     */
    abstract fun a()

    /**
     * Marks that there are no more elements for this iteration.
     */
    fun b() {
        a = p1_2.Done
    }

}
