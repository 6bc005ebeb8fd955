package messaging

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

object IntentDispatcher {
    @JvmField
    val lock = Any()
    internal val sent = HashMap<Int, TaskCompletionSource<Void?>>()

    /**
     * Hands the intent to its IntentTaskService; the Task completes when the service finishes it.
     */
    @JvmStatic
    fun bindAndSend(context: Context, intent: Intent): Task<Void?> = synchronized(lock) {
        val source = TaskCompletionSource<Void?>()
        val id = ++IntentTaskService.counter
        sent[id] = source
        context.startService(intent.putExtra(IntentTaskService.TASK_ID, id))
        source.task
    }
}
