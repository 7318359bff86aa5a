// Stand-in for Firebase components UserAgentPublisher, a library internal the minified build renamed to app.content.AgentPublisher; DispatchTask
// (a merged class) calls it. Called members only.
package app.content;

public interface AgentPublisher {
}
