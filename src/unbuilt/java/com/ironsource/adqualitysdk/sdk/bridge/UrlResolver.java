/*
 * Fetches remote content for a request key, keeps the body in local storage and delivers it to a
 * ResultListener. resolve() either queues processing in pendingTasks while the manager is not
 * ready or runs process() at once, and in both cases returns whatever storage already holds for
 * the key. process() builds the URL from pageUrl and the request path, then on a task run through
 * CryptoUtil.execute fetches it, unwraps an optional encrypted JSON payload, stores the body and
 * submits a ResultTask. When the dispatcher's handler is unavailable, failures go to a fallback
 * callback instead. Some 403/404 replies refresh the request and go back through resolve().
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.CharMath;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlResolver {

    /**
     * Mixed into every character by decodeString; the char cast keeps only its low 16 bits.
     */
    private static final long STRING_KEY = 5400785431529030835L;

    /**
     * Shared round-key table; decrypt works on a clone of it, so this array itself is never passed
     * to reverseKey.
     */
    private static int[] keyTable;

    /**
     * Set once at class load and passed as the key argument to CryptoUtil.decrypt in
     * decryptPayload.
     */
    private static final String TOKEN;

    static {
        // Must run before any decrypt call, because decrypt clones keyTable and would fail on
        // null.
        initKeyTable();
        float maxVolume = AudioTrack.getMaxVolume();
        // The length argument is 71 minus the sign of the maximum volume: a positive maximum gives
        // 70, zero gives 71 and a negative value gives 72.
        TOKEN = decrypt(new int[]{}, 71 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
    }

    /**
     * Base URL that every request path is appended to; process reads it through the synchronized
     * getUrl.
     */
    private String pageUrl;

    private AsyncStorage storage;

    private EventDispatcher listener;
    /**
     * Guarded by this instance's monitor; filled by resolve while the manager is not ready.
     */
    private List<Runnable> pendingTasks = new ArrayList<>();

    public UrlResolver(Context context, EventDispatcher listener, String trackerUrl) {
        storage = new AsyncStorage(context,
                decrypt(new int[]{}, 24 - Gravity.getAbsoluteGravity(0, 0)).intern(),
                decrypt(new int[]{}, ExpandableListView.getPackedPositionChild(0L) + 18).intern());
        this.listener = listener;
        this.pageUrl = trackerUrl;
        // Copies and clears the queue under the lock, then runs the tasks outside it, so other
        // threads can keep queueing while they run. Tasks added after the copy stay in the list.
        AdQualityManager.getInstance().post(new Task() {
            @Override
            public final void run() {
                List<Runnable> tasks;
                synchronized (UrlResolver.this) {
                    tasks = new ArrayList<>(pendingTasks);
                    pendingTasks.clear();
                }
                for (Runnable task : tasks) {
                    task.run();
                }
            }
        });
    }

    private synchronized String getUrl() {
        return pageUrl;
    }

    /**
     * True when storage holds any value for the key, however old it is.
     */
    public final boolean isCached(UrlRequest request) {
        String key = request.getKey();
        return storage.getString(key) != null;
    }

    public final String resolveUrl(String trackerUrl, String path, ResultListener listener) {
        UrlRequest request = new UrlRequest.BasicRequest(trackerUrl, path);
        // With the cache enabled, a non-empty token for the tracker URL is required. An empty
        // token returns null without queueing or fetching anything.
        if (AdQualityManager.getInstance().getCache().isEnabled()) {
            String token = AdQualityManager.getInstance().getCache().get(trackerUrl);
            if (TextUtils.isEmpty(token)) {
                return null;
            }
            request = new UrlRequest.TokenRequest(trackerUrl, path, token);
        }
        return resolve(request, listener);
    }

    /**
     * Requires both a non-empty token and a non-empty id; otherwise nothing is fetched and null is
     * returned.
     */
    public final String resolve(final UrlRequest request, final ResultListener listener) {
        if (!TextUtils.isEmpty(request.getToken()) && !TextUtils.isEmpty(request.getId())) {
            String key = request.getKey();
            boolean runNow;
            // The readiness check and the enqueue share the monitor that the drain task uses to
            // copy the list.
            synchronized (this) {
                if (!AdQualityManager.getInstance().isReady()) {
                    // Deferred until the manager runs the queued tasks.
                    pendingTasks.add(new RunnableTask() {
                        @Override
                        public final void execute() {
                            process(request, listener);
                        }
                    });
                    runNow = false;
                } else {
                    runNow = true;
                }
            }
            // Runs outside the lock, so a slow process call never blocks other resolve callers.
            if (runNow) {
                process(request, listener);
            }
            // Returns the stored value right away, which may be stale or null. A fresh body
            // reaches the listener later through ResultTask.
            return storage.getString(key);
        }
        return null;
    }

    private void process(final UrlRequest request, final ResultListener listener) {
        String path = request.getUrl();
        StringBuilder builder = new StringBuilder().append(getUrl());
        // The URL is joined by CharMath.join from a decoded constant, a builder holding pageUrl,
        // and the request path.
        final String url = CharMath.join(decrypt(new int[]{},
                1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), builder, path);
        final String key = request.getKey();
        // If the manager is disabled, nothing is fetched and the listener is never called.
        if (AdQualityManager.getInstance().isEnabled()) {
            // Offline, a fetch is skipped only when a value is already stored; with nothing
            // stored, the request still goes out.
            if (!AdQualityManager.getInstance().isNetworkAllowed() && storage.getString(key) != null) {
                return;
            }
            CryptoUtil.execute(new RunnableTask() {
                @Override
                public final void execute() {
                    fetch(url, request, key, listener);
                }

                private void fetch(String url, UrlRequest request, String key, ResultListener resultListener) {
                    if (!UrlResolver.this.listener.getHandler().isAvailable()) {
                        fallback(request, resultListener);
                        return;
                    }
                    try {
                        HttpResponse response = HttpHelper.fetch(url);
                        // A null response and any non-200 status take the error path.
                        if (response == null || response.getResponse().getStatusCode() != 200) {
                            if (!UrlResolver.this.listener.getHandler().isAvailable()) {
                                fallback(request, resultListener);
                                return;
                            }
                            // Only a 403 or 404 on a URL containing the decoded marker is retried.
                            // Every other failure returns silently.
                            if (response == null
                                    || response.getResponse().getStatusCode() != 403
                                    && response.getResponse().getStatusCode() != 404
                                    || !url.contains(decodeString("",
                                    TextUtils.getOffsetAfter("", 0) + 9491).intern())) {
                                return;
                            }
                            // Refreshes the request before re-entering resolve, which checks token
                            // and id again and may queue it if the manager is no longer ready.
                            request.refresh();
                            UrlResolver.this.resolve(request, resultListener);
                            return;
                        }
                        // A body that is not a JSON object makes decryptPayload throw, and the
                        // exception is logged in the catch below.
                        String rawBody = decryptPayload(HttpHelper.readBody(response));
                        // A body the decoded charset cannot encode is logged with the URL and
                        // dropped without being stored.
                        if (!Charset.forName(decodeString("",
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 49613).intern()).newEncoder()
                                .canEncode(rawBody)) {
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            Logger.log(decodeString("",
                                    44686 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern(),
                                    new StringBuilder()
                                            .append(decodeString("", View.resolveSize(0, 0) + 24223).intern())
                                            .append(url)
                                            .append(decodeString("",
                                                    (byte) KeyEvent.getModifierMetaStateMask() + 65180).intern())
                                            .toString(), null, false);
                            return;
                        }

                        // An empty body is neither stored nor reported.
                        if (!TextUtils.isEmpty(rawBody)) {
                            // The body is stored before ResultTask is submitted, so a storage
                            // lookup already finds it when the listener runs.
                            storage.putWithTimestamp(key, rawBody);
                            TaskExecutor.submit(
                                    new ResultTask(resultListener, key, rawBody));
                        }
                    } catch (Exception e) {
                        // With the handler unavailable, an exception goes to the fallback instead
                        // of being logged.
                        if (!UrlResolver.this.listener.getHandler().isAvailable()) {
                            fallback(request, resultListener);
                            return;
                        }
                        String tag = decodeString("", 44686 - TextUtils.lastIndexOf("", '0')).intern();
                        StringBuilder messageBuilder = new StringBuilder();
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Logger.log(tag,
                                CharMath.join(decodeString("",
                                        20248 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                        messageBuilder, url), e, false);
                    }
                }

                private void fallback(UrlRequest request, ResultListener resultListener) {
                    // Hands the request and listener to the dispatcher's handler wrapped in a
                    // FallbackCallback.
                    UrlResolver.this.listener.getHandler().post(new FallbackCallback(this, request, resultListener));
                }

                private String decryptPayload(String inputJson) throws JSONException {
                    // Returns the input unchanged when the encrypted-data field is missing or
                    // empty. Otherwise the iv and tag fields are read and passed to
                    // CryptoUtil.decrypt with TOKEN.
                    JSONObject jsonObject = new JSONObject(inputJson);
                    String encryptedData = jsonObject.optString(decodeString("",
                            30757 - TextUtils.getTrimmedLength("")).intern());
                    if (TextUtils.isEmpty(encryptedData)) {
                        return inputJson;
                    }
                    String iv = jsonObject.optString(decodeString("",
                            14143 - (android.os.Process.myTid() >> 22)).intern());
                    String tag = jsonObject.optString(decodeString("",
                            -16751423 - Color.rgb(0, 0, 0)).intern());
                    return CryptoUtil.decrypt(encryptedData, TOKEN, iv, tag);
                }

            });
        }
    }

    public static void initKeyTable() {
        keyTable = new int[]{};
    }

    // Decodes a string constant stored as packed 32-bit blocks with a 16-round Feistel cipher.
    private static String decrypt(int[] data, int length) {
        // CipherState keeps its working values in static fields, so this lock serialises every
        // decrypt call.
        synchronized (CipherState.lock) {
            char[] block = new char[4];
            // Each int yields two chars. The result is cut to the length argument, which must not
            // exceed twice data.length.
            char[] out = new char[data.length << 1];
            int[] key = keyTable.clone();
            CipherState.index = 0;
            while (CipherState.index < data.length) {
                int pos = CipherState.index;
                // Two ints form one 64-bit block split into four chars. The index advances by 2,
                // so data must have an even length.
                block[0] = (char) (data[pos] >> 16);
                block[1] = (char) data[pos];
                block[2] = (char) (data[pos + 1] >> 16);
                block[3] = (char) data[pos + 1];
                CipherState.left = (block[0] << 16) + block[1];
                CipherState.right = (block[2] << 16) + block[3];
                // reverseKey is applied to the copy before and after each block.
                CipherState.reverseKey(key);
                // Sixteen rounds use key[0] to key[15]. The final swap and key[16] and key[17]
                // follow, so the table needs at least 18 entries.
                for (int round = 0; round < 16; round++) {
                    CipherState.left ^= key[round];
                    int next = CipherState.round(CipherState.left) ^ CipherState.right;
                    CipherState.right = CipherState.left;
                    CipherState.left = next;
                }
                int swapped = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = swapped;
                CipherState.right ^= key[16];
                CipherState.left ^= key[17];
                block[0] = (char) (CipherState.left >>> 16);
                block[1] = (char) CipherState.left;
                block[2] = (char) (CipherState.right >>> 16);
                block[3] = (char) CipherState.right;
                CipherState.reverseKey(key);
                out[pos << 1] = block[0];
                out[(pos << 1) + 1] = block[1];
                out[(pos << 1) + 2] = block[2];
                out[(pos << 1) + 3] = block[3];
                CipherState.index = pos + 2;
            }
            return new String(out, 0, length);
        }
    }

    // Decodes a string constant XOR-ed with a position-dependent key.
    private static String decodeString(String data, int key) {
        // A null data array fails once chars.length is read.
        char[] chars = data != null ? data.toCharArray() : null;
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] out = new char[chars.length];
            XorState.index = 0;
            while (XorState.index < chars.length) {
                int pos = XorState.index;
                // The character is XORed with key times its position, then with STRING_KEY. At
                // position 2 with key 9491, the first mask is 18982.
                out[pos] = (char) (chars[pos] ^ XorState.key * pos ^ STRING_KEY);
                XorState.index++;
            }
            return new String(out);
        }
    }
}
