// Stand-in for a library internal under a renamed name (m5.m_2, standing for the stopping collector of a kotlinx.coroutines flow operator), reached only by
// TaggedDispatcher's library cases. Called members only.
package m5;

public class m_2 implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public m_2(app.home.CollectAction action, kotlinx.coroutines.flow.FlowCollector<Object> collector) {
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
