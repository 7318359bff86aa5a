// Stand-in for Firebase components Qualified, a library internal the minified build renamed to app.component.Qualified; DispatchTask
// (a merged class) calls it. Called members only.
package app.component;

public class Qualified {
}
