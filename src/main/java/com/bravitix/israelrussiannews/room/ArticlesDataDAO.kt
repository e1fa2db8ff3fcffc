/*
 * Reads, counts, wipes and inserts article rows; inserting an article whose link already exists
 * replaces the stored row.
 */
package com.bravitix.israelrussiannews.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ArticlesDataDAO {

    @Query("SELECT * FROM articlesData")
    fun getAll(): List<ArticleEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(article: ArticleEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(articles: List<ArticleEntity>)

    @Query("DELETE FROM articlesData")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM articlesData")
    fun articlesCounter(): Int

}
