// Stand-in for the Play Billing client (client.ConnectionClient, renamed BillingClient), reached only by
// TaskRunnable's library case 5. Called members only.
package client;

public interface ConnectionClient {
    boolean isReady();

    void startConnection(Object listener);
}
