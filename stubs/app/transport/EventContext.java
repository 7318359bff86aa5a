// Stand-in for com.google.android.datatransport.runtime.TransportContext (app.transport.EventContext), reached only by DispatchingCallback's library cases. Called members only.
package app.transport;

public class EventContext {
    public String name;
    public app.priority.EventPriority priority;
    public byte[] extras;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public app.priority.EventPriority priority;
        public byte[] extras;
        private String name;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * A null name and priority pass here; the library's builder defaults the priority and
         * rejects a missing name.
         */
        public EventContext build() {
            EventContext context = new EventContext();
            context.name = name;
            context.priority = priority;
            context.extras = extras;
            return context;
        }
    }
}
