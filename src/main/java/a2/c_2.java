/*
 * Declares the calls a Google Play services client connection offers: connecting with progress
 * callbacks, disconnecting with or without a reason, and querying its features, endpoint package,
 * last disconnect message and minimum APK version. It also covers fetching the remote service with
 * an account accessor and scope set, connection state, sign-out and sign-in requirements.
 */
package a2;

import java.util.Set;

public interface c_2 {
    Set a();

    void connect(com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks callbacks);

    void disconnect();

    void disconnect(String reason);

    com.google.android.gms.common.Feature[] getAvailableFeatures();

    String getEndpointPackageName();

    String getLastDisconnectMessage();

    int getMinApkVersion();

    /**
     * Takes an account accessor together with the set of scopes to request the remote service.
     */
    void getRemoteService(com.google.android.gms.common.internal.IAccountAccessor accountAccessor, Set scopes);

    boolean isConnected();

    boolean isConnecting();

    void onUserSignOut(com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks callbacks);

    boolean requiresGooglePlayServices();

    boolean requiresSignIn();
}
