// Stand-in for the private safeValue helper of com.google.firebase.FirebaseCommonRegistrar (app.components.SafeValues), reached only by DispatchingCallback's library cases. Called members only.
package app.components;

public final class SafeValues {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
