/*
 * Launcher bound to one key of a ResultRegistry. launch resolves the key to its request code
 * through keyToCode, marks the key in launchedKeys, and asks the registry to launch with the
 * stored contract and the caller's input. unregister passes the key back to the registry. Every
 * branch of both switches on kind runs identical code, so kind has no effect on behaviour here.
 */
package activityresult;

import contracts.ResultContract;

import java.util.ArrayList;

public final class ResultLauncherImpl extends IntentLauncher {

    public final ResultRegistry registry;
    public final String key;
    public final ResultContract contract;
    public final int kind;

    public ResultLauncherImpl(ResultRegistry registry, String key, ResultContract ctr, int kind) {
        this.kind = kind;
        this.registry = registry;
        this.key = key;
        this.contract = ctr;
    }

    @Override
    public final void launch(Object obj) {
        // The default branch repeats this case word for word.
        switch (this.kind) {
            case 0:{
                ResultRegistry registry = this.registry;
                ArrayList arrayList = registry.launchedKeys;
                String key = this.key;
                // A missing entry means the key has no request code, and the else branch throws
                // IllegalStateException naming the contract and input.
                Number num = (Number) registry.keyToCode.get(key);
                if (num != null) {
                    int intValue = num.intValue();
                    // The key is marked as launched before the registry call. If that call throws,
                    // the mark is removed and the same exception is rethrown, so launchedKeys
                    // never keeps a launch that failed to start.
                    arrayList.add(key);
                    try {
                        registry.launch(intValue, this.contract, obj);
                        return;
                    } catch (Exception e) {
                        arrayList.remove(key);
                        throw e;
                    }
                } else {
                    StringBuilder sb = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
                    sb.append(this.contract);
                    sb.append(" and input ");
                    sb.append(obj);
                    sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    throw new IllegalStateException(sb.toString().toString());
                }
            }
            default: {
                ResultRegistry registry = this.registry;
                ArrayList arrayList = registry.launchedKeys;
                String key = this.key;
                Number num = (Number) registry.keyToCode.get(key);
                if (num != null) {
                    int intValue = num.intValue();
                    arrayList.add(key);
                    try {
                        registry.launch(intValue, this.contract, obj);
                        return;
                    } catch (Exception e) {
                        arrayList.remove(key);
                        throw e;
                    }
                } else {
                    StringBuilder sb = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
                    sb.append(this.contract);
                    sb.append(" and input ");
                    sb.append(obj);
                    sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    throw new IllegalStateException(sb.toString().toString());
                }
            }
        }
    }

    @Override
    public final void unregister() {
        // Both branches make the same registry.unregister call with this launcher's key.
        switch (this.kind) {
            case 0:
                this.registry.unregister(this.key);
                break;
            default:
                this.registry.unregister(this.key);
                break;
        }
    }
}
