/*
 * Runs a bottom-sheet overlay where the user picks a widget to place on the home screen. show
 * clears any earlier choice, slides the content in and loads the app list, reloading it on a
 * background thread only when the shared app state asks for it. Tapping an entry can open a
 * preview layer over the list. selectItem records the choice as a new ItemHome sized by widget
 * class and then closes the sheet. onHidden either adds a custom widget, gated by a premium check,
 * or allocates and binds a system widget id, falling back to the system bind dialog when binding
 * is not yet allowed.
 */
package com.fensanor.launcher.launcherOS.other.pickwidget;

import home.BaseWeatherActivity;
import home.EndActionRunnable;
import home.PremiumClickListener;
import home.WidgetBindCallback;

import J1.z_2;

import appstate.ApplicationState;
import appstate.LoadAppsRunnable;

import databinding.ViewShowPickWidgetBinding;

import S1.a_2;

import listener.PickWidgetListener;

import model.PickWidgetItem;
import model.WidgetInfo;

import base.BaseViewShow;

import adapters.PickWidgetAdapter;

import premium.PremiumUtils;

import dialog.PremiumDialog;

import picker.PickWidgetClickListener;
import picker.PickWidgetSpanSizeLookup;

import result.PickWidgetSearchResult;

import previews.BasePreview;
import previews.MyWidgetPreview;
import previews.SystemWidgetPreview;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fensanor.launcher.launcherOS.ActivityHome;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ViewShowPickWidget extends BaseViewShow implements PickWidgetListener {

   /**
    * Shared zero, used as the starting cell coordinates and as several ItemMyWidget constructor
    * arguments in selectItem.
    */
   public static final int DEFAULT_TYPE;
   public final PickWidgetAdapter adapter;
   /**
    * Provider info of the chosen system widget. Null means the choice is a custom widget, which
    * routes onHidden to the add-item branch instead of the bind branch. Cleared on every show.
    */
   public WidgetInfo widgetInfo;
   /**
    * True while the preview layer covers the list. hide checks it so that a close first dismisses
    * only the preview.
    */
   public boolean previewShown;
   /**
    * Item built by selectItem and consumed by onHidden. It is null after show, so a plain close
    * adds nothing.
    */
   public ItemHome homeItem;

   static {
      DEFAULT_TYPE = 0;
   }

   public ViewShowPickWidget(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      D5.g_2.e(context, "context");
      D5.g_2.e(attributeSet, "attributeSet");
      // The adapter reports taps back through this view as its PickWidgetListener.
      adapter = new PickWidgetAdapter(context, this);
   }

   @Override
   public void setupFragment(final ActivityHome activity) {
      D5.g_2.e(activity, "activity");
      setActivity(activity);
      setBinding(ViewShowPickWidgetBinding.bind(this));
      ViewShowPickWidgetBinding binding = (ViewShowPickWidgetBinding) getBinding();

      binding.btnClose.setOnClickListener(new PickWidgetClickListener(this, 0));
      binding.rvWidget.setAdapter(adapter);
      getContext();
      // Two-column grid. The span lookup set next decides which entries take one column and which
      // take both.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
      gridLayoutManager.K = new PickWidgetSpanSizeLookup(this, 0);
      binding.rvWidget.setLayoutManager(gridLayoutManager);
      // The content and the preview layer both start one screen height below their resting place.
      // They stay off screen until show or showPreview animates their offset to zero.
      binding.llContent.setTranslationY(getResources().getDisplayMetrics().heightPixels);
      // Pivot at the top center, so the 0.98 scale applied in showPreview shrinks the list toward
      // the top middle.
      binding.llContent.setPivotX(getResources().getDisplayMetrics().widthPixels / 2.0F);
      binding.llContent.setPivotY(0.0F);
      binding.layoutPreview.setTranslationY(getResources().getDisplayMetrics().heightPixels);
      binding.searchView.setSearchResult(new PickWidgetSearchResult(this, 24));
      binding.btnAdd.setOnClickListener(new PickWidgetClickListener(this, 1));
   }

   @Override
   public final void hide() {
      // With a preview open, closing only slides the preview away and restores the list. The sheet
      // itself stays up until a second hide.
      if (previewShown) {
         hidePreview();
         return;
      }
      super.hide();
      ViewShowPickWidgetBinding binding = (ViewShowPickWidgetBinding) getBinding();
      binding.searchView.inputView.setActive(false);
      ActivityHome activity = getActivity();
      if (activity != null) {
         activity.getWindow().setNavigationBarColor(Color.parseColor("#c5000000"));
      }
      // Notifies the home activity, then slides the content down by a screen height while
      // resetting the alpha and scale left by showPreview.
      ActivityHome activityHome = getActivity();
      if (activityHome != null) {
         activityHome.onOverlayHidden();
      }
      ((ViewShowPickWidgetBinding) getBinding()).llContent.animate().translationY(getResources().getDisplayMetrics().heightPixels).alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(260L).start();
   }

   /**
    * Makes sure the shared app list is loaded and then runs the callback built here. When
    * needReload is set, the flag is cleared before the load starts, so a second call during the
    * load runs the callback at once instead of starting another load. The load runs on a one-off
    * single-thread executor, and shutdown lets that thread end once its one task finishes.
    * Otherwise the callback runs synchronously on the calling thread. Nothing happens without an
    * activity or app state.
    */
   private final void getAllList() {
      Context context;
      BaseWeatherActivity activity = getActivity();
      if (activity != null) {
         ApplicationState state = activity.getModel().appState;
         if (state != null) {
            Context contextActivity = getActivity();
            if (contextActivity != null) {
               context = contextActivity.getApplicationContext();
            } else {
               context = null;
            }
            D5.g_2.b(context);
            EndActionRunnable callback = new EndActionRunnable(this, 16);
            if (state.needReload) {
               state.needReload = false;
               ExecutorService executor = Executors.newSingleThreadExecutor();
               executor.execute(new LoadAppsRunnable(context, state, callback, 0));
               executor.shutdown();
            } else {
               callback.run();
            }
         }
      }
   }

   /**
    * Applies the choice made in selectItem once the sheet is hidden. If the page is in mode 0
    * while the activity is in edit mode, it first switches the page to mode 1. With no homeItem
    * nothing else happens.
    */
   @Override
   public final void onHidden() {
      ItemHome home = homeItem;
      WidgetInfo widgetInfo = this.widgetInfo;
      int itemId;
      ActivityHome activity = getActivity();
      if (activity != null) {
         if (activity.getModel().appState.pageMode == 0) {
            if (activity.editMode) {
               activity.getModel().appState.setPageMode(1);
            }
         }
         if (home != null) {
            if (widgetInfo == null) {
               // Custom widget path: looks up the widget's style among the premium ids for its
               // type. Example: with ids {5, 7} and style 7 there is a match at index 1. Without
               // the pay_sub preference the premium dialog appears and the item is not added; for
               // a subscriber the loop breaks and falls through to addItem. A style not in the
               // list is added directly.
               int i = 0;
               boolean premiumReady = PremiumUtils.ready;
               ItemMyWidget myWidget = home.getMyWidget();
               D5.g_2.b(myWidget);
               int[] premiumIds = PremiumUtils.getPremiumIds(myWidget.getType());
               ItemMyWidget myWidget2 = home.getMyWidget();
               D5.g_2.b(myWidget2);
               itemId = myWidget2.getStyle();
               int length = premiumIds.length;
               while (i < length) {
                  if (itemId == premiumIds[i]) {
                     if (i >= 0 && !activity.getSharedPreferences("premium", 0).getBoolean("pay_sub", false)) {
                        String uninstall = activity.getString(2131820923);
                        D5.g_2.d(uninstall, "getString(...)");
                        String msg = activity.getString(2131820656);
                        D5.g_2.d(msg, "getString(...)");
                        String purchase = activity.getString(2131820733);
                        D5.g_2.d(purchase, "getString(...)");
                        PremiumClickListener iStartPremiumDetailDataListener = new PremiumClickListener(activity);
                        new PremiumDialog(activity, uninstall, msg, purchase, iStartPremiumDetailDataListener).show();
                        return;
                     }
                     break;
                  }
                  i++;
               }
               activity.getModel().appState.addItem(home);
               return;
            }
            // System widget path: a fresh widget id is allocated from the host. A missing host or
            // manager throws.
            AppWidgetHost host = activity.appWidgetHost;
            if (host == null) {
               D5.g_2.g("appWidgetHost");
               throw null;
            }
            int i = host.allocateAppWidgetId();
            AppWidgetManager appWidgetManager = activity.appWidgetManager;
            if (appWidgetManager == null) {
               D5.g_2.g("appWidgetManager");
               throw null;
            }
            AppWidgetProviderInfo widgetInfo2 = widgetInfo.appWidgetProviderInfo;
            D5.g_2.d(widgetInfo2, "appWidgetProviderInfo");
            WidgetBindCallback bindCallback = new WidgetBindCallback(home, i, widgetInfo, activity);
            // Clears any earlier pending callback so that a stale one cannot receive this bind
            // result.
            activity.pendingBindCallback = null;
            // If this provider may already be bound, the callback runs at once with TRUE.
            // Otherwise it is stored in pendingBindCallback and the system bind dialog is started
            // with request code 52.
            if (appWidgetManager.bindAppWidgetIdIfAllowed(i, widgetInfo2.provider)) {
               bindCallback.onResult(Boolean.TRUE);
               return;
            }
            activity.pendingBindCallback = bindCallback;
            Intent bindIntent = new Intent("android.appwidget.action.APPWIDGET_BIND");
            bindIntent.putExtra("appWidgetId", i);
            bindIntent.putExtra("appWidgetProvider", widgetInfo2.provider);
            bindIntent.putExtra("appWidgetProviderProfile", widgetInfo2.getProfile());
            activity.startActivityForResult(bindIntent, 52);
         }
      }
   }

   @Override
   public final void show() {
      super.show();
      // Clears the previous selection so that onHidden after a plain close does no adding or
      // binding. Also scrolls the grid back to the top.
      widgetInfo = null;
      homeItem = null;
      ViewShowPickWidgetBinding binding = (ViewShowPickWidgetBinding) getBinding();
      binding.rvWidget.c0(0);
      Activity contextActivity = getActivity();
      Window window = contextActivity != null ? contextActivity.getWindow() : null;
      if (window != null) {
         window.setNavigationBarColor(-16777216);
      }
      ActivityHome activityHome = getActivity();
      if (activityHome != null) {
         activityHome.onOverlayShown();
      }
      ((ViewShowPickWidgetBinding) getBinding()).llContent.animate().translationY(0.0F).setDuration(260L).start();
      // Loads the list after the slide-in animation has started; see getAllList.
      getAllList();
   }

   /**
    * Builds the pending ItemHome at cell (0, 0) with a custom-widget record labelled from the app,
    * then sizes it by classType. The default is spanX 2 by spanY 2, 8 gives 4 by 2 and 16 gives 4
    * by 4. The widgetInfo argument decides in onHidden whether the item is bound as a system
    * widget.
    */
   public final void selectItem(int classType, PickWidgetItem item, WidgetInfo widgetInfo) {
      D5.g_2.e(item, "item");
      this.widgetInfo = widgetInfo;
      homeItem = new ItemHome();
      ItemHome newItem = homeItem;
      int dType = DEFAULT_TYPE;
      if (newItem != null) {
         newItem.setCellX(dType);
      }
      ItemHome hiItem = homeItem;
      if (hiItem != null) {
         hiItem.setCellY(dType);
      }
      ItemHome bItem = homeItem;
      if (bItem != null) {
         String label = item.app.getLabel();
         D5.g_2.d(label, "getLabel(...)");
         ItemMyWidget myWidget = new ItemMyWidget(label, dType, 3, dType, false, null, 32, null);
         bItem.setMyWidget(myWidget);
      }
      int heightSize = 2;
      ItemHome bHeightItem = homeItem;
      if (bHeightItem != null) {
         bHeightItem.setSpanX(heightSize);
      }
      ItemHome itemHome4 = homeItem;
      if (itemHome4 != null) {
         itemHome4.setSpanY(heightSize);
      }
      if (classType != 8) {
         if (classType == 16) {
            int ddd5 = 4;
            ItemHome html = homeItem;
            if (html != null) {
               html.setSpanX(ddd5);
            }
            ItemHome itemHome5 = homeItem;
            if (itemHome5 != null) {
               itemHome5.setSpanY(ddd5);
            }
         }
      } else {
         ItemHome mime = homeItem;
         if (mime != null) {
            int ddd4 = 4;
            mime.setSpanX(ddd4);
         }
      }
      // hidePreview clears previewShown first, so the hide that follows closes the whole sheet
      // instead of only the preview.
      hidePreview();
      hide();
   }

   /**
    * Slides the preview layer below the screen and returns the list to its resting position at
    * full opacity and scale.
    */
   public final void hidePreview() {
      previewShown = false;
      ((ViewShowPickWidgetBinding) getBinding()).layoutPreview.animate().translationY(getResources().getDisplayMetrics().heightPixels).setDuration(260L).start();
      ((ViewShowPickWidgetBinding) getBinding()).llContent.animate().translationY(0.0F).alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(260L).start();
   }

   public final void showPreview(PickWidgetItem item, WidgetInfo widgetInfo) {
      D5.g_2.e(item, "item");
      // Holds the screen width. The icon is a square of width / 10, with a transform built from
      // width / 42. For example, 1080 px gives a 108 by 108 icon and the value 25.
      int heightPixels = this.getResources().getDisplayMetrics().widthPixels;
      a_2 baseOptions = new S1.g_2();
      int size = heightPixels;
      int screenHeight = size / 10;
      a_2 transform = ((S1.g_2) baseOptions.h(screenHeight, screenHeight)).p(new z_2(size / 42), true);
      D5.g_2.d(transform, "transform(...)");
      S1.g_2 options = (S1.g_2) transform;
      ViewShowPickWidgetBinding binding = (ViewShowPickWidgetBinding) getBinding();
      // Entry types 1 to 4 load fixed drawable resources through Glide with the sized options. Any
      // other type shows the app's own icon without those options.
      switch (item.type) {
         case 1:
            RequestManager mapAppIcon = Glide.with(getContext());
            mapAppIcon.load(2131231126).apply(options).into(binding.ivIcon);
            break;
         case 2:
            RequestManager game = Glide.with(getContext());
            game.load(2131231012).apply(options).into(binding.ivIcon);
            break;
         case 3:
            game = Glide.with(getContext());
            game.load(2131231011).apply(options).into(binding.ivIcon);
            break;
         case 4:
            game = Glide.with(getContext());
            game.load(2131230891).apply(options).into(binding.ivIcon);
            break;
         default:
            binding.ivIcon.setImageDrawable(item.app.icon);
      }
      binding.tvName.setText(item.app.getLabel());
      LinearLayout fLinearLayout = binding.llPreview;
      // Old preview content is removed before a new preview is built into the same layout.
      fLinearLayout.removeAllViews();
      BasePreview preview;
      // A non-null widgetInfo selects the system widget preview; otherwise the custom widget
      // preview is used.
      if (widgetInfo != null) {
         LinearLayout linearLayout = binding.llPreview;
         D5.g_2.d(linearLayout, "llPreview");
         preview = new SystemWidgetPreview(this, linearLayout, item, widgetInfo);
      } else {
         LinearLayout linearLayout = binding.llPreview;
         D5.g_2.d(linearLayout, "llPreview");
         preview = new MyWidgetPreview(this, linearLayout, item, null);
      }
      preview.setup();
      // Marks the preview as open so that hide closes it first. The list is then pushed up by a
      // dimension resource, shrunk to 0.98 and dimmed to 0.6 while the preview slides to zero
      // offset.
      previewShown = true;
      float dimen = getResources().getDimension(2131165761);
      binding.llContent.animate().translationY(-dimen).scaleX(0.98F).scaleY(0.98F).alpha(0.6F).setDuration(260L).start();
      binding.layoutPreview.animate().translationY(0.0F).setDuration(260L).start();
   }
}
