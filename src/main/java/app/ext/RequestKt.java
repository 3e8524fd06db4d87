/*
 * Turns a Fuel callback request into a coroutine suspension. awaitResponse wraps the caller's
 * continuation in a cancellable continuation and starts the request. The request's callback
 * resumes the coroutine with the request, response and result triple. A cancellation handler
 * cancels the network request if the coroutine is cancelled first.
 */
package app.ext;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.requests.CancellableRequest;
import com.github.kittinunf.result.Result;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class RequestKt {
    // Suspends until the request completes; cancelling the coroutine cancels the request.
    public static final Object awaitResponse(Request request,
            Continuation<? super Triple<Request, Response, Result<byte[], FuelError>>> continuation) {
        CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // This must run before the handler is registered and the result is read, so that
        // cancelling the parent job reaches this continuation.
        cont.initCancellability();
        CancellableRequest cancellableRequest = request.response((sentRequest, response, result) -> {
            cont.resumeWith(new Triple<>(sentRequest, response, result));
            return Unit.INSTANCE;
        });
        cont.invokeOnCancellation(cause -> {
            // Exceptions from cancel are swallowed so the cancellation handler itself never
            // throws.
            try {
                cancellableRequest.cancel();
                HtmlKt.log(cancellableRequest.getRequest() + " ON CANCEL");
            } catch (Throwable ex) {
                // do nothing
            }
            return Unit.INSTANCE;
        });
        // This is the suspension marker if the callback has not fired yet, otherwise the triple
        // already delivered.
        return cont.getResult();
    }
}
