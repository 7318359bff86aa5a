package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.HashMap;

/**
 * The type Storage.
 */
public final class LocalStorage {
    private String key;
    private PrefStore store;
    private CryptoCodec cipher;
    private Context context;

    /**
     * Instantiates a new Storage.
     *
     * @param context the context
     * @param name    the name
     * @param key     the key
     */
    public LocalStorage(final Context context, final String name, final String key) {
        this.context = context.getApplicationContext();
        this.key = key;
        store = new PrefStore(this.context, name);
        cipher = new CryptoCodec(AppConfig.cryptoKey, this.context.getPackageName(), DeviceUtils.getDeviceId(this.context), this.key);
    }

    /**
     * Remove data from storage.
     *
     * @param key the key
     */
    public final void remove(final String key) {
        try {
            store.remove(key);
        } catch (Throwable e) {

        }
    }

    /**
     * Get int.
     *
     * @param key the key
     * @return the int
     */
    public final int getInt(final String key) {
        try {
            return store.getInt(key);
        } catch (Throwable e) {

        }
        return 0;
    }

    /**
     * Get string.
     *
     * @param key the key
     * @return the string
     */
    public final String getString(final String key) {
        try {

            String result = store.getString(key);

            if (result!= null && !TextUtils.isEmpty(result)) {
                try {
                    result = cipher.decrypt(result);
                } catch (CryptoCodec.CryptoException ex) {
                    result = "";
                }
            }

            return result;

        } catch (Throwable e) {

        }
        return null;

    }

    /**
     * Reads the stored entries for the key and decrypts their values.
     *
     * @param key the key
     * @return the decrypted entries
     */
    public final HashMap<String, String> getEntries(final String key, int fromIndex) {
        try {

            AbstractMap<String, String> result = store.getEntries(key, fromIndex);
            HashMap<String, String> finalResult = new HashMap<>();

            for (String entryKey : result.keySet()) {
                String value = result.get(entryKey);

                if (value != null && !TextUtils.isEmpty(value)) {
                    try {
                        finalResult.put(entryKey, cipher.decrypt(value));
                    } catch (CryptoCodec.CryptoException ex) {
                    }
                }
            }

            return finalResult;

        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Store string.
     *
     * @param key   the key
     * @param value the value
     */
    public final void putString(final String key, final String value) {
        try {
            String encrypted = cipher.encrypt(value);
            store.putString(key, encrypted);
        } catch (Throwable e) {

        }
    }

}
