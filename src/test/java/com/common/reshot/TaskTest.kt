package com.common.reshot

import android.os.Looper
import app.core.task.Task
import app.core.task.TaskCallback
import app.core.task.TaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The Task the billing flows run on, and TaskExecutor's threads. */
@RunWith(RobolectricTestRunner::class)
class TaskTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun <T> ends(task: Task<T>) = mutableListOf<String>().also { seen ->
        task.addCallback { seen += if (it.isSucceeded) "ok ${it.result}" else if (it.isCancelled) "cancel" else "error ${it.error.message}" }
    }

    @Test
    fun taskEndsOnceAndExecutorUsesItsThreads() {
        // complete: callbacks run once; a later end is refused; a callback added afterwards runs at once
        val done = Task<Int>()
        val seen = ends(done)
        assertTrue(done.complete(1))
        assertFalse(done.complete(2))
        done.setError(Exception("late"))
        assertFalse(done.cancel())
        assertEquals(listOf("ok 1"), seen)
        assertEquals(listOf("ok 1"), ends(done))
        assertTrue(done.isDone && !done.isFaulted && !done.isCancelled)

        // fail and cancel; the error callback sees only errors
        val failed = Task<Int>()
        val errors = mutableListOf<Exception>()
        failed.addErrorCallback { errors += it.error }
        failed.setError(IllegalStateException("no"))
        assertTrue(failed.isFaulted && !failed.isSucceeded)
        assertEquals("no", errors.single().message)
        val cancelled = Task<Int>().apply { addErrorCallback { errors += it.error } }
        assertTrue(cancelled.cancel(false))
        assertTrue(cancelled.isCancelled && !cancelled.isSucceeded && !cancelled.isFaulted)
        assertEquals(1, errors.size)

        // chains: a value is mapped; an error or cancel reaches the target as it was
        assertEquals(listOf("ok 2"), ends(done.continueWith(Task<Int>()) { it * 2 }))
        assertEquals(listOf("error no"), ends(failed.continueWith(Task<Int>()) { it * 2 }))
        assertEquals(listOf("cancel"), ends(cancelled.continueWith(Task<Int>()) { it * 2 }))
        val inner = Task<String>()
        val target = Task<String>()
        val next = done.continueWithTask(target) { inner }
        val nextSeen = ends(next)
        assertTrue(nextSeen.isEmpty())
        inner.complete("x")
        assertEquals(listOf("ok x"), nextSeen)
        assertFalse(target.isDone)
        failed.continueWithTask(target) { inner }
        assertEquals(listOf("error no"), ends(target))

        // TaskExecutor: background work off the main thread, its result and posts on the main thread
        val main = Looper.getMainLooper().thread
        val threads = mutableListOf<Thread>()
        val ran = CountDownLatch(1)
        TaskExecutor.getInstance().execute(21, object : TaskCallback<Int, Int> {
            override fun doInBackground(param: Int): Int {
                threads += Thread.currentThread()
                ran.countDown()
                return param * 2
            }

            override fun onPostExecute(result: Int) {
                threads += Thread.currentThread()
                seen += "post $result"
            }
        })
        TaskExecutor.getInstance().post { seen += "posted" }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("ok 1"), seen)
        repeat(100) { if (seen.size < 3) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(setOf("ok 1", "posted", "post 42"), seen.toSet())
        assertNotSame(main, threads[0])
        assertSame(main, threads[1])
    }
}
