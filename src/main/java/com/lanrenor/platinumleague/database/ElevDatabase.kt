package com.lanrenor.platinumleague.database

import androidx.room.RoomDatabase
import app.video.upload.VelteVelDao

/**
 * A concrete subclass must implement velteVelDao; this class provides no DAO body.
 */
abstract class ElevDatabase : RoomDatabase() {
    abstract fun velteVelDao(): VelteVelDao
}
