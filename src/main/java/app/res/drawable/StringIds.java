package app.res.drawable;

import com.samsung.android.watch.watchface.sellavel.R;

/**
 * Holds string resource ids as int constants, each the id of the packaged string of that name.
 */
public final class StringIds {
    public static final int popup_meesage_install_app = R.string.popup_meesage_install_app;
}
