/*
 * Builds a view for the search screen each time invoke is called. Variant 0 yields a
 * TopHitAppsView and any other value a contact row, both created with the stored context.
 */
package launcher.search.listeners;

import app.ui2.TopHitAppsView;

import android.content.Context;
import android.view.View;

import com.fensanor.launcher.launcherOS.custom.ViewItemContact;

import app.util.ViewUtils;

import app.function.Supplier0;

public final class TopHitViewSupplier implements Supplier0 {
  public final int variant;
  public final Context context;

  public TopHitViewSupplier(Context context, int i) {
    this.variant = i;
    this.context = context;
  }

  @Override
  public final Object invoke() {
    int i = this.variant;
    Context context = this.context;
    switch (i) {
      case 0:
        // A new view is made on every call; nothing is cached between calls.
        return new TopHitAppsView(context);
      default:
        // Any other variant yields a contact row with a ripple applied to it.
        ViewItemContact view = new ViewItemContact(context, null);
        ViewUtils.applyRipple(view);
        return view;
    }
  }
}
