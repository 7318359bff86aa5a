package a2;

import java.util.Set;

/**
 * Client lifecycle: connect, disconnect, state checks, feature and remote-service queries.
 */
public interface c_2 {
    Set a();

    void connect(b2.d_2 callbacks);

    void disconnect();

    void disconnect(String reason);

    Z1.d_2[] getAvailableFeatures();

    String getEndpointPackageName();

    String getLastDisconnectMessage();

    int getMinApkVersion();

    void getRemoteService(b2.k_2 accountAccessor, Set scopes);

    boolean isConnected();

    boolean isConnecting();

    void onUserSignOut(b2.e_2 callbacks);

    boolean requiresGooglePlayServices();

    boolean requiresSignIn();
}
