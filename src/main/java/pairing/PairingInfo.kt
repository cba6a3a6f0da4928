/*
 * Read-only holder for one pairing: device, apparatus, tournament, discipline, subscription
 * channel and tokens. Constructor parameters become plain properties. equals, hashCode and
 * toString are written by hand over all ten, giving value semantics like a data class.
 */
package pairing

import auth.model.Tokens
import com.lanrenor.platinumleague.shared.feature.ralribex.Apparatus

class PairingInfo(
    deviceId: String,
    apparatusId: Int,
    apparatus: Apparatus,
    apparatusName: String,
    apparatusIconURI: String,
    tournamentName: String,
    deviceLabel: String,
    disciplineName: String,
    subscriptionChannel: String,
    tokens: Tokens,
) {
    /**
     * Each property holds its constructor argument unchanged. Adding a property means updating
     * equals, hashCode and toString too, or equal-looking objects will compare or hash
     * differently.
     */
    val deviceId = deviceId
    val apparatusId = apparatusId
    val apparatus = apparatus
    val apparatusName = apparatusName
    val apparatusIconURI = apparatusIconURI
    val tournamentName = tournamentName
    val deviceLabel = deviceLabel
    val disciplineName = disciplineName
    val subscriptionChannel = subscriptionChannel
    val tokens = tokens

        /**
         * Compares properties in declaration order and stops at the first mismatch. apparatus and
         * tokens rely on their own equals.
         */
        override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairingInfo) return false

        if (deviceId != other.deviceId) return false
        if (apparatusId != other.apparatusId) return false
        if (apparatus != other.apparatus) return false
        if (apparatusName != other.apparatusName) return false
        if (apparatusIconURI != other.apparatusIconURI) return false
        if (tournamentName != other.tournamentName) return false
        if (deviceLabel != other.deviceLabel) return false
        if (disciplineName != other.disciplineName) return false
        if (subscriptionChannel != other.subscriptionChannel) return false
        if (tokens != other.tokens) return false

        return true
    }

        /**
         * Standard 31-multiplier fold, with apparatusId added directly as an Int. Example: if
         * every other hash were 0 and apparatusId were 5, the result is 5·31^8, computed with
         * silent Int overflow wrap-around.
         */
        override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + apparatusId
        result = 31 * result + apparatus.hashCode()
        result = 31 * result + apparatusName.hashCode()
        result = 31 * result + apparatusIconURI.hashCode()
        result = 31 * result + tournamentName.hashCode()
        result = 31 * result + deviceLabel.hashCode()
        result = 31 * result + disciplineName.hashCode()
        result = 31 * result + subscriptionChannel.hashCode()
        result = 31 * result + tokens.hashCode()
        return result
    }

        override fun toString(): String {
        return "PairingInfo(deviceId=$deviceId, apparatusId=$apparatusId, apparatus=$apparatus, apparatusName=$apparatusName, apparatusIconURI=$apparatusIconURI, tournamentName=$tournamentName, deviceLabel=$deviceLabel, disciplineName=$disciplineName, subscriptionChannel=$subscriptionChannel, tokens=$tokens)"
    }


}
