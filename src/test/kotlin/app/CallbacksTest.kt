package app

import android.content.Intent
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import app.startup.SQLiteStore
import app.startup.StartupLoader
import com.applovin.exoplayer2.a.a_2
import com.applovin.exoplayer2.a.b_2
import com.applovin.exoplayer2.a.MultiCallback
import com.applovin.exoplayer2.a.IndexedCallback
import com.applovin.exoplayer2.ab
import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.an
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import messaging.IntentTaskService
import messaging.RequestDeduplicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import records.Cursor
import upload.Uploader

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {
    @Test
    fun uploadOutcomesAreRecorded() {
        val seen = mutableListOf<Any?>()
        val uploader = Uploader({ seen.addAll(it) }, { count, reason, source -> seen.add(listOf(count, reason, source)) },
            { context, attempt -> seen.add(listOf(context, attempt)) })
        MultiCallback(uploader, listOf("e1", "e2"), 8).execute()
        assertEquals(listOf("e1", "e2"), seen)
        seen.clear()
        MultiCallback(uploader, linkedMapOf("logA" to 2, "logB" to 5), 9).execute()
        MultiCallback(uploader, emptyMap<String, Int>(), 9).execute()
        assertEquals(listOf(listOf(2, LogEventDropped.Reason.INVALID_PAYLOD, "logA"), listOf(5, LogEventDropped.Reason.INVALID_PAYLOD, "logB")), seen)
        seen.clear()
        val context = TransportContext.builder().setBackendName("backend").build()
        IndexedCallback(uploader, context, 2).execute()
        assertEquals(listOf(listOf(context, 3)), seen)
    }

    @Test
    fun bothHandlersGetTheProvider() {
        val seen = mutableListOf<Any>()
        val provider = Provider<Any> { null }
        MultiCallback(Deferred.DeferredHandler<Any> { seen += "first" to it }, Deferred.DeferredHandler<Any> { seen += "second" to it }, 0).handle(provider)
        assertEquals(listOf("first" to provider, "second" to provider), seen)
    }

    @Test
    fun analyticsKindsReachTheirHelpers() {
        val seen = mutableListOf<List<Any?>>()
        val listener = object : b_2 {
            override fun onEvent(helper: String, vararg args: Any?) {
                seen += listOf(helper, *args)
            }
        }
        val source = b_2.a_2()
        val cases = listOf(Triple(0, ak(), "g0"), Triple(2, ac(), "V"), Triple(3, com.applovin.exoplayer2.g.a_2(), "d0"), Triple(4, am(), "k"),
            Triple(5, com.applovin.exoplayer2.m.o_2(), "v"), Triple(6, an.a_2(), "u"), Triple(1, com.applovin.exoplayer2.h.m_2(), "h0"),
            Triple(7, com.applovin.exoplayer2.h.m_2(), "h0"))
        for ((kind, payload, helper) in cases) {
            MultiCallback(source, payload, kind).invoke(listener)
            assertEquals(listOf(helper, source, payload), seen.removeAt(0))
        }
        val player = a_2()
        val event = an()
        val flags = com.applovin.exoplayer2.l.m_2()
        MultiCallback(player, event, 0).invoke(listener, flags)
        assertEquals(listOf("M", player, event, flags), seen.removeAt(0))
        val item = ab()
        IndexedCallback(source, item, 5).invoke(listener)
        assertEquals(listOf("e0", source, item, 5), seen.removeAt(0))
    }

    @Test
    fun messagingTasksEndAndHandOver() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(IntentTaskService::class.java).create().get()
        val intent = Intent(app, IntentTaskService::class.java)
        service.onStartCommand(intent, 0, 1)
        MultiCallback(service, intent, 11).onComplete(Tasks.forException<Any>(Exception("failed")))
        assertTrue(shadowOf(service).isStoppedBySelf)

        val other = Tasks.forResult(200)
        assertSame(other, MultiCallback(app, intent, 12).then(other))
        val continued = MultiCallback(app, intent, 12).then(Tasks.forResult(402)) as Task<*>
        val sent = shadowOf(app).nextStartedService
        assertEquals(intent.component, sent.component)
        assertFalse(continued.isComplete)
        val handler = Robolectric.buildService(IntentTaskService::class.java, sent).create().startCommand(0, 1).get()
        handler.finishTask(sent)
        assertTrue(continued.isSuccessful)
        assertNull(continued.result)

        val deduplicator = RequestDeduplicator()
        deduplicator.pendingRequests["key"] = other
        assertSame(other, MultiCallback(deduplicator, "key", 13).then(other))
        assertTrue(deduplicator.pendingRequests.isEmpty())
    }

    @Test
    fun databaseRowsBecomePerKeyTotals() {
        val cursors = mutableListOf<SQLiteCursor>()
        val database = SQLiteDatabase.create { _, driver, table, query -> SQLiteCursor(driver, table, query).also { cursors += it } }
        database.execSQL("CREATE TABLE events (name TEXT, count INTEGER)")
        database.execSQL("INSERT INTO events VALUES ('a', 2), ('b', 1), ('a', 3)")
        val totals = HashMap<String, Long>()
        val records = StartupLoader(SQLiteStore(), "SELECT name, count FROM events", totals, Cursor.Builder()).apply(database)
        assertEquals(mapOf("a" to 5L, "b" to 1L), records.totals)
        assertTrue(cursors.single().isClosed)
    }
}
