// Stand-in for a callback interface of a library spinner (no members are called) (app.spinner.SpinnerCallback), reached only by SharedFactory's library cases. Called members only.
package app.spinner;

public interface SpinnerCallback {
}
