// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent (app.storage.StoredEvent), reached only by DispatchingCallback's library cases. Called members only.
package app.storage;

public class StoredEvent {
    public final long id;
    public final Object context;
    public final Event event;

    public StoredEvent(long id, Object context, Event event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    public static class Event {
        public Builder toBuilder() {
            return new Builder();
        }
    }

    public static class Builder {
        /**
         * Ignores its arguments and build returns an empty event, so metadata is lost, unlike the
         * library.
         */
        public Builder addMetadata(String name, String value) {
            return this;
        }

        public Event build() {
            return new Event();
        }
    }
}
