/*
 * Parses a stored preferences map from a stream and reports malformed protobuf input as a
 * DataStore corruption error.
 */
package app.datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

class PreferencesSerializer {

    companion object ProtoReader {

        fun readFrom(input: InputStream): PreferencesProto.PreferenceMap = try {
            PreferencesProto.PreferenceMap.parseFrom(input)
        } catch (ex: InvalidProtocolBufferException) {
            // The original parse error is kept as the cause.
            throw CorruptionException("Unable to parse preferences proto.", ex)
        }
    }
}
