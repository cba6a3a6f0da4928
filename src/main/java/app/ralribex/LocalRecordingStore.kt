package app.ralribex

import auth.model.Tokens

/** The stored remote-recording pairing (SharedPrefsRecordingStore keeps it in SharedPreferences). */
interface LocalRecordingStore {
    var apparatusId: Int
    var deviceLabel: String
    var deviceId: String
    var tokens: Tokens
    var apparatusName: String
    var tournamentName: String
    var subscriptionChannel: String
    var apparatusIconUri: String
    var disciplineName: String
}
