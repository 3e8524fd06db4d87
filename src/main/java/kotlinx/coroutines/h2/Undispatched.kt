/*
 * Starts a suspend block on the current thread without going through a dispatcher, in two
 * variants: one hands the outcome straight to a plain continuation, the other turns the block's
 * result into the scope coroutine's completion state. Both rely on
 * startCoroutineUninterceptedOrReturn returning COROUTINE_SUSPENDED when the block suspends, after
 * which the block resumes the completion by itself later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.h2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/*
 * Runs the block in the completion's thread context without dispatching and
 * resumes the completion directly unless the block suspended.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
        receiver: R,
        completion: Continuation<T>
) {
    probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // Installs the completion context's thread-local elements only for the synchronous part of
        // the block; the finally restores them even when the block throws.
        val oldState = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, completion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // A synchronous throw goes to the completion as a failure instead of reaching the caller,
        // and the return keeps the completion from being resumed a second time.
        completion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(value as T))
    }
}

/*
 * Starts the block in this scope without dispatching and returns its final state,
 * or COROUTINE_SUSPENDED while it (or its children) are still running.
 */
internal fun <T, R> ScopeCoroutine<in T>.startUndispatchedOrReturn(
        receiver: R,
        block: suspend R.() -> T
): Any? {
    // Links the scope to its parent job before the block runs.
    initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the throw lets it pass through makeCompletingOnce like any other result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running, so the scope finishes later and resumes uCont itself.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val exception = state.cause
        val continuation = uCont
        // With stack-trace recovery on, the exception is rebuilt with the caller's frames taken
        // from uCont.
        throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
            recoverFromStackFrame(exception, continuation)
        else exception
    }
    // Strips the internal state wrapper to give the plain result.
    return state.unboxState()
}
