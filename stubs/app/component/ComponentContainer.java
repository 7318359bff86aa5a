// Stand-in for Firebase components ComponentContainer, a library internal the minified build renamed to app.component.ComponentContainer; DispatchTask
// (a merged class) calls it. Called members only.
package app.component;

public interface ComponentContainer {
    /** The component of that class. */
    Object b(Class<?> type);

    /** A provider of the set of components of that class. */
    Object j(Class<?> type);

    /** A provider of the component of that class. */
    Object e(Class<?> type);

    /** The component under that qualified name. */
    Object h(Qualified qualified);
}
