package app.network.multipart

class StringContent(
    override val dispositionName: String,
    override val dispositionFileName: String?,
    override val type: String,
    val string: String
) : FormPart {
    /**
     * This part never carries a transfer encoding, which is why equals and hashCode leave it out.
     */
    override val encoding: String?
        get() = null
    /**
     * The length counts UTF-16 chars, not encoded bytes: "é" gives 1, though it takes 2 bytes in
     * UTF-8.
     */
    override val length: Long
        get() = string.length.toLong()

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        return "StringContent(dispositionName=$dispositionName, dispositionFileName=$dispositionFileName, type=$type, string=$string)"
    }

    /**
     * Indicates whether some other object is "equal to" this one. Implementations must fulfil the following
     * requirements:
     *
     * * Reflexive: for any non-null value `x`, `x.equals(x)` should return true.
     * * Symmetric: for any non-null values `x` and `y`, `x.equals(y)` should return true if and only if `y.equals(x)`
     *   returns true.
     * * Transitive:  for any non-null values `x`, `y`, and `z`, if `x.equals(y)` returns true and `y.equals(z)` returns
     *   true, then `x.equals(z)` should return true.
     * * Consistent:  for any non-null values `x` and `y`, multiple invocations of `x.equals(y)` consistently return true
     *   or consistently return false, provided no information used in `equals` comparisons on objects is modified.
     * * Never equal to null: for any non-null value `x`, `x.equals(null)` should return false.
     *
     * Read more about [equality][Any.equals].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringContent) return false
        if (dispositionName != other.dispositionName) return false
        if (dispositionFileName != other.dispositionFileName) return false
        if (type != other.type) return false
        // The string is compared by content, so two parts built from equal text are equal.
        if (string != other.string) return false

        return true
    }

    /**
     * Returns a hash code value for the object for the benefit of hash tables such as [java.util.HashMap].
     *
     * General contract of [Any.hashCode]:
     *
     * * Whenever it is invoked on the same object more than once during an execution of an application, the
     *   [hashCode] method must consistently return the same integer, provided no information used in [equals] comparisons
     *   on the object is modified.
     * * If two objects are equal according to the [equals] function, then calling the [hashCode] method on each of the
     *   two objects must produce the same integer result.
     * * It is **not** required that if two objects are unequal according to the [equals] function, then calling the
     *   [hashCode] method on each of the two objects must produce distinct integer results. However, producing distinct
     *   integer results for unequal objects may improve the performance of hash tables.
     */
    override fun hashCode(): Int {
        // Mirrors the fields in equals. Adding a field to one without the other breaks hash-based
        // collections.
        var result = dispositionName.hashCode()
        result = 31 * result + (dispositionFileName?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + string.hashCode()
        return result
    }
}
