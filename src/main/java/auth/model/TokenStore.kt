package auth.model

/** Bound in the platform module; no caller reads a member of it. */
interface TokenStore
