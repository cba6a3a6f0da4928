/*
 * Accepts a password only when it has at least six characters with at least one ASCII letter among
 * them; null is rejected.
 */
package registration.formdata

data class RegistrationPasswordFormData(
    val password: String?
) {
    fun isPasswordValid(): Boolean {
        val regex = "^(?=.*[A-Za-z]).{6,}$".toRegex()

        return if (password != null) {
            password.matches(regex)
        } else {
            false
        }
    }
}
