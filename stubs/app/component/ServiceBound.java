// Stand-in for a library internal under a renamed name (app.component.ServiceBound, standing for a measurement component bound to its service), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.component;

public class ServiceBound {
    public Object service;
}
