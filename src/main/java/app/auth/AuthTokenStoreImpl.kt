package app.auth

import auth.model.TokenStore

/** The platform module's TokenStore. */
class AuthTokenStoreImpl : TokenStore
