package authservice

import auth.api.model.RefreshTokenRequest
import auth.api.model.RefreshTokenResponse

interface AuthService {
    suspend fun refreshToken(request: RefreshTokenRequest): RefreshTokenResponse
}
