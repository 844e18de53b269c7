package app.res.drawable;

import com.samsung.android.watch.watchface.sellavel.R;

/**
 * Holds style resource ids as int constants, each the id of the packaged style of that name.
 */
public final class StyleIds {
    public static final int Theme_AppCompat_Dialog_Alert = R.style.Theme_AppCompat_Dialog_Alert;
}
