package app.modifier

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalReadScope
import java.lang.reflect.Field

@OptIn(ExperimentalComposeUiApi::class)
internal class ModifierOuterAccessor(
    val id: String,
    val modifierIndex: Int?
) : ModifierLocalConsumer {

    /** It reads no modifier local: the outer modifier is read through [outerField]. */
    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {}

    /**
     * Looked up once when the companion initializes; if CombinedModifier lacks this field,
     * initialization throws.
     */
    companion object {
        // Reflective handle to the "outer" modifier held by CombinedModifier
        @JvmField
        val outerField: Field =
            CombinedModifier::class.java.getDeclaredField("outer")
    }
}
