package messaging

import java.util.concurrent.Executor

object MessagingExecutors {
    // Runs each continuation on the thread that completes its task.
    @JvmField
    val DEFAULT = Executor { it.run() }
}
