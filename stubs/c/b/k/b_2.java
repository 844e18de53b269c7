// Stand-in for the support library's AlertDialog (obfuscated name c.b.k.b_2) and its Builder
// b_2.a; both hand on to android.app.AlertDialog. A button icon is shown as an image at the start
// of the button's text.
package c.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class b_2 {
    public final AlertDialog dialog;

    public b_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class a {
        private final AlertDialog.Builder builder;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private Drawable positiveIcon;
        private Drawable negativeIcon;

        public a(Context context, int themeResId) {
            builder = new AlertDialog.Builder(context, themeResId);
        }

        public a f(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public a k(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public a g(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public a l(Drawable icon) {
            positiveIcon = icon;
            return this;
        }

        public a h(Drawable icon) {
            negativeIcon = icon;
            return this;
        }

        public a i(DialogInterface.OnDismissListener listener) {
            builder.setOnDismissListener(listener);
            return this;
        }

        public b_2 a() {
            // In this stub a button is added only when its text is set, and its icon is carried as
            // a span inside the label. The support library's builder also shows a button that has
            // only an icon, and it sets the icon as a compound drawable sized to the dialog's
            // button-icon dimension.
            if (positiveText != null) {
                builder.setPositiveButton(label(positiveText, positiveIcon), positiveListener);
            }
            if (negativeText != null) {
                builder.setNegativeButton(label(negativeText, negativeIcon), negativeListener);
            }
            return new b_2(builder.create());
        }

        private static CharSequence label(CharSequence text, Drawable icon) {
            if (icon == null) {
                return text;
            }
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            SpannableString label = new SpannableString(" " + text);
            label.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return label;
        }
    }
}
