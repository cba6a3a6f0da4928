/*
 * Each call builds a new Room database handle, and the DAO accessor reads from whichever database
 * instance the caller passes in.
 */
package app.di.providers

import android.content.Context

import androidx.room.Room

import com.lanrenor.platinumleague.database.ElevDatabase

import app.video.upload.VelteVelDao

/**
 * Provides local database
 */
object DatabaseProvider {

    fun createDatabase(context: Context): ElevDatabase {
        // With destructive fallback, a schema version change that has no migration recreates the
        // tables, so their stored rows are lost.
        return Room.databaseBuilder(
            context,
            ElevDatabase::class.java, "elev_database"
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    fun provideVideoUploadDao(elevDatabase: ElevDatabase): VelteVelDao {
        return elevDatabase.velteVelDao()
    }

}
