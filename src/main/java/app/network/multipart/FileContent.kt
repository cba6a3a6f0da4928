package app.network.multipart

import java.io.File

/**
 * Equality is by metadata and file path, not by what the file holds.
 */
class FileContent(
    override val dispositionName: String,
    override val dispositionFileName: String?,
    override val type: String,
    override val encoding: String? = null,
    val file: File
) : FormPart {
    /**
     * The file size is read from disk on every call, so it follows later changes. File.length()
     * gives 0 for a missing file.
     */
    override val length: Long
        get() = file.length()

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        return "FileContent(dispositionName=$dispositionName, dispositionFileName=$dispositionFileName, type=$type, encoding=$encoding, file=$file)"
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
        if (other !is FileContent) return false
        if (dispositionName != other.dispositionName) return false
        if (dispositionFileName != other.dispositionFileName) return false
        if (type != other.type) return false
        if (encoding != other.encoding) return false
        // File equality compares path names, not contents, so two parts naming the same path stay
        // equal even after the file changes.
        if (file != other.file) return false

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
        // This uses the same fields as equals and must stay in step with it. Null fields
        // contribute 0, and each step multiplies the running result by 31 before adding.
        var result = dispositionName.hashCode()
        result = 31 * result + (dispositionFileName?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (encoding?.hashCode() ?: 0)
        result = 31 * result + file.hashCode()
        return result
    }
}
