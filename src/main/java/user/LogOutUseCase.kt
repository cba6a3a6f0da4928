package user

interface LogOutUseCase {
    suspend operator fun invoke()
}
