package createcompetition

/**
 * State of the create-competition "next" action: Next on every step but the last, Create on the
 * last one; enabled when the step's input is valid.
 */
sealed class StepState(private val enabled: Boolean) {
    class Next(enabled: Boolean) : StepState(enabled)
    class Create(enabled: Boolean) : StepState(enabled)

    fun isEnabled() = enabled
}
