/*
 * Runs the on-watch customization screen for SellaVel on top of StyleConfigActivity. initWatchface
 * creates a CUSTOMIZATION-mode watchface in preview mode, attaches it to the inherited
 * watchfaceView, and invalidates that view whenever the watchface calls onNeedToUpdate.
 * createFocusItems adds two scroll-changed focus items, background color and font color. Both
 * share one candidate list built from ColorStorage and start from watchface style values 0 and 1.
 * Values changed through the view model are only logged.
 */
package com.samsung.android.watch.watchface.sellavel;

import android.os.Bundle;
import android.util.Log;

import com.samsung.android.watch.watchface.WatchfaceView;
import com.samsung.watchface.stylizer.stylize.EffectItem;
import com.samsung.watchface.stylizer.stylize.PrivCandidate;
import com.samsung.watchface.stylizer.stylize.PrivSelection;

import app.sellavel.ColorStorage;
import app.sellavel.SellaVelWatchface;
import app.res.drawable.UpdateListener;
import app.res.drawable.Watchface;
import app.mode.FaceMode;
import app.res.drawable.util.ColorUtils;
import app.stylizer.Event;
import app.stylizer.ValueObserver;
import app.stylizer.WatchfaceProvider;
import app.stylizer.config.StyleConfigActivity;
import app.stylizer.item.Candidate;
import app.stylizer.item.FocusItem;

import java.util.ArrayList;

public class SellaVelWatchfaceConfigActivity extends StyleConfigActivity implements WatchfaceProvider {

    @Override
    public void initWatchface() {
        super.initWatchface();
        // The invalidate call makes WatchfaceView.onDraw run again, and onDraw draws only once the
        // view has a nonzero size.
        this.watchface = new SellaVelWatchface(getApplicationContext(), FaceMode.CUSTOMIZATION, new UpdateListener() {
            @Override
            public void onNeedToUpdate() {
                Log.i("SellaVelWatchfaceConfigActivity", "onNeedToUpdate");
                SellaVelWatchfaceConfigActivity.this.watchfaceView.invalidate();
            }
        });
        this.watchface.init();
        this.watchface.setPreviewMode(true);
        // The view gets the watchface only after init and setPreviewMode, so onDraw cannot see a
        // watchface that is not yet set up.
        this.watchfaceView.setWatchface(this.watchface);
    }

    @Override
    public void observeChanges() {
        this.viewModel.getChangedValue().observe(this, new ValueObserver<String>() {
            @Override
            public void onChanged(Event<String> event) {
                Log.d("SellaVelWatchfaceConfigActivity", "onChanged:" + event.getValue());
            }
        });
    }

    @Override
    public WatchfaceView getWatchfaceView() {
        return this.watchfaceView;
    }

    @Override
    public Watchface getWatchface() {
        return this.watchface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("SellaVelWatchfaceConfigActivity", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void createFocusItems() {
        super.createFocusItems();
        // There is one candidate per ColorStorage entry, named after the entry and given a color
        // icon made from its color value. The same list backs both selections, so both offer the
        // same choices in the same order.
        ArrayList<Candidate> candidates = new ArrayList<>();
        for (ColorStorage.ColorEntry colorEntry : ColorStorage.getColors()) {
            candidates.add(new PrivCandidate.Builder(colorEntry.name, ColorUtils.createColorIcon(colorEntry.color, getApplicationContext())).build());
        }
        PrivSelection bgColorSelection = new PrivSelection.Builder("bg_color", getString(R.string.background_color), candidates).build();
        // Style value 0 sets the starting background choice; the font color below reads style
        // value 1.
        bgColorSelection.setSelectedValue(watchface.getStyleValue(0));
        FocusItem.Builder focusItemBuilder = new FocusItem.Builder(bgColorSelection);
        focusItemBuilder.setKey("bg_color");
        focusItemBuilder.setTitle(getString(R.string.background_color));
        focusItemBuilder.setFocusEffect(new EffectItem(-1, EffectItem.EffectType.EFFECT_NONE, R.drawable.focus_dial_01));
        focusItemBuilder.setDefaultEffect(new EffectItem(-1, EffectItem.EffectType.EFFECT_NONE, R.drawable.dummy));
        focusItemBuilder.setDimEffect(new EffectItem(-1, EffectItem.EffectType.EFFECT_GETTING_DARKER, R.drawable.focus_dial_myphoto_edit_dim));
        // These candidates are changed by scrolling, not by any other input.
        focusItemBuilder.setChangeType(FocusItem.ChangeType.CHANGE_CANDIDATE_BY_SCROLL);
        FocusItem bgColorItem = focusItemBuilder.build();
        // The item is appended after whatever super.createFocusItems has already added.
        this.focusItems.add(bgColorItem);
        // The font color item uses the same effects and change type as the background item, but
        // with the key color and style value 1.
        PrivSelection colorSelection = new PrivSelection.Builder("color", getString(R.string.font_color), candidates).build();
        colorSelection.setSelectedValue(watchface.getStyleValue(1));
        FocusItem.Builder colorItemBuilder = new FocusItem.Builder(colorSelection);
        colorItemBuilder.setKey("color");
        colorItemBuilder.setTitle(getString(R.string.font_color));
        colorItemBuilder.setFocusEffect(new EffectItem(-1, EffectItem.EffectType.EFFECT_NONE, R.drawable.focus_dial_01));
        colorItemBuilder.setDefaultEffect(new EffectItem(-1, EffectItem.EffectType.EFFECT_NONE, R.drawable.dummy));
        colorItemBuilder.setDimEffect(new EffectItem(-1, EffectItem.EffectType.EFFECT_GETTING_DARKER, R.drawable.focus_dial_myphoto_edit_dim));
        colorItemBuilder.setChangeType(FocusItem.ChangeType.CHANGE_CANDIDATE_BY_SCROLL);
        FocusItem colorItem = colorItemBuilder.build();
        this.focusItems.add(colorItem);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
