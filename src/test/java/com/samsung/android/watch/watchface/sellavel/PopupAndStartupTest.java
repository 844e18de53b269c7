/*
 * Covers the store install popup and application start. popup launches the popup activity with the
 * given extras. With a name resource and a package, it shows a dialog whose two buttons each carry
 * an image span: the negative button finishes the activity without starting anything, and the
 * positive one opens the package's store product page with the new-task, clear-top and
 * include-stopped flags. With an empty package the activity finishes at once and shows no dialog.
 * After start, the data source factory holds the application context.
 */
package com.samsung.android.watch.watchface.sellavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.samsung.android.watch.watchface.dialog.GalaxyStoreAppInstallPopup;

import app.data.DataSourceFactory;

@RunWith(RobolectricTestRunner.class)
public class PopupAndStartupTest {
    private static Activity popup(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalaxyStoreAppInstallPopup.class).putExtras(extras);
        return Robolectric.buildActivity(GalaxyStoreAppInstallPopup.class, intent).setup().get();
    }

    @Test
    public void popupOffersTheStorePageAndFinishesWhenDismissed() {
        Activity activity = popup(new Intent().putExtra("extra_app_name_resource_id", R.string.london_city).putExtra("extra_package_name", "com.example.app"));
        // Robolectric records the latest dialog shown, so this reads the one the popup just
        // opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Install London from the store?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // Each button label must be a Spanned with exactly one ImageSpan over its first
            // character.
            assertEquals(1, ((Spanned) dialog.getButton(button).getText()).getSpans(0, 1, ImageSpan.class).length);
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs anything the click posted before the checks.
        LiveFace.idle(1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        activity = popup(new Intent().putExtra("extra_app_name_resource_id", R.string.london_city).putExtra("extra_package_name", "com.example.app"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveFace.idle(1);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("samsungapps://ProductDetail/com.example.app", store.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES, store.getFlags());
    }

    @Test
    public void popupWithoutAPackageFinishesShowingNothing() {
        // Clears dialogs left by earlier tests, so the null check can only see one from this
        // activity.
        ShadowAlertDialog.reset();
        Activity activity = popup(new Intent().putExtra("extra_app_name_resource_id", R.string.london_city).putExtra("extra_package_name", ""));
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void applicationStartReadiesTheDataSources() {
        // Application start must have handed the application context to the data source factory's
        // single instance.
        assertSame(RuntimeEnvironment.getApplication(), DataSourceFactory.getInstance().context);
    }
}
