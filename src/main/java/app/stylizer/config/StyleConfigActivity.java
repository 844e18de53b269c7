/*
 * onCreate sets up views, face, focus items and observers in that order, then shows the current
 * focus. Taps cycle focusIndex through the focus items. Bezel scrolls call changeCandidate, which
 * writes the new value to the face, posts it to the view model, saves the styles and broadcasts a
 * reload before redrawing the focus views. showFocus and both input handlers check for an empty
 * focus list before indexing it.
 */
package app.stylizer.config;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.watch.watchface.WatchfaceView;
import com.samsung.android.watch.watchface.sellavel.R;

import app.res.drawable.Watchface;
import app.res.drawable.settings.SettingsUpdater;
import app.stylizer.item.FocusItem;

import java.util.ArrayList;

/**
 * The customization screen: the face's preview with the focused item's focus effect over it, its
 * title and its selected candidate. A tap focuses the next item; a scroll (a rotating bezel) moves
 * the focused item's selection by one candidate, applies it to the preview, reports it to the
 * view model and saves it to the result XML that the live face reads.
 */
public class StyleConfigActivity extends Activity {
    public Watchface watchface;
    public WatchfaceView watchfaceView;
    public StyleViewModel viewModel;
    public ArrayList<FocusItem> focusItems;
    /**
     * This is an index into focusItems. It starts at 0 and changes only through the modulo in
     * onTouchEvent, so it stays in range as long as the list does not shrink.
     */
    public int focusIndex;
    public ImageView focusEffectView;
    public TextView titleView;
    public ImageView candidateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first because showFocus uses its views and changeCandidate uses its
        // view model. createFocusItems must run before showFocus, which reads focusItems.
        initViews();
        initWatchface();
        createFocusItems();
        observeChanges();
        showFocus();
    }

    public void initViews() {
        setContentView(R.layout.style_config_activity);
        watchfaceView = findViewById(R.id.watchface_view);
        focusEffectView = findViewById(R.id.focus_effect);
        titleView = findViewById(R.id.focus_title);
        candidateView = findViewById(R.id.candidate_icon);
        viewModel = new StyleViewModel();
    }

    public void initWatchface() {
    }

    public void createFocusItems() {
        focusItems = new ArrayList<>();
    }

    public void observeChanges() {
    }

    public void showFocus() {
        if (focusItems.isEmpty()) {
            return;
        }
        FocusItem item = focusItems.get(focusIndex);
        titleView.setText(item.title);
        focusEffectView.setImageResource(item.focusEffect.drawableResId);
        int selected = item.selection.getSelectedIndex();
        // A negative selected index means nothing is selected, so the icon is cleared instead of
        // indexing the candidates.
        candidateView.setImageDrawable(selected < 0 ? null : item.selection.candidates.get(selected).getIcon());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !focusItems.isEmpty()) {
            // For example, with 3 items, index 2 wraps to 0.
            focusIndex = (focusIndex + 1) % focusItems.size();
            showFocus();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // The scroll axis is negated, so a negative AXIS_SCROLL value becomes a forward step. Only
        // the sign matters, so each event moves exactly one candidate.
        float delta = -event.getAxisValue(MotionEvent.AXIS_SCROLL);
        if (event.getAction() == MotionEvent.ACTION_SCROLL && delta != 0 && !focusItems.isEmpty()
                && focusItems.get(focusIndex).changeType == FocusItem.ChangeType.CHANGE_CANDIDATE_BY_SCROLL) {
            changeCandidate(delta > 0 ? 1 : -1);
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    public void changeCandidate(int steps) {
        FocusItem item = focusItems.get(focusIndex);
        String previous = item.selection.getSelectedValue();
        String value = item.selection.moveBy(steps);
        // When moveBy leaves the value unchanged, nothing is written, posted or saved.
        if (value.equals(previous)) {
            return;
        }
        // Order matters here: the preview is updated first, then observers are told, then
        // saveStyles writes the result XML, and only after that does reload tell the faces to read
        // it.
        watchface.setStyleValue(item.key, value);
        viewModel.getChangedValue().post(value);
        watchface.saveStyles();
        SettingsUpdater.reload(this);
        showFocus();
    }

    @Override
    public void onDestroy() {
        watchface.destroy();
        super.onDestroy();
    }
}
