package app.graphql

import app.adapters.NameOnlyAdapter
import app.adapters.SubscribeAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The subscription `SubscribeChannel`: every event published on the channel [name]. Its variables
 * and data go through the adapters in app.adapters.
 */
class Input(val name: String) : Subscription<Input.SubscribeData> {

    data class SubscribeData(val subscribe: SubscribeResult?) : Subscription.Data

    data class SubscribeResult(val name: String, val data: Any)

    override fun id(): String = DOCUMENT.hashCode().toString()

    override fun document(): String = DOCUMENT

    override fun name(): String = "SubscribeChannel"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        NameOnlyAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter() = SubscribeAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()

    private companion object {
        const val DOCUMENT =
            "subscription SubscribeChannel(\$name: String!) { subscribe(name: \$name) { name data } }"
    }
}
