/*
 * Implements many unrelated callback interfaces in one class, where the kind and target passed at
 * construction decide what each call does. Most methods cast target to the one type they expect,
 * so a caller must pair the right target with the interface it invokes; methods that switch on
 * kind choose between two variants. The behaviours include copying an InputStream to a file with a
 * pooled buffer, sending a one-way binder call, forwarding menu events to presenters and window
 * callbacks, and filtering a widget list in search mode. Others update a fingerprint icon on state
 * changes and retry or reword failed app set ID lookups. The adapter itself holds only its two
 * final fields; all mutable state lives in the target.
 */
package app.adapter;

import app.dispatch.SearchBarBinding;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.Toolbar_2;
import androidx.core.view.MenuProvider;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;
import androidx.fragment.app.O;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import b2.f_2;
import b2.p;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.ads.nq;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.fensanor.launcher.launcherOS.ActivityHome;
import com.fensanor.launcher.launcherOS.custom.ColorSeekBar;
import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow;
import com.fensanor.launcher.launcherOS.item.ItemSetting;
import com.fensanor.launcher.launcherOS.ui.ActivityPickCity;

import g.G_2;

import app.callback.Callback;
import listener.SearchResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import m.a0;
import m.k_2;

import n1.B_2;
import n1.r_2;
import n1.s_2;

import app.config.I_2;

import app.holder.WidgetSection;
import app.item.model.WidgetGroup;
import app.launcher.ui.WidgetPanelView;
import app.launcher.ui.WidgetSettingView;
import app.launcher.ui.ThemeSettingView;
import app.launcher.ui.TypedWrapper;
import app.home.HomeActionListener;

public class CallbackAdapter implements Observer, SearchResultCallback, Encoder, RemoteCall, MenuBuilder.Callback, Provider, Continuation, MenuPresenter.Callback, a0, s_2, n1.a_2, h1.b_2, I_2 {
    // Selects which of the merged callback behaviours this instance performs.
    public final int kind;
    /**
     * The object each callback acts on; its runtime type must match the cast in the method being
     * called, otherwise that call throws ClassCastException.
     */
    public final Object target;

    /**
     * Pairs kind and target without checking that they fit together; the other constructors fix
     * the kind themselves.
     */
    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignore(RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        nq pool = (nq) this.target;
        // Borrows a 65536-byte array from the pool held in target; the finally block hands it back
        // on every path.
        byte[] buffer = (byte[]) pool.d(byte[].class, 65536);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Copies chunk by chunk until read returns -1; a short read only writes the bytes
            // actually read.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try means an error while flushing on close is logged and reported
            // as false instead of true.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is only logged when debug logging is enabled
            // for the "StreamEncoder" tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Runs even for exceptions other than IOException, so the stream is closed if it was
            // opened and the buffer always returns to the pool.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            pool.h(buffer);
        }
        // True only when the whole input was copied and the output closed without error.
        return success;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        f_2 client = (d2.d_2) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        d2.a_2 service = (d2.a_2) client.getService();
        p payload = (p) this.target;
        service.getClass();
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(service.c);
        int unused = l2.a_2.a;
        // Writes the usual Parcelable presence marker: 0 for a null payload, or 1 followed by the
        // payload's own fields.
        if (payload == null) {
            obtain.writeInt(0);
        } else {
            obtain.writeInt(1);
            payload.writeToParcel(obtain, 0);
        }
        try {
            // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY), so no reply parcel is passed
            // and the call does not wait for the service.
            service.b.transact(1, obtain, null, 1);
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked so accept needs no throws clause; in that case
            // the task is never completed here.
            throw sneakyThrow(e);
        } finally {
            // The parcel is recycled on both success and failure.
            obtain.recycle();
        }
        // Reached only after transact returned without throwing.
        taskCompletionSource.setResult(null);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean closing) {
        // Closing a submenu also closes its root menu, so the whole menu hierarchy goes away
        // together.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        // The event is passed on to the presenter's own callback when one is set.
        MenuPresenter.Callback callback = ((k_2) this.target).e;
        if (callback != null) {
            callback.onCloseMenu(menu, closing);
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Kind 12 reports to a window callback; every other kind treats target as a toolbar.
        switch (this.kind) {
            case 12: {
                G_2 menuCallback = (G_2) this.target;
                Window.Callback callback = menuCallback.b;
                // When the check on menuCallback.a.a succeeds, panel 108 is reported closed;
                // otherwise panel 0 is prepared and the menu is reported opened only if
                // preparation is accepted.
                if (menuCallback.a.a.o()) {
                    callback.onPanelClosed(108, menu);
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu);
                }
                return;
            }
            default: {
                Toolbar_2 toolbar = (Toolbar_2) this.target;
                k_2 presenter = toolbar.a.t;
                // Menu providers are asked to prepare the menu only when there is no presenter or
                // its k() check is false.
                if (presenter == null || !presenter.k()) {
                    for (MenuProvider provider : toolbar.G.b) {
                        ((O) provider).a.s(menu);
                    }
                }
                // The toolbar's own adapter then receives the same event, and that adapter's kind
                // decides what it does next.
                CallbackAdapter callbackAdapter = toolbar.O;
                if (callbackAdapter != null) {
                    callbackAdapter.onMenuModeChange(menu);
                }
                return;
            }
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        k_2 presenter = (k_2) this.target;
        // The presenter's own root menu is not handled here and reports false.
        if (menu == presenter.c) {
            return false;
        }
        ((SubMenuBuilder) menu).getItem().getClass();
        presenter.getClass();
        MenuPresenter.Callback callback = presenter.e;
        // Opening succeeds only if a callback exists and accepts the submenu.
        return callback != null && callback.onOpenSubMenu(menu);
    }

    @Override
    public void f(int value) {
    }

    @Override
    public Object get() {
        I.d_2 source = (I.d_2) this.target;
        return new j1.h((Z1.j_2) source.b, (k2.e_2) source.c);
    }

    @Override
    public void h(int value) {
    }

    @Override
    public void i(int value, float fraction) {
    }

    @Override
    public void onExpand() {
        WidgetSection widgetSection = ((WidgetPanelView) this.target).adapter;
        if (widgetSection != null) {
            widgetSection.searchMode = true;
        }
    }

    @Override
    public void onCollapse() {
        WidgetSection widgetSection = ((WidgetPanelView) this.target).adapter;
        if (widgetSection != null) {
            widgetSection.searchMode = false;
        }
    }

    @Override
    public r_2 l(n1.x_2 factory) {
        switch (this.kind) {
            case 25:
                return new n1.b_2((AssetManager) this.target, 0, this);
            default:
                return new n1.c_2(1, (B_2) this.target);
        }
    }

    @Override
    public void m(int value) {
        ThemeSettingView themeSettingView = (ThemeSettingView) this.target;
        SearchBarBinding searchBarBinding = themeSettingView.binding;
        ((ColorSeekBar) searchBarBinding.colorSeekBar).updateColor(value);
        int color = ((ColorSeekBar) searchBarBinding.colorSeekBar).getColor();
        themeSettingView.itemSetting.setColor(color);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        switch (this.kind) {
            case 12:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void o() {
        ThemeSettingView themeSettingView = (ThemeSettingView) this.target;
        Object decodeState = themeSettingView.themeChangeListener;
        // The listener must be a HomeActionListener; when none is set, the current settings are
        // not saved anywhere.
        if (decodeState != null) {
            ItemSetting itemSetting = themeSettingView.itemSetting;
            ((HomeActionListener) decodeState).onSettingSaved(itemSetting);
        }
    }

    public void onTimeShowSelected(ItemTimeShow itemTimeShow) {
        // Kind 6 stores the choice and opens the city picker through the home activity's launcher
        // if both the callback and launcher exist; other kinds return the choice to the caller as
        // JSON under "type_setting".
        switch (this.kind) {
            case 6:
                WidgetSettingView widgetSettingView = (WidgetSettingView) this.target;
                widgetSettingView.timeShow = itemTimeShow;
                Callback callback = widgetSettingView.pageResult;
                if (callback != null) {
                    HomeActionListener homeActionListener = (HomeActionListener) callback;
                    ActivityHome activityHome = homeActionListener.getActivity();
                    ActivityResultLauncher launcher = activityHome.getSettingsResultLauncher();
                    if (launcher != null) {
                        launcher.launch(new Intent(activityHome, ActivityPickCity.class));
                        return;
                    }
                    return;
                }
                return;
            default:
                Intent intent = new Intent();
                intent.putExtra("type_setting", new Gson().toJson(itemTimeShow));
                ActivityPickCity activityPickCity = (ActivityPickCity) this.target;
                // -1 is Activity.RESULT_OK, and finishing the picker delivers the intent to
                // whoever launched it.
                activityPickCity.setResult(-1, intent);
                activityPickCity.finish();
                return;
        }
    }

    @Override
    public void filter(String str) {
        WidgetSection widgetSection = ((WidgetPanelView) this.target).adapter;
        if (widgetSection != null) {
            androidx.recyclerview.widget.SortedList<WidgetGroup> visibleItems = widgetSection.sortedItems;
            // Rebuilds the visible list from the full item list only while search mode is on.
            if (widgetSection.searchMode) {
                // Batching makes the sorted list dispatch one combined set of change events at
                // endBatchedUpdates instead of one per add or remove.
                visibleItems.beginBatchedUpdates();
                ArrayList arrayList = widgetSection.items;
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    WidgetGroup widgetGroup = (WidgetGroup) arrayList.get(index);
                    // An item stays visible only if it has widget info, the query is non-empty and
                    // its lowercased label contains the query as given; so "clo" matches "Clock"
                    // while "Clo" does not, and an empty query hides everything.
                    if (widgetGroup.getWidgetInfo() == null || str.isEmpty() || !widgetGroup.getInfo().getLabel().toLowerCase().contains(str)) {
                        // The indexOf checks keep items from being added twice or removed when
                        // already absent.
                        if (visibleItems.indexOf(widgetGroup) != -1) {
                            visibleItems.remove(widgetGroup);
                        }
                    } else {
                        if (visibleItems.indexOf(widgetGroup) == -1) {
                            visibleItems.add(widgetGroup);
                        }
                    }
                }
                visibleItems.endBatchedUpdates();
            }
        }
    }

    @Override
    public com.bumptech.glide.load.data.d_2 q(AssetManager assetManager, String str) {
        // Opens the asset at path str through a Glide data fetcher, with 0 passed as its third
        // argument.
        return new com.bumptech.glide.load.data.j_2(assetManager, str, 0);
    }

    @Override
    public void onChanged(Object obj) {
        int intValue = ((Integer) obj).intValue();
        androidx.biometric.D_2 fragment = (androidx.biometric.D_2) this.target;
        Handler handler = fragment.q;
        Runnable taskRunner = fragment.r;
        // Removing the pending runnable before reposting it keeps at most one delayed run, and
        // each state change restarts the 2000 ms delay.
        handler.removeCallbacks(taskRunner);
        if (fragment.v != null) {
            int previousState = fragment.s.B;
            Context context = fragment.getContext();
            Drawable drawable = null;
            if (context == null) {
                Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
            } else {
                int drawableId = 2131230926;
                // Transitions 0→1, 2→1 and 1→3 use the first drawable, 1→2 the second, and any
                // other pair sets no drawable.
                if (previousState != 0 || intValue != 1) {
                    if (previousState == 1 && intValue == 2) {
                        drawableId = 2131230925;
                        drawable = context.getDrawable(drawableId);
                    } else if (previousState == 2 && intValue == 1 || previousState == 1 && intValue == 3) {
                        drawable = context.getDrawable(drawableId);
                    }
                } else {
                    drawable = context.getDrawable(drawableId);
                }
            }
            if (drawable != null) {
                fragment.v.setImageDrawable(drawable);
                // Only 1→2 and 2→1 start the drawable's animation through B_2.a.
                if ((previousState != 0 || intValue != 1) && (previousState == 1 && intValue == 2 || previousState == 2 && intValue == 1)) {
                    androidx.biometric.B_2.a(drawable);
                }
                // The state is stored only when a drawable was set, so with a null context or an
                // unlisted pair such as 0→2 the previous state stays at 0.
                fragment.s.B = intValue;
            }
        }
        TextView textView = fragment.w;
        if (textView != null) {
            // Colour t is used for state 2 and colour u for every other state.
            textView.setTextColor(intValue == 2 ? fragment.t : fragment.u);
        }
        handler.postDelayed(taskRunner, 2000);
    }

    @Override
    public Object then(Task task) {
        // Target must be a k2.h whose c field is the client used for any new request.
        k2.h clientHolder = (k2.h) this.target;
        // Successful, cancelled and non-ApiException failures pass through unchanged. Codes 43001, 43002,
        // 43003 and 17 re-request the info from the client. Codes 43000 and 15 are replaced by a
        // descriptive exception, and all other codes pass through.
        if (task.isSuccessful() || task.isCanceled()) {
            return task;
        }
        Exception exception = task.getException();
        if (!(exception instanceof ApiException)) {
            return task;
        }
        int statusCode = ((ApiException) exception).getStatusCode();
        if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
            if (statusCode == 43000) {
                return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
            }
            if (statusCode == 15) {
                return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
            }
            return task;
        }
        // Hands back the client's new task in place of the failed one.
        return ((k2.e_2) clientHolder.c).getAppSetIdInfo();
    }

    @Override
    public Object zza() {
        // Creates a new n2.e_2 from the holder's Application on every call.
        O1.c_2 holder = (O1.c_2) this.target;
        return new n2.e_2((Application) holder.a);
    }

    public CallbackAdapter(TypedWrapper typedWrapper) {
        // Fixes kind at 10 and reuses the wrapper's own target.
        this.kind = 10;
        this.target = typedWrapper.target;
    }

    public CallbackAdapter(boolean z) {
        this.kind = 9;
        // Fixes kind at 9 and holds the initial flag in a new AtomicBoolean.
        this.target = new AtomicBoolean(z);
    }

    public CallbackAdapter(EditText editText) {
        this.kind = 14;
        // Fixes kind at 14 with an emoji helper bound to the given field.
        this.target = new EmojiEditTextHelper(editText);
    }

    public CallbackAdapter() {
        this.kind = 26;
        // Fixes kind at 26 with a newly built B_2.
        this.target = new B_2(7);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast to T, so the original checked exception propagates unchanged;
        // the RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
