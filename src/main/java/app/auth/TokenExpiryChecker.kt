package app.auth

interface TokenExpiryChecker {
    fun isExpired(token: String, leeway: Int): Boolean
}
