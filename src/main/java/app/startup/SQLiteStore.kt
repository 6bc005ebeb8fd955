package app.startup

import android.database.Cursor

/**
 * The store that StartupLoader and TotalsReader read the database for.
 */
class SQLiteStore {
    fun interface DatabaseFunction<T, U> {
        fun apply(input: T): U
    }

    companion object {
        /**
         * Applies the function to the cursor, and closes the cursor afterwards.
         */
        @JvmStatic
        fun <T> withCursor(cursor: Cursor, function: DatabaseFunction<Cursor, T>): T =
            try {
                function.apply(cursor)
            } finally {
                cursor.close()
            }
    }
}
