/*
 * Runs the search overlay of the launcher home screen. setupFragment stacks section helpers into
 * one scrolling column: title, a SectionHelper built with 2 (the scroll section), history (built
 * with 0), suggestions, apps, web (built with 1) and a bottom section, and keeps them in listeners
 * in that order. setSearchResult later hands a result receiver to the history, app, web and bottom
 * sections. show starts a spring animation on the search bar and refreshes the web section, and
 * onShown fills the scroll section with an empty query over the app list. setupFragment must run
 * before show, which throws while the spring is still unbuilt.
 */
package com.fensanor.launcher.launcherOS.other.search;

import home.BaseWeatherActivity;
import home.EndActionRunnable;
import home.HomeCallback;
import home.OverScrollUpdateListener;

import C1.h;

import databinding.ViewShowSearchBinding;

import listener.SearchResult;
import listener.ShowResultListener;

import base.BaseViewShow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import b0.a_2;
import b0.f_2;

import com.google.android.gms.internal.ads.ck;
import com.fensanor.launcher.launcherOS.ActivityHome;
import com.fensanor.launcher.launcherOS.custom.MyScrollView;

import section.AppSectionHelper;
import section.BottomSectionHelper;
import section.SectionHelper;
import section.SuggestSectionHelper;
import section.TitleSectionHelper;

import searchview.PhoneResultView;
import searchview.SearchIconView;
import searchview.SearchItemView;

import searchui.SearchScrollChangeListener;
import searchui.SuggestResultCallback;

import click.ViewClickListener;

import utils.DisplayUtils;

import permission.PermissionCallback;

import java.util.ArrayList;

public final class ViewShowSearch extends BaseViewShow {

   public static final int DEFAULT_TYPE;
   /**
    * Phone result view created in the constructor. hide resets it only while it is attached as a
    * child of this view.
    */
   public final PhoneResultView searchView;
   /**
    * Spring on the search bar, built in setupFragment. show throws if it is still null.
    */
   public b0.e_2 springAnimation;
   public TitleSectionHelper titleHelper;
   public SectionHelper scrollHelper;
   public SectionHelper historyHelper;
   public SuggestSectionHelper suggestHelper;
   public AppSectionHelper appHelper;
   public SectionHelper webHelper;
   public BottomSectionHelper bottomHelper;
   /**
    * Every section helper in stacking order, filled once in setupFragment.
    */
   public final ArrayList listeners = new ArrayList<>();
   /**
    * Last receiver passed to setSearchResult, kept even when the helpers do not exist yet.
    */
   public SearchResult searchResult;
   public boolean enabled = true;

   static {
      DEFAULT_TYPE = 0;
   }

   public ViewShowSearch(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      D5.g_2.e(context, "context");
      D5.g_2.e(attributeSet, "attributeSet");
      // The phone result view gets a callback holding both this overlay and the view itself.
      PhoneResultView instance = new PhoneResultView(context);
      instance.setShowPhoneResult(new ck(this, instance));
      searchView = instance;
   }

   /**
    * Static click entry point that forwards to an empty handler, so calling it has no effect.
    */
   public static void onBackgroundClick(View view) {
      setupFragment$lambda$1(view);
   }

   @Override
   public void setupFragment(final ActivityHome activity) {
      D5.g_2.e(activity, "activity");
      setActivity(activity);
      setBinding(ViewShowSearchBinding.bind(this));
      ViewShowSearchBinding binding = (ViewShowSearchBinding) getBinding();

      binding.viewBackground.setOnClickListener(new ViewClickListener(1));
      ViewGroup.LayoutParams frameParams = binding.viewSearch.getLayoutParams();
      // Sets the search view's height from its own getHeightView value.
      frameParams.height = binding.viewSearch.getHeightView();
      binding.viewSearch.setLayoutParams(frameParams);
      binding.viewSearch.setSearchSuggestResult(new SuggestResultCallback(this, 0, activity));
      MyScrollView renamedScrollView = binding.scSearch;
      q1.c_2 renamed = new q1.c_2(renamedScrollView, 20);
      new R5.c_2(renamed, 1).t = new OverScrollUpdateListener(this, 4, activity);
      // Scroll changes go to a listener that also holds the activity.
      binding.scSearch.setOnScrollChangeListener(new SearchScrollChangeListener(this, activity));
      final RelativeLayout searchBar = binding.rlSearchBar;
      // The spring is configured with damping 0.75 and stiffness 200. The force stores the square
      // root of the stiffness, about 14.14.
      b0.e_2 spring = new b0.e_2(searchBar);
      f_2 springForce = (f_2) spring.j;
      float damping = 0.75F;
      ((f_2) springForce).b = damping;
      boolean renamedMForceFromUserBoolean = false;
      ((f_2) springForce).c = renamedMForceFromUserBoolean;
      double stiffness = 200.0F;
      ((f_2) springForce).a = Math.sqrt(stiffness);
      ((f_2) springForce).c = renamedMForceFromUserBoolean;

      springAnimation = spring;
      LinearLayout searchLayout = binding.llSearch;
      D5.g_2.d(searchLayout, "llSearch");
      TitleSectionHelper titleSection = new TitleSectionHelper(searchLayout);
      titleHelper = titleSection;

      // Each helper is built on the same llSearch column, in the same order in which it is later
      // added to listeners.
      LinearLayout linearLayout = binding.llSearch;
      D5.g_2.d(linearLayout, "llSearch");
      scrollHelper = new SectionHelper(linearLayout, 2);
      linearLayout = binding.llSearch;
      D5.g_2.d(linearLayout, "llSearch");
      historyHelper = new SectionHelper(linearLayout, 0);
      linearLayout = binding.llSearch;
      D5.g_2.d(linearLayout, "llSearch");
      suggestHelper = new SuggestSectionHelper(linearLayout);
      linearLayout = binding.llSearch;
      D5.g_2.d(linearLayout, "llSearch");
      appHelper = new AppSectionHelper(linearLayout);
      linearLayout = binding.llSearch;
      D5.g_2.d(linearLayout, "llSearch");
      webHelper = new SectionHelper(linearLayout, 1);
      linearLayout = binding.llSearch;
      D5.g_2.d(linearLayout, "llSearch");
      bottomHelper = new BottomSectionHelper(linearLayout);

      ArrayList listeners2 = this.listeners;
      TitleSectionHelper titleHelper2 = titleHelper;
      D5.g_2.b(titleHelper2);
      listeners2.add(titleHelper2);
      SectionHelper ssHelper = scrollHelper;
      D5.g_2.b(ssHelper);
      listeners2.add(ssHelper);
      SectionHelper hisHelper = historyHelper;
      D5.g_2.b(hisHelper);
      listeners2.add(hisHelper);
      SuggestSectionHelper suHelper = suggestHelper;
      D5.g_2.b(suHelper);
      listeners2.add(suHelper);
      AppSectionHelper appHelepr = appHelper;
      D5.g_2.b(appHelepr);
      listeners2.add(appHelepr);
      SectionHelper webHel = webHelper;
      D5.g_2.b(webHel);
      listeners2.add(webHel);
      BottomSectionHelper bottomHelper2 = bottomHelper;
      D5.g_2.b(bottomHelper2);
      listeners2.add(bottomHelper2);
      // The scroll section gets a PermissionCallback as its result receiver and the activity's
      // homeCallback as its data. setSearchResult never changes it.
      SectionHelper scrollHelper2 = scrollHelper;
      if (scrollHelper2 != null) {
         scrollHelper2.searchResult = new PermissionCallback(this, 1);
      }
      HomeCallback callback = activity.homeCallback;
      if (scrollHelper2 != null) {
         D5.g_2.e(callback, "homeCallback");
         scrollHelper2.data = callback;
      }
      // The history section's data is an array of SearchIconView, and each icon is given the
      // scroll view. An empty array simply skips the loop.
      SectionHelper historyHelper2 = this.historyHelper;
      if (historyHelper2 != null) {
         MyScrollView scSearch = binding.scSearch;
         D5.g_2.d(scSearch, "scSearch");
         SearchIconView[] listIcon = (SearchIconView[]) historyHelper2.data;
         for (SearchIconView iconView : listIcon) {
            iconView.setMyScrollView(scSearch);
         }
      }

      // The suggest section receives the same homeCallback.
      SuggestSectionHelper lhsHelper = suggestHelper;
      if (lhsHelper != null) {
         D5.g_2.e(callback, "callback");
         lhsHelper.callback = callback;
      }

      // A full-width spacer with a fixed dimension height is appended after the last section.
      LinearLayout layout = binding.llSearch;
      layout.addView(new View(getContext()), -1, getResources().getDimensionPixelOffset(2131165740));
   }

   /**
    * Marks the overlay as shown and notifies the activity. It then refills the scroll section with
    * an empty query over the current app list and posts a runnable to the main thread 100 ms
    * later.
    */
   @Override
   public final void onShown() {
      shown = true;
      ActivityHome activityHome = getActivity();
      if (activityHome != null) {
         activityHome.onOverlayShown();
      }
      if (getActivity() != null) {
         SectionHelper scrollHelper2 = scrollHelper;
         if (scrollHelper2 != null) {
            BaseWeatherActivity wContext = getActivity();
            D5.g_2.b(wContext);
            scrollHelper2.search("", wContext.getModel().appState.apps);
         }
      }
      Handler handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(new EndActionRunnable(this, 23), 100L);
   }

   /**
    * Hides the overlay, then closes the keyboard only while the search bar sits above 80% of the
    * screen height; see isSearchBarVisible.
    */
   @Override
   public final void hide() {
      super.hide();
      if (isSearchBarVisible()) {
         DisplayUtils.hideKeyboard(getActivity(), ((ViewShowSearchBinding) getBinding()).viewSearch.getEdtSearch());
      }
      PhoneResultView searchViewl = searchView;

      // Runs only when the phone result view is a child of this view. Its item is cleared, its
      // listener is told there is nothing to show, and its content is collapsed to zero scale and
      // alpha.
      if (indexOfChild(searchViewl) != -1) {
         searchViewl.phoneItem = null;
         ShowResultListener resultListener = searchViewl.resultListener;
         if (resultListener != null) {
            resultListener.onShow(null);
         }
         View view = searchViewl.contentView;
         view.setScaleX(0.0F);
         view.setScaleY(0.0F);
         view.setAlpha(0.0F);
      }
      ActivityHome activity = getActivity();
      if (activity != null) {
         activity.onOverlayHidden();
      }
      // Restores the navigation bar color replaced in show.
      Activity contextActivity = getActivity();
      if (contextActivity != null) {
         Window window = contextActivity.getWindow();
         window.setNavigationBarColor(Color.parseColor("#c5000000"));
      }
   }

   @Override
   public final void onHidden() {
   }

   /**
    * Shows the overlay and sets the navigation bar color. It then starts the search bar spring
    * inline and refreshes the web section.
    */
   @Override
   public final void show() {
      super.show();

      Activity activity = getActivity();
      Window window = null;
      if (activity != null) {
         window = activity.getWindow();
      }
      if (window != null) {
         window.setNavigationBarColor(-16777216);
      }
      b0.e_2 dyAnimation = springAnimation;
      // A null spring means setupFragment has not run. That case and a missing spring force both
      // throw.
      if (dyAnimation == null) {
         D5.g_2.g("springAnimation");
         throw null;
      } else {
         f_2 renamedSpring = dyAnimation.j;
         if (renamedSpring == null) {
            throw new UnsupportedOperationException("Incomplete SpringAnimation: Either final position or a spring force needs to be set.");
         } else {
            // The target position is checked against the float range before anything starts.
            double iBifPosition = (float) renamedSpring.i;
            double maxValue = Float.MAX_VALUE;
            if (iBifPosition > maxValue) {
               throw new UnsupportedOperationException("Final position of the spring cannot be greater than the max value.");
            } else {
               double minValue = -3.4028235E38F;
               if (iBifPosition < minValue) {
                  throw new UnsupportedOperationException("Final position of the spring cannot be less than the min value.");
               } else {
                  // These two values are derived from g. For g = 2 they become 1.5 and 1.5 * 62.5
                  // = 93.75.
                  dyAnimation.j.d = Math.abs((double) ((dyAnimation).g * 0.75F));
                  dyAnimation.j.e = (dyAnimation).j.d * 62.5;
                  // Starting is allowed only on the main thread. Any other thread gets
                  // AndroidRuntimeException, and the web section is then not refreshed.
                  if (Looper.myLooper() != Looper.getMainLooper()) {
                     throw new AndroidRuntimeException("Animations may only be started on the main thread");
                  }
                  // A spring that is already running is left alone. Otherwise it is marked
                  // running, and its start value is read and range-checked.
                  boolean AnimationStarted = dyAnimation.e;
                  if (!AnimationStarted && !AnimationStarted) {
                     dyAnimation.e = true;
                     float position = dyAnimation.d.p(dyAnimation.c);
                     dyAnimation.b = position;
                     if (position > maxValue || position < minValue) {
                        throw new IllegalArgumentException("Starting value need to be in between min value and max value");
                     }
                     // One animation handler per thread is created lazily. The frame callback is
                     // posted only when the handler has no registered animations, so the first
                     // animation starts the frame loop. Each animation is registered at most once.
                     ThreadLocal threadLocal = b0.b_2.f;
                     if (threadLocal.get() == null) {
                        threadLocal.set(new b0.b_2());
                     }
                     b0.b_2 animationHandler = (b0.b_2) threadLocal.get();
                     ArrayList callbacks = animationHandler.b;
                     if (callbacks.size() == 0) {
                        if (animationHandler.d == null) {
                           animationHandler.d = new h(animationHandler.c);
                        }
                        h provider = animationHandler.d;
                        a_2 callback = (a_2) provider.q;
                        ((Choreographer) provider.p).postFrameCallback(callback);
                     }
                     if (!callbacks.contains(dyAnimation)) {
                        callbacks.add(dyAnimation);
                     }
                  }
                  // Reached only when every check above has passed.
                  SectionHelper webHelper2 = webHelper;
                  if (webHelper2 != null) {
                     webHelper2.refresh();
                  }
               }
            }
         }
      }
   }

   /**
    * Reruns the empty-query search for the scroll and suggest sections over the current app list.
    * Without an activity nothing happens, and the listeners list is not used here.
    */
   public final void notifyListeners() {
      if (getActivity() != null) {
         SectionHelper scrollHelper2 = scrollHelper;
         if (scrollHelper2 != null) {
            BaseWeatherActivity currentActivity = getActivity();
            D5.g_2.b(currentActivity);
            scrollHelper2.search("", currentActivity.getModel().appState.apps);
         }
         SuggestSectionHelper renamedSuggestHelper = suggestHelper;
         if (renamedSuggestHelper != null) {
            BaseWeatherActivity activity = getActivity();
            D5.g_2.b(activity);
            renamedSuggestHelper.search("", activity.getModel().appState.apps);
         }
      }
   }

   /**
    * Reads the search view's top on screen and counts it as visible when it lies above 80% of the
    * screen height. Example: on a 2000 px screen the limit is 1600, so a view at y 1700 counts as
    * not visible.
    */
   public final boolean isSearchBarVisible() {
      int[] result = new int[2];
      ViewShowSearchBinding searchViewRef = (ViewShowSearchBinding) getBinding();
      searchViewRef.viewSearch.getLocationOnScreen(result);
      return result[1] < getResources().getDisplayMetrics().heightPixels * 8 / 10;
   }

   /**
    * Passes the receiver to the history, app, web and bottom sections and to each item view of the
    * app section. Sections not yet built are skipped. The title, scroll and suggest sections keep
    * whatever they had.
    */
   public final void setSearchResult(SearchResult searchResult) {
      D5.g_2.e(searchResult, "searchResult");
      this.searchResult = searchResult;
      SectionHelper historyHelper2 = historyHelper;
      if (historyHelper2 != null) {
         historyHelper2.searchResult = searchResult;
      }
      AppSectionHelper appHelper2 = appHelper;
      int i = 0;
      if (appHelper2 != null) {
         appHelper2.searchResult = searchResult;
         SearchItemView[] itemViews = appHelper2.itemViews;
         if (!(itemViews == null || itemViews.length == 0)) {
            int length = itemViews.length;
            while (i < length) {
               itemViews[i].setSearchResult(searchResult);
               i++;
            }
         }
      }

      SectionHelper webHelper2 = webHelper;
      if (webHelper2 != null) {
         webHelper2.searchResult = searchResult;
      }
      BottomSectionHelper bottomHelper2 = bottomHelper;
      if (bottomHelper2 != null) {
         bottomHelper2.searchResult = searchResult;
      }
   }

   private static final void setupFragment$lambda$1(View view) {
   }
}
