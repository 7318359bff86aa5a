// Stand-in for kotlinx.coroutines.BuildersKt and CancellableContinuation helpers, as the minified code calls them with an explicit continuation (j5.u_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package j5;

public final class u_2 {
    /** withContext(context, block) called with the caller's continuation. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object p(kotlin.coroutines.CoroutineContext context, Object block, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(context, (kotlin.jvm.functions.Function2) block, continuation);
    }

    /** DataStore.updateData(transform) called with the caller's continuation. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object u(androidx.datastore.core.DataStore store, Object transform, kotlin.coroutines.Continuation continuation) {
        return store.updateData((kotlin.jvm.functions.Function2) transform, continuation);
    }

    public static Waiter e(kotlin.coroutines.Continuation<?> continuation) {
        return new Waiter();
    }

    /** A cancellable continuation waiting for a channel element. */
    public static class Waiter implements kotlin.coroutines.Continuation<Object> {
        public void a(Object segment, int cell) {
        }

        public void y(Object value, Object onCancellation) {
        }

        public void x() {
        }

        public Object q() {
            return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        @Override
        public kotlin.coroutines.CoroutineContext getContext() {
            return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    }
}
