// Stand-in for Firebase components ComponentFactory, a library internal the minified build renamed to app.component.ComponentFactory; DispatchTask
// (a merged class) calls it. Called members only.
package app.component;

public interface ComponentFactory {
    Object createComponent(ComponentContainer container);
}
