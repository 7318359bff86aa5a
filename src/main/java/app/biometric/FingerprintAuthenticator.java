/*
 * Bundles several unrelated services in one class, and the int type set at construction picks the
 * behaviour wherever a method branches on it. Fingerprint authentication turns a compat cancel
 * signal and a crypto holder into platform objects, calls FingerprintManager, and sends results
 * through FingerprintCallback. Raw resources are opened and closed as AssetFileDescriptor for type
 * 5 or InputStream otherwise, and createLoader picks a loader by the same type. The other methods
 * build a database open helper, wire a ServiceComponent graph and query PackageManager, all
 * through the stored context, so most of them need a context set first.
 */
package app.biometric;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Binder;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;

import app.actions.TypefaceCache;
import app.adapter.CallbackAdapter;
import app.auth.AuthStatusChecker;
import app.auth.SettingBinding;
import app.compat.CancelSignal;
import app.component.BaseFactory;
import app.component.ServiceComponent;
import app.config.DatabaseCallback;
import app.database.OpenHelper;
import app.database.OpenHelperConfiguration;
import app.database.OpenHelperFactory;
import app.database.framework.FrameworkOpenHelper;
import app.emoji.EmojiCallback;
import app.factory.KeyedFactory;
import app.inject.CachedProvider;
import app.inject.InstanceProvider;
import app.loader.ContextResourceLoader;
import app.loader.DirectLoader;
import app.loader.LoaderFactory;
import app.loader.MultiLoaderFactory;
import app.loader.RawResourceOpener;
import app.loader.ResourceLoader;
import app.platform.ApiLevels;
import app.provider.ValueSource;
import app.schedule.ScheduleFactory;
import app.sync.SyncFactory;
import app.upload.UploadFactory;
import app.view.ViewFinder;

import java.io.IOException;
import java.io.InputStream;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class FingerprintAuthenticator implements OpenHelperFactory, LoaderFactory, RawResourceOpener {

    /**
     * Read by getResourceClass, openRawResource, closeResource and createLoader; the no-arg
     * constructor sets 1, the single-context one sets 3, and the two-argument one takes any value.
     */
    public final int type;

    /**
     * Returns the fingerprint manager if the platform and device support it.
     *
     * @param context context used to look up the service
     * @return FingerprintManager instance retrieved from the context if requirements are met, otherwise null
     */
    public static FingerprintManager getFingerprintManager(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            // If an implementation doesn't include the hardware, it doesn't have the fingerprint service either and we get
            // a null value on the following call.
            return context.getSystemService(FingerprintManager.class);
        }
        // Above API level 23 the fingerprint feature must be declared.
        else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return context.getSystemService(FingerprintManager.class);
        } else {
            // Below API 23, or above it without the declared feature, null comes back, and
            // authenticate then skips the platform call entirely.
            return null;
        }
    }

    /**
     * Public and mutable; the no-arg constructor leaves it null, in which case createConfiguration
     * and createComponents throw, while the PackageManager helpers and isCallerInstantApp
     * dereference it directly.
     */
    public Context context;

    public FingerprintAuthenticator() {
        this.type = 1;
    }

    /**
     * Keeps the application context rather than the one passed in.
     */
    public FingerprintAuthenticator(Context context) {
        this.type = 3;
        this.context = context.getApplicationContext();
    }

    /**
     * Stores the context exactly as given, unlike the single-argument constructor.
     */
    public FingerprintAuthenticator(Context c, int i) {
        this.type = i;
        this.context = c;
    }

    /**
     * Start the fingerprint authentication procedure to acquire an authentication callback.
     *
     */
    public void authenticate(AuthStatusChecker crypto, CancelSignal cancellationSignal, CallbackAdapter authenticationCallback) {
        CancellationSignal fpCancellationSignal = null;
        // The framework signal is created lazily and cached on the compat signal under its lock,
        // so repeated calls share one; if the compat signal was already canceled, the new
        // framework signal is canceled at once so the earlier cancel still takes effect.
        if (cancellationSignal != null) {

            synchronized (cancellationSignal) {
                if (cancellationSignal.frameworkSignal == null) {
                    cancellationSignal.frameworkSignal = new CancellationSignal();
                    if (cancellationSignal.canceled) {
                        cancellationSignal.frameworkSignal.cancel();
                    }
                }
                fpCancellationSignal = cancellationSignal.frameworkSignal;
            }

        }
        // With no manager the method returns without invoking any callback, so the caller hears
        // nothing back.
        FingerprintManager fmgr = getFingerprintManager(this.context);
        if (fmgr != null) {
            FingerprintManager.CryptoObject cryptoObject;
            // The holder maps second to Cipher, first to Signature and third to Mac; the first
            // non-null in that order wins, so a holder with both a cipher and a mac wraps only the
            // cipher, and an empty or null holder authenticates without a crypto object.
            if (crypto != null) {
                Mac mac = (Mac) crypto.third;
                Signature signature = (Signature) crypto.first;
                Cipher cipher = (Cipher) crypto.second;
                if (cipher != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(cipher);
                } else if (signature != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(signature);
                } else if (mac != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(mac);
                } else {
                    cryptoObject = null;
                }
            } else {
                cryptoObject = null;
            }
            // 认证
            fmgr.authenticate(cryptoObject, fpCancellationSignal, 0, new FingerprintCallback(authenticationCallback), null);
        }
    }

    @Override
    public Class getResourceClass() {
        // Must agree with openRawResource: type 5 yields AssetFileDescriptor, every other type
        // InputStream.
        switch (this.type) {
            case 5:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public Object openRawResource(int i, Resources.Theme theme, Resources resources) {
        // The theme argument is not consulted; the id is resolved through resources alone.
        switch (this.type) {
            case 5:
                return resources.openRawResourceFd(i);
            default:
                return resources.openRawResource(i);
        }
    }

    @Override
    public void closeResource(Object obj) throws IOException {
        // Casts by the current type, so the object must come from openRawResource on an instance
        // of the same type or a ClassCastException follows.
        switch (this.type) {
            case 5:
                ((AssetFileDescriptor) obj).close();
                return;
            default:
                ((InputStream) obj).close();
                return;
        }
    }

    @Override
    public OpenHelper createConfiguration(OpenHelperConfiguration config) {
        // Checks run callback, then context, then name, which fixes the message a caller sees when
        // several are missing; TextUtils.isEmpty rejects both null and empty names. The context
        // inside config is ignored in favour of this.context, and the rebuilt configuration sets
        // the no-backup flag to true before its fields feed FrameworkOpenHelper.
        OpenHelperConfiguration configuration;
        Context context2 = this.context;
        String str = (String) config.name;
        DatabaseCallback callback = (DatabaseCallback) config.callback;
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        } else if (context2 == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else if (!TextUtils.isEmpty(str)) {
            configuration = new OpenHelperConfiguration(context2, str, callback, true);
            return new FrameworkOpenHelper((Context) configuration.context, (String) configuration.name, (DatabaseCallback) configuration.callback, configuration.useNoBackupDirectory);
        } else {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
    }

    /**
     * Throws IllegalStateException when no context is set. The shared context provider feeds most
     * bindings; emojiCallback and a keyed source combine into callbackBinding, which goes with
     * baseProvider and contextBinding into the checker and the schedule, upload and sync
     * factories, and the root provider is built last because it takes those three factories.
     */
    public ServiceComponent createComponents() {
        ServiceComponent component;
        Context context2 = this.context;
        if (context2 != null) {
            component = new ServiceComponent();
            component.baseProvider = CachedProvider.of(BaseFactory.INSTANCE);
            InstanceProvider contextProvider = new InstanceProvider(context2);
            component.contextProvider = contextProvider;
            KeyedFactory keyedFactory = new KeyedFactory(12, contextProvider);
            component.contextBinding = CachedProvider.of(new SettingBinding(contextProvider, 4, keyedFactory));
            component.emojiCallback = new EmojiCallback(component.contextProvider);
            ValueSource keyedSource = CachedProvider.of(new KeyedFactory(21, component.contextProvider));
            ValueSource callbackBinding = CachedProvider.of(new SettingBinding(component.emojiCallback, 6, keyedSource));
            component.callbackBinding = callbackBinding;
            TypefaceCache typefaceCache = new TypefaceCache(6);
            InstanceProvider sharedContextProvider = component.contextProvider;
            AuthStatusChecker checker = new AuthStatusChecker(sharedContextProvider, callbackBinding, typefaceCache, 11);
            ValueSource baseProvider = component.baseProvider;
            ValueSource contextBinding = component.contextBinding;
            ScheduleFactory scheduleFactory = new ScheduleFactory(baseProvider, contextBinding, checker, callbackBinding, callbackBinding, 1);
            UploadFactory uploadFactory = new UploadFactory(sharedContextProvider, contextBinding, callbackBinding, checker, baseProvider, callbackBinding, callbackBinding);
            SyncFactory syncFactory = new SyncFactory(baseProvider, callbackBinding, checker, callbackBinding, 3);
            component.rootProvider = CachedProvider.of(new AuthStatusChecker(scheduleFactory, uploadFactory, syncFactory, 7));
            return component;
        } else {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
    }

    /**
     * Flags come first and the package name second, the reverse of PackageManager's order; an
     * unknown package throws NameNotFoundException.
     */
    public ApplicationInfo getAppInfo(int i, String str) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(str, i);
    }

    /**
     * Looks up the application info with flags 0 and returns the label PackageManager derives from
     * it.
     */
    public CharSequence getAppLabel(String s) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(s, 0));
    }

    /**
     * Same argument order as getAppInfo, returning package info instead.
     */
    public PackageInfo getPackageInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(str, i);
    }

    public boolean isCallerInstantApp() {
        Context context = this.context;
        // When the calling uid equals this process's uid, as it also does outside a binder call,
        // ViewFinder answers for this context; otherwise the caller's uid is resolved to a name
        // and checked with PackageManager, giving false when instant apps are unsupported or the
        // uid has no name.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return ViewFinder.isInstantApp(context);
        }
        if (ApiLevels.supportsInstantApps()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    @Override
    public ResourceLoader createLoader(MultiLoaderFactory multiModelLoaderFactory) {
        // Types 5 and 6 give a DirectLoader that opens resources through this instance, so
        // openRawResource's type switch applies; type 7 delegates to the factory's
        // Integer-to-InputStream loader; any other type uses ContextResourceLoader.
        switch (this.type) {
            case 5:
                return new DirectLoader(this.context, this);
            case 6:
                return new DirectLoader(this.context, this);
            case 7:
                return new DirectLoader(this.context, multiModelLoaderFactory.build(Integer.class, InputStream.class));
            default:
                return new ContextResourceLoader(this.context, 1);
        }
    }
}
