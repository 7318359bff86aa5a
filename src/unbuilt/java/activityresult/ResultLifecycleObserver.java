/*
 * Lifecycle observer that manages one registry key over an owner's lifecycle. On start it puts a
 * ResultCallback into the registry's keyToCallback and delivers any result waiting for the key. On
 * stop it removes that callback, and on destroy it unregisters the key from the registry.
 */
package activityresult;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import contracts.ResultContract;

import bundles.ViewFinder;

import java.util.Map;

public final class ResultLifecycleObserver implements LifecycleEventObserver {

    public final ResultRegistry registry;
    public final String key;
    public final EncodeState callback;

    public final ResultContract contract;

    public ResultLifecycleObserver(ResultRegistry resultRegistry, String str, EncodeState encodeState, ResultContract contract) {
        this.registry = resultRegistry;
        this.key = str;
        this.callback = encodeState;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleSource, Lifecycle.Event event) {
        Map<String, ResultCallback> map = this.registry.keyToCallback;
        String key = this.key;
        if (Lifecycle.Event.ON_START == event) {
            Bundle bundle = this.registry.savedState;
            Map<String, Object> map2 = this.registry.pendingResults;
            // The callback is registered before either stored result is checked, and a start after
            // a stop replaces the entry for this key.
            map.put(key, new ResultCallback(this.contract, this.callback));
            // The pending entry is removed before dispatch so a later start cannot deliver it
            // again; it reaches the callback unparsed.
            if (map2.containsKey(key)) {
                Object obj = map2.get(key);
                map2.remove(key);
                this.callback.onResult(obj);
            }
            // A ParcelableHolder found for the key in savedState is removed from the bundle, then
            // converted through contract.parseResult using its data and requestCode. If both
            // stores hold something, the callback fires twice.
            ParcelableHolder activityResult = (ParcelableHolder) ViewFinder.find(key, bundle);
            if (activityResult != null) {
                bundle.remove(key);
                this.callback.onResult(this.contract.parseResult(activityResult.data, activityResult.requestCode));
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            map.remove(key);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            this.registry.unregister(key);
        }
    }
}
