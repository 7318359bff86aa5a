// Stand-in for a library internal under a renamed name (app.measurement.ServiceLogger, standing for the measurement service logger component), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.measurement;

public class ServiceLogger extends app.component.ServiceBound {
}
