/*
 * Shows a vertical list of languages and records the one chosen. onCreate builds
 * ActivityTranslateBinding from the inflated layout, reads the current language from the
 * "language_c" preference and hands it with the setting to LanguageAdapter. selectedLanguage
 * starts as the adapter's own selection, back and confirm clicks go to LanguageClickListener with
 * codes 0 and 1, and the result starts as canceled.
 */
package com.fensanor.launcher.launcherOS.setting;

import A4.BaseActivity;

import B4.LanguageAdapter;

import D5.g_2;

import P4.ActivityTranslateBinding;

import U5.a_2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c0.LanguageCallback;

import com.fensanor.launcher.launcherOS.custom.TextCustom;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

import h5.LanguageClickListener;

import i5.DisplayUtils;

public final class ActivityTranslate extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public ActivityTranslateBinding binding;
    /**
     * Set in onCreate before the list is bound; null until then.
     */
    public LanguageAdapter adapterLanguage;
    /**
     * Starts as the adapter's selection read right after the adapter is built.
     */
    public String selectedLanguage;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131492903, null, false);
        ActivityTranslateBinding activityTranslateBindingInflate = null;
        // Id of the view being looked up, reported if it is missing
        int id = 2131296530;
        // Same nested lookup chain as the other settings screens: id tracks the view being checked
        // so a failure reports its resource name.
        ImageView backButton = (ImageView) a_2.j(view, id);
        if (backButton != null) {
            id = 2131296534;
            ImageView confirmButton = (ImageView) a_2.j(view, id);
            if (confirmButton != null) {
                id = 2131296769;
                RecyclerView languageList = (RecyclerView) a_2.j(view, id);
                if (languageList != null) {
                    id = 2131296950;
                    TextCustom titleText = (TextCustom) a_2.j(view, id);
                    if (titleText != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        activityTranslateBindingInflate = new ActivityTranslateBinding(rootLayout, backButton,
                                confirmButton, languageList, titleText, rootLayout);
                    }
                }
            }
        }
        if (activityTranslateBindingInflate == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        this.binding = activityTranslateBindingInflate;
        setContentView(view);
        ItemSetting setting = getSetting();
        // When the key is absent the language defaults to "en".
        String language = DisplayUtils.getPreferences(this).getString("language_c", "en");
        LanguageAdapter languageAdapter = new LanguageAdapter(setting, language, new LanguageCallback(12));
        this.adapterLanguage = languageAdapter;
        // Copied from the adapter after construction, so it reflects the selection the adapter
        // settled on rather than the raw preference string.
        this.selectedLanguage = (String) languageAdapter.selectedLanguage;
        backButton = this.binding.backButton;
        backButton.setOnClickListener(new LanguageClickListener(this, 0));
        ImageView confirmButton = this.binding.confirmButton;
        confirmButton.setOnClickListener(new LanguageClickListener(this, 1));
        RecyclerView recyclerView = this.binding.languageList;
        LanguageAdapter languageAdapter2 = this.adapterLanguage;
        if (languageAdapter2 == null) {
            g_2.g("adapterLanguage");
            languageAdapter2 = null;
        }
        recyclerView.setAdapter(languageAdapter2);
        this.binding.languageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 0 is RESULT_CANCELED, so the caller sees a cancel unless a later setResult call replaces
        // it.
        setResult(0);
        // Light theme tints only the two buttons; otherwise the root turns opaque black and the
        // title white.
        if (getSetting().light) {
            this.binding.backButton.setColorFilter(Color.parseColor("#111111"));
            this.binding.confirmButton.setColorFilter(Color.parseColor("#111111"));
        } else {
            this.binding.rootLayout.setBackgroundColor(-16777216);
            this.binding.titleText.setTextColor(-1);
        }
    }
}
