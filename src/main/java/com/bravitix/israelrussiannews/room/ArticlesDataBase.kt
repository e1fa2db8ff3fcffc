/*
 * Builds the shared Room database in articles.db at schema version 2 and hands out its article
 * DAO. A version 1 file is upgraded by adding the publisher column.
 */
package com.bravitix.israelrussiannews.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [ArticleEntity::class], version = 2)
@TypeConverters(value = arrayOf(DateConverter::class))
abstract class ArticlesDataBase: RoomDatabase() {

    abstract fun articlesDataDao(): ArticlesDataDAO

    companion object {

        private var INSTANCE: ArticlesDataBase? = null

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE articlesData ADD COLUMN publisher TEXT")
            }
        }

        fun getInstance(context: Context?): ArticlesDataBase? {
            if (INSTANCE == null) {
                synchronized(ArticlesDataBase::class) {

                    // The application context keeps the database from holding an activity; a null
                    // context throws here on the first call.
                    INSTANCE = Room.databaseBuilder(context!!.applicationContext, ArticlesDataBase::class.java, "articles.db")
                        .addMigrations(MIGRATION_1_2)
                        .build()
                }
            }
            return INSTANCE
        }

    }

    /**
     * Drops the shared reference so the next getInstance call builds a new database; the current
     * one is not closed here.
     */
    fun destroyInstance() {
        INSTANCE = null
    }
}
