/*
 * Shows a dialog whose message is the popup_meesage_install_app string formatted with an app name,
 * built from two intent extras: a string resource id for that name and a package name. If either
 * extra is missing (id -1, package null or empty), the activity finishes at once and shows
 * nothing. The first listener opens a samsungapps ProductDetail URI for the package. The activity
 * finishes whenever the dialog is dismissed, so it lasts only as long as the dialog.
 */
package com.samsung.android.watch.watchface.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import c.b.k.b_2;

import app.res.drawable.DrawableIds;
import app.res.drawable.StringIds;
import app.res.drawable.StyleIds;
import app.res.drawable.util.Logger;

public class GalaxyStoreAppInstallPopup extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Intent intent = getIntent();
        // The default -1 marks an absent extra and is rejected by the check below.
        final int appNameResId = intent.getIntExtra("extra_app_name_resource_id", -1);
        final String packageName = intent.getStringExtra("extra_package_name");
        if (appNameResId == -1 || packageName == null || packageName.isEmpty()) {
            Logger.error("GalaxyStoreAppInstallPopup", "wrong appNameResId[" + appNameResId + "] or packageName[" + packageName + "]");
            finish();
            return;
        }
        b_2.a builder = new b_2.a(this, StyleIds.Theme_AppCompat_Dialog_Alert);
        // The caller's resource id is resolved with this activity's getString, and String.format
        // puts that name into the message template.
        builder.f(String.format(getString(StringIds.popup_meesage_install_app), getString(appNameResId)));
        builder.k("", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                Logger.info("GalaxyStoreAppInstallPopup", "ok");
                GalaxyStoreAppInstallPopup.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES));
            }
        });
        builder.g("", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                Logger.info("GalaxyStoreAppInstallPopup", "cancel");
            }
        });
        builder.l(getResources().getDrawable(DrawableIds.basic_bottom_button_ic_done_40x40));
        builder.h(getResources().getDrawable(DrawableIds.basic_bottom_button_ic_cancel_40x40));
        // The activity sets no content view, so finishing here on every dismissal, after either
        // button or any other dismissal, keeps it from staying open with nothing in it.
        builder.i(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialog) {
                Logger.info("GalaxyStoreAppInstallPopup", "dismissed");
                GalaxyStoreAppInstallPopup.this.finish();
            }
        });
        builder.a().show();
    }
}
