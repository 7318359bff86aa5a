// Stand-in for a library internal under a renamed name (app.list.RecyclerHost, standing for a scroll helper holding a RecyclerView), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.list;

public class RecyclerHost {
    public Object view;
}
