/*
 * Draws a world-clock face item: five image widgets spell the hour and minute from numbered PNG
 * assets, with a date line, a city label and an optional AM/PM label, all colored from
 * ColorStorage. onCreate builds the widgets and subscribes to time and language data. When the
 * time source is not named "default", it also subscribes to world-clock data and a "roaming_clock"
 * preferences file. Data callbacks, updater and ticker callbacks, and activation or visibility
 * callbacks all feed the update methods. In normal mode outside preview, values come from
 * timeSettings; otherwise they come from previewTime. onDestroy undoes every subscription made in
 * onCreate.
 */
package app.sellavel;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.icu.text.DateTimePatternGenerator;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

import c.a0.g.p;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import app.analytics.EventLogger;
import app.anim.SecondTicker;
import app.anim.TimeUpdater;
import app.data.DataChange;
import app.data.DataKey;
import app.data.DataListener;
import app.data.DataSourceFactory;
import app.data.DataType;
import app.data.DataValue;
import app.data.LanguageSource;
import app.data.PreviewTimeSource;
import app.data.SourceRegistry;
import app.data.TimeSource;
import app.data.WorldClockSource;
import app.item.FaceItem;
import app.mode.FaceMode;
import app.text.TextNodes;
import app.util.Bounds;
import app.res.drawable.util.Logger;
import app.util.AssetBitmapLoader;

import java.util.ArrayList;
import java.util.Date;

/**
 * One instance serves as the listener for the time, language and world-clock sources, the minute
 * color index, the TimeUpdater and the SecondTicker, so onCreate registers it with each of them.
 */
public class SellaVelTimeItem
extends FaceItem
implements DataListener,
p<Integer>,
TimeUpdater.Listener,
SecondTicker.Listener {
    /**
     * Screen rectangles for the city label, the date line, the digit block and the two AM/PM
     * slots; layout code reads their x, y, width and height fields.
     */
    public static final Bounds cityRect = new Bounds(66, 26, 228, 33);
    public static final Bounds timeRect = new Bounds(66, 142, 228, 24);
    public static final Bounds faceRect = new Bounds(79, 54, 202, 94);
    public static final Bounds leftAmPmRect = new Bounds(24, 107, 70, 26);
    public static final Bounds rightAmPmRect = new Bounds(264, 107, 70, 26);
    /**
     * Offsets are relative to the digit block, in order hour tens, hour ones, colon, minute tens,
     * minute ones. Adding each width gives 0+45=45, 45+45=90, 95+12=107, 112+45=157 and
     * 157+45=202, which is faceRect's width of 202, so the row fills the block exactly.
     */
    public static int[] digitXOffsets = new int[]{0, 45, 95, 112, 157};
    public static int digitY = 0;
    public static int[] digitWidths = new int[]{45, 45, 12, 45, 45};
    public static int digitHeight = 94;
    public int accentColor;
    public int backgroundColor;
    public p<Integer> backgroundListener;
    public int cityNameResId = 0;
    public TextWidget cityText = null;
    public ImageWidget colonImage = null;
    /**
     * Last date value seen, so YEAR_MONTH_DAY changes that repeat the same date don't rebuild the
     * date text.
     */
    public float yearMonthDay = 0.0f;
    public SimpleDateFormat dateFormat = null;
    public TextWidget dateText = null;
    public FaceWidget digitContainer = null;
    public ImageWidget hourTensImage = null;
    public ImageWidget hourOnesImage = null;
    public SecondTicker secondTicker;
    public AssetBitmapLoader imageLoader = null;
    public LanguageSource languageSettings = null;
    public String locationName = null;
    public ImageWidget minuteTensImage = null;
    public ImageWidget minuteOnesImage = null;
    public SharedPreferences prefs;
    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    public PreviewTimeSource previewTime = null;
    public TextWidget ampmText = null;
    public int textColor;
    public String timeText = null;
    public TimeUpdater timeUpdater;
    public FaceWidget timeContainer = null;
    /**
     * Set when a tap opens the city picker and cleared on entering ambient mode; updateCityInfo
     * reads it to tell a user-chosen city from an automatic one.
     */
    public boolean tapped = false;
    public TimeSource timeSettings = null;
    public ColorStorage colorStorage = null;
    public WorldClockSource worldClock;

    public SellaVelTimeItem(Context context, FaceMode mode, ColorStorage colorStorage, TimeSource timeSource) {
        this(context, mode, colorStorage, timeSource, com.samsung.android.watch.watchface.sellavel.R.string.local);
    }

    public SellaVelTimeItem(Context context, FaceMode mode, ColorStorage colorStorage, TimeSource timeSource, int cityNameResId) {
        super(context, "SellaVelTimeItem", mode);
        this.colorStorage = colorStorage;
        this.timeSettings = timeSource;
        this.cityNameResId = cityNameResId;
        this.accentColor = Color.WHITE;
        this.backgroundColor = Color.BLACK;
        this.textColor = 255;
        this.timeUpdater = new TimeUpdater();
        this.secondTicker = new SecondTicker();
        // Registered on the hour color index in onCreate and removed in onDestroy. It takes the
        // background color from the hour color, then recomputes the date text color before
        // redrawing the date, because the date is drawn with textColor.
        this.backgroundListener = new p<Integer>(){

            @Override
            public void a(Integer value) {
                SellaVelTimeItem.this.backgroundColor = SellaVelTimeItem.this.colorStorage.getHourColor().color;
                SellaVelTimeItem.this.updateTextColor();
                SellaVelTimeItem.this.updateTimeText();
            }
        };
        // Resolves the city label at construction, so updateCityText has text before any
        // world-clock data arrives.
        this.loadLocationName();
    }

    /**
     * Needs the five image widgets created in onCreate; called before onCreate it would
     * dereference null fields.
     */
    public final void applyColors() {
        this.accentColor = this.colorStorage.getMinuteColor().color;
        this.hourTensImage.setColor(this.accentColor);
        this.hourOnesImage.setColor(this.accentColor);
        this.colonImage.setColor(this.accentColor);
        this.minuteTensImage.setColor(this.accentColor);
        this.minuteOnesImage.setColor(this.accentColor);
    }

    /**
     * Asks for the locale's best pattern for the skeleton "MMMd EEE", so field order and
     * punctuation follow the language. Needs languageSettings, which onCreate fetches, and
     * onActivated calls it again so a language change is picked up.
     */
    public final void createDateFormat() {
        ULocale uLocale = new ULocale(this.languageSettings.getLocale());
        String pattern = DateTimePatternGenerator.getInstance(uLocale).getBestPattern("MMMd EEE");
        this.dateFormat = new SimpleDateFormat(pattern, uLocale);
    }

    /**
     * Position 0 puts the label on the left and right-aligns it, moving the digit block from x 79
     * to 95 (16 px right). Any other value puts it on the right and left-aligns it, moving the
     * block to 61 (18 px left). getAmPmOffset returns the same shifts.
     */
    public final void layoutAmPm(int position) {
        if (this.ampmText == null) {
            return;
        }
        if (position == 0) {
            this.ampmText.setGeometry(leftAmPmRect.x, leftAmPmRect.y, leftAmPmRect.width, leftAmPmRect.height);
            this.ampmText.setAlign(TextWidget.Align.RIGHT);
            this.timeContainer.setPosition(95, faceRect.y);
            return;
        }
        this.ampmText.setGeometry(rightAmPmRect.x, rightAmPmRect.y, rightAmPmRect.width, rightAmPmRect.height);
        this.ampmText.setAlign(TextWidget.Align.LEFT);
        this.timeContainer.setPosition(61, faceRect.y);
    }

    /**
     * Without a context the current name is kept. A resource id of 0 falls back to the "local"
     * label.
     */
    public final void loadLocationName() {
        if (this.context == null) {
            return;
        }
        if (this.cityNameResId == 0) {
            this.cityNameResId = com.samsung.android.watch.watchface.sellavel.R.string.local;
        }
        this.locationName = this.context.getString(this.cityNameResId);
    }

    /**
     * The ticker only runs in normal mode while the item is active; ambient and preview modes get
     * no per-second updates.
     */
    public final void onSecondTick() {
        if (this.mode != FaceMode.NORMAL) {
            return;
        }
        if (this.isActive()) {
            this.secondTicker.update(this.timeSettings.getSecond());
        }
    }

    /**
     * Order matters here. The accent color is reloaded first so the city label picks it up,
     * textColor is recomputed before the date is redrawn with it, and the AM/PM label, which also
     * uses the accent, comes last.
     */
    public final void refreshAll() {
        this.updateColor();
        this.applyColors();
        this.updateCityText();
        this.updateTextColor();
        this.updateTimeText();
        this.refreshAmPm();
    }

    /**
     * Does nothing when no label exists, which is the case in 24-hour mode.
     */
    public final void refreshAmPm() {
        if (this.ampmText == null) {
            return;
        }
        if (this.mode == FaceMode.NORMAL && !this.isPreview()) {
            this.setAmPmText(this.timeSettings.getAmPmString());
            return;
        }
        this.setAmPmText(this.previewTime.getAmPmString());
    }

    /**
     * Rebuilds the label at 22 pt in the accent color on every call, so a color change needs
     * another call to show.
     */
    public final void setAmPmText(String text) {
        if (this.ampmText != null) {
            TextNodes.Builder builder = new TextNodes.Builder();
            builder.setFont("sec-medium", 22.0f);
            builder.setColor(this.accentColor);
            builder.setText(text);
            builder.commitSpan();
            builder.commitLine();
            this.ampmText.setTextNodes(builder.build());
        }
    }

    /**
     * Builds the asset name from the digit; digit 7 loads "roaming_clock_num_7.png". Callers pass
     * 0 to 9, and the bitmap is loaded again on every call.
     */
    public final void setDigitImage(ImageWidget imageWidget, int digit) {
        imageWidget.setImage(this.imageLoader.load("roaming_clock_num_" + Integer.toString(digit) + ".png"));
    }

    /**
     * Showing creates and attaches the label only if it doesn't exist yet, then places and fills
     * it from the source that matches the mode. Hiding puts the digit block back at faceRect.x
     * (79) and detaches and drops the label.
     */
    public final void setAmPmVisible(boolean visible) {
        String amPmString;
        if (visible) {
            if (this.ampmText == null) {
                this.ampmText = new TextWidget();
                this.getContainer().add(this.ampmText);
            }
            if (this.mode == FaceMode.NORMAL && !this.isPreview()) {
                this.layoutAmPm(this.timeSettings.getAmPmPosition());
                amPmString = this.timeSettings.getAmPmString();
            } else {
                this.layoutAmPm(this.previewTime.getAmPmPosition());
                amPmString = this.previewTime.getAmPmString();
            }
            this.setAmPmText(amPmString);
            return;
        }
        this.timeContainer.setPosition(faceRect.x, faceRect.y);
        if (this.ampmText != null) {
            this.ampmText.unparent();
            this.ampmText = null;
        }
    }

    @Override
    public void setColonVisible(boolean visible) {
        this.colonImage.setVisible(visible);
    }

    public final void startTicker() {
        this.secondTicker.start();
    }

    /**
     * The updater receives both sources and the preview flag; while it runs, onDataChanged ignores
     * data so the two don't redraw the digits at once.
     */
    public final void startUpdates() {
        this.timeUpdater.start(this.timeSettings, this.previewTime, this.isPreview());
    }

    public final void stopUpdates() {
        this.timeUpdater.stop();
    }

    /**
     * The default time source has no world clock, so it returns before touching worldClock or
     * prefs.
     */
    public final void updateCityInfo() {
        if (this.timeSettings.getName().equals("default")) {
            return;
        }
        // A city change after a tap while abroad switches the roaming state to manual
        if (this.tapped && "pref_value_state_foreign".equals(this.prefs.getString("pref_key_state", "pref_value_state_home"))) {
            Logger.info("SellaVelTimeItem", "timezone changed from foreign country!! set state:prev_value_state_foreign_manual");
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("pref_key_state", "prev_value_state_foreign_manual");
            editor.apply();
        }
        Logger.debug("SellaVelTimeItem", "updateCityInfo");
        WorldClockSource.CityInfo cityInfo = this.worldClock.getCityInfo();
        // Live mode shows the resource label for the default city id and the world clock's name
        // for any other city; preview and other modes always show the London label.
        if (this.mode == FaceMode.NORMAL && !this.isPreview()) {
            if (cityInfo.getCityId() == WorldClockSource.DEFAULT_CITY_ID) {
                this.loadLocationName();
            } else {
                this.locationName = cityInfo.getName();
            }
        } else {
            this.locationName = this.context.getString(com.samsung.android.watch.watchface.sellavel.R.string.london_city);
        }
        // The city's zone goes onto the time source before the digits and date are redrawn, so
        // both follow the selected city.
        this.timeSettings.setTimeZone(TimeZone.getTimeZone(cityInfo.getTimeZoneId()));
        if (this.mode == FaceMode.NORMAL && !this.isPreview()) {
            this.updateHour(this.timeSettings.getHour());
            this.updateMinuteDigits(this.timeSettings.getMinute());
        } else {
            this.updateHour(this.previewTime.getHour());
            this.updateMinuteDigits(this.previewTime.getMinute());
        }
        this.updateTimeText();
        Logger.debug("SellaVelTimeItem", "mLocationString:" + this.locationName);
        this.updateCityText();
    }

    /**
     * Uses the accent color at 28 pt; cityText must already exist, so onCreate creates it before
     * the first updateCityInfo call.
     */
    public final void updateCityText() {
        TextNodes.Builder builder = new TextNodes.Builder();
        builder.setFont("sec-medium", 28.0f);
        builder.setColor(this.accentColor);
        builder.setText(this.locationName);
        builder.commitSpan();
        builder.commitLine();
        this.cityText.setTextNodes(builder.build());
    }

    public final void updateColor() {
        this.accentColor = this.colorStorage.getMinuteColor().color;
    }

    /**
     * In 12-hour mode, 0 becomes 12, 13 to 23 lose 12, and 1 to 12 stay as they are: 0→12, 13→1,
     * 12→12. The JP rule then turns 12 into 0. The split always draws two digits, so hour 9 shows
     * as 0 and 9, and hour 23 in 24-hour mode shows as 2 and 3.
     */
    public final void updateHour(int hour) {
        if (!this.timeSettings.is24HourMode()) {
            hour = hour > 12 ? hour - 12 : (hour == 0 ? 12 : hour);
            // Japanese 12-hour clocks show 12 o'clock as 0
            if (hour == 12 && this.languageSettings.getCountryCode().equals("JP")) {
                hour = 0;
            }
        }
        int tens = hour / 10;
        hour %= 10;
        this.setDigitImage(this.hourTensImage, tens);
        this.setDigitImage(this.hourOnesImage, hour);
    }

    /**
     * Minute 5 splits into tens 0 and ones 5, so the leading zero is always drawn.
     */
    public final void updateMinuteDigits(int minute) {
        int tens = minute / 10;
        minute %= 10;
        this.setDigitImage(this.minuteTensImage, tens);
        this.setDigitImage(this.minuteOnesImage, minute);
    }

    /**
     * When the background is at least as bright as the accent, the accent is used unchanged.
     */
    public final void updateTextColor() {
        float luminance = Color.luminance(this.accentColor);
        // Dim the date text when the background is darker than the accent color
        if (Color.luminance(this.backgroundColor) < luminance) {
            this.textColor = c.i.f.a.d(this.accentColor, 179);
            return;
        }
        this.textColor = this.accentColor;
    }

    /**
     * The description combines the world clock's city name and the last formatted date, for
     * example "city, date". Only non-default sources have a worldClock, so the default source is
     * skipped.
     */
    public final void updateTimeLabel() {
        if (!this.timeSettings.getName().equals("default")) {
            this.setDescription(this.worldClock.getCityName() + ", " + this.timeText);
        }
    }

    /**
     * Needs dateFormat and dateText from onCreate. It stores the formatted string in timeText,
     * which updateTimeLabel reuses.
     */
    public final void updateTimeText() {
        TimeSource source = this.mode == FaceMode.NORMAL && !this.isPreview() ? this.timeSettings : this.previewTime;
        long millis = source.getTimeMillis();
        // The date is in the zone of the time it shows. Set on every call because a city change
        // replaces the source's time zone.
        this.dateFormat.setTimeZone(TimeZone.getTimeZone(source.getTimeZonePath()));
        this.timeText = this.dateFormat.format(new Date(millis));
        TextNodes.Builder builder = new TextNodes.Builder();
        builder.setFont("sec-medium", 20.0f);
        builder.setColor(this.textColor);
        builder.setText(this.timeText);
        builder.commitSpan();
        builder.commitLine();
        this.dateText.setTextNodes(builder.build());
    }

    /**
     * Returns how far the AM/PM layout moves the digit block from faceRect.x: 0 in 24-hour mode,
     * 95−79=16 for a left label, and 61−79=−18 for a right label.
     */
    public int getAmPmOffset() {
        if (this.timeSettings.is24HourMode()) {
            return 0;
        }
        if (this.timeSettings.getAmPmPosition() == 0) {
            return 95 - faceRect.x;
        }
        return 61 - faceRect.x;
    }

    /**
     * Returns the zone's current offset from UTC in milliseconds, or 0 once onDestroy has nulled
     * timeSettings.
     */
    public int getTimeZoneOffset() {
        if (this.timeSettings == null) {
            return 0;
        }
        TimeZone timeZone = TimeZone.getTimeZone(this.timeSettings.getTimeZonePath());
        Logger.warn("SellaVelTimeItem", "timezonePath:" + this.timeSettings.getTimeZonePath() + " offset:" + timeZone.getOffset(System.currentTimeMillis()) + " " + timeZone);
        return timeZone.getOffset(System.currentTimeMillis());
    }

    @Override
    public void onActivated() {
        super.onActivated();
        // dateText is set only after onCreate has run, so the null check keeps this from
        // formatting before the widgets exist.
        if (this.dateText != null) {
            this.createDateFormat();
            this.updateTimeText();
        }
        // The local city reloads its label from resources; any other city asks the world clock to
        // refresh its name, which comes back through WORLDCLOCK_CITYINFO.
        if (this.cityNameResId == com.samsung.android.watch.watchface.sellavel.R.string.local) {
            loadLocationName();
            updateCityText();
        } else {
            this.worldClock.refreshCityName(this.context);
        }
        this.setAmPmVisible(!this.timeSettings.is24HourMode());
    }

    @Override
    public void onAnimate(boolean show, boolean animate, ArrayList<Animator> animators) {
        if (!show) {
            this.secondTicker.stop();
        } else {
            this.startTicker();
        }
        this.refreshAll();
    }

    /**
     * Registered on the minute color index in onCreate; a change there refreshes every
     * color-dependent part.
     */
    @Override
    public void a(Integer value) {
        this.refreshAll();
    }

    /**
     * Only live normal mode reacts. Preview shows previewTime instead, and while the updater runs
     * it owns the digit redraws.
     */
    @Override
    public void onDataChanged(DataChange change, DataValue value) {
        if (this.mode != FaceMode.NORMAL) {
            return;
        }
        if (this.isPreview()) {
            return;
        }
        if (this.timeUpdater.isRunning()) {
            return;
        }
        switch (change.getKey()) {
            case HOUR_0_23: {
                this.updateHour(value.getInt());
                break;
            }
            case MINUTE: {
                this.updateMinuteDigits(value.getInt());
                break;
            }
            case YEAR_MONTH_DAY: {
                float date = value.getFloat();
                if (this.yearMonthDay != date) {
                    this.yearMonthDay = date;
                    this.updateTimeText();
                }
                break;
            }
            case SECOND: {
                this.onSecondTick();
                break;
            }
            // A 12/24 switch both adds or removes the label and changes the hour conversion, so
            // the hour is redrawn too.
            case IS_24HOUR_MODE: {
                this.setAmPmVisible(!value.getBoolean());
                this.updateHour(this.timeSettings.getHour());
                break;
            }
            case AMPM_POSITION2: {
                this.layoutAmPm(value.getInt());
                break;
            }
            case AMPM_SHORT_STRING2: {
                this.setAmPmText(value.getString());
                break;
            }
            // The country code decides the JP rule in updateHour, so the hour is redrawn with the
            // same value.
            case LANGUAGE_COUNTRY_CODE: {
                this.updateHour(this.timeSettings.getHour());
                break;
            }
            case WORLDCLOCK_CITYINFO: {
                this.updateCityInfo();
                break;
            }
        }
        // Per-second events skip the description update; every other handled key may change the
        // city or date text.
        if (change.getKey() != DataKey.SECOND) {
            this.updateTimeLabel();
        }
    }

    /**
     * TimeUpdater callbacks draw the hour and minute it reports while it is running.
     */
    @Override
    public void onHourChanged(int hour) {
        this.updateHour(hour);
    }

    @Override
    public void onIdle(int value) {
    }

    @Override
    public void onMinuteChanged(int minute) {
        this.updateMinuteDigits(minute);
    }

    /**
     * Refresh in preview is skipped. Otherwise the digits are drawn from live time and the city
     * data is reapplied, which returns early for the default source.
     */
    @Override
    public void onRefresh() {
        if (this.isPreview()) {
            return;
        }
        this.updateHour(this.timeSettings.getHour());
        this.updateMinuteDigits(this.timeSettings.getMinute());
        this.updateCityInfo();
    }

    @Override
    public void onTap() {
        if (this.tapFilter != null && this.tapFilter.shouldFilter(2, 0, 0, System.currentTimeMillis())) {
            Logger.warn("SellaVelTimeItem", "tap filtered!!");
            return;
        }
        Logger.debug("SellaVelTimeItem", "onTap");
        // Only world-clock sources open the picker. Setting tapped lets updateCityInfo record the
        // next city change as manual when the saved state is foreign.
        if (!this.timeSettings.getName().equals("default")) {
            EventLogger.logEvent("WF2061", "WF206", this.mode);
            this.tapped = true;
            this.worldClock.openCityPicker();
        }
    }

    /**
     * Order matters here. Listeners are set before the sources are wired, languageSettings must
     * exist before createDateFormat and updateHour use it, and all widgets must exist before the
     * closing updateCityInfo redraws them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.timeUpdater.setListener(this);
        this.secondTicker.setListener(this);
        SourceRegistry.register(this.timeSettings, this.mode);
        this.timeSettings.addListener(DataKey.IS_24HOUR_MODE, this);
        this.timeSettings.addListener(DataKey.HOUR_0_23, this);
        this.timeSettings.addListener(DataKey.MINUTE, this);
        this.timeSettings.addListener(DataKey.YEAR_MONTH_DAY, this);
        this.timeSettings.addListener(DataKey.SECOND, this);
        this.timeSettings.addListener(DataKey.AMPM_POSITION2, this);
        this.timeSettings.addListener(DataKey.AMPM_SHORT_STRING2, this);
        this.languageSettings = (LanguageSource)DataSourceFactory.getInstance().getSource(DataType.LANGUAGE);
        SourceRegistry.register(this.languageSettings, this.mode);
        this.languageSettings.addListener(DataKey.LANGUAGE_COUNTRY_CODE, this);
        // The preview source is looked up by the time source's name and starts in that source's
        // zone.
        this.previewTime = (PreviewTimeSource)DataSourceFactory.getInstance().getNamedSource(DataType.PREVIEW_TIME, this.timeSettings.getName());
        this.previewTime.start();
        this.previewTime.setTimeZone(TimeZone.getTimeZone(this.timeSettings.getTimeZonePath()));
        if (!this.timeSettings.getName().equals("default")) {
            // State "home" restores the home city. State "foreign" moves the world clock to the
            // stored home zone only when it differs from the current city's zone, with the current
            // zone used as the default so a missing key causes no move. Other states are ignored.
            this.prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener(){

                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    Logger.debug("SellaVelTimeItem", "changed key:" + key);
                    if (!"pref_key_state".equals(key)) return;
                    String state = SellaVelTimeItem.this.prefs.getString(key, "pref_value_state_home");
                    Logger.debug("SellaVelTimeItem", "state:" + state);
                    if ("pref_value_state_home".equals(state)) {
                        SellaVelTimeItem.this.worldClock.restoreHome();
                        return;
                    }
                    if (!"pref_value_state_foreign".equals(state)) return;
                    String cityTimeZone = SellaVelTimeItem.this.worldClock.getCityInfo().getTimeZoneId();
                    String homeTimeZone = SellaVelTimeItem.this.prefs.getString("pref_key_home_timezone", cityTimeZone);
                    if (cityTimeZone.equals(homeTimeZone)) return;
                    SellaVelTimeItem.this.worldClock.setCityByTimeZone(SellaVelTimeItem.this.context, homeTimeZone);
                }
            };
            this.prefs = this.context.getSharedPreferences("roaming_clock", Context.MODE_PRIVATE);
            this.prefs.registerOnSharedPreferenceChangeListener(this.prefsListener);
            this.worldClock = (WorldClockSource)DataSourceFactory.getInstance().getSource(DataType.WORLDCLOCK);
            this.worldClock.addListener(DataKey.WORLDCLOCK_CITYINFO, this);
            SourceRegistry.register(this.worldClock, this.mode);
            // Applies the same foreign-state check once at startup, since the listener only sees
            // later changes.
            if ("pref_value_state_foreign".equals(this.prefs.getString("pref_key_state", "pref_value_state_home"))) {
                String cityTimeZone = this.worldClock.getCityInfo().getTimeZoneId();
                String homeTimeZone = this.prefs.getString("pref_key_home_timezone", cityTimeZone);
                if (!cityTimeZone.equals(homeTimeZone)) {
                    this.worldClock.setCityByTimeZone(this.context, homeTimeZone);
                }
            }
            // For world-clock sources the preview always uses this zone, matching the London label
            // that updateCityInfo shows outside live mode.
            this.previewTime.setTimeZone(TimeZone.getTimeZone("Europe/London"));
        }
        // Seeds the date cache so the first YEAR_MONTH_DAY event with an unchanged date causes no
        // redraw.
        if (this.mode == FaceMode.NORMAL && !this.isPreview()) {
            this.yearMonthDay = this.timeSettings.getYearMonthDay();
        } else {
            this.yearMonthDay = this.previewTime.getYearMonthDay();
        }
        this.timeContainer = new FaceWidget();
        this.timeContainer.setPosition(faceRect.x, faceRect.y);
        this.timeContainer.setSize(faceRect.width, faceRect.height);
        this.getContainer().add(this.timeContainer);
        this.digitContainer = new FaceWidget();
        this.digitContainer.setPosition(0, 0);
        this.timeContainer.add(this.digitContainer);
        // The zero bitmap is loaded once and shared by all four digits until updateHour and
        // updateMinuteDigits replace it just below.
        this.imageLoader = new AssetBitmapLoader(this.context);
        Bitmap colonBitmap = this.imageLoader.load("roaming_clock_colon.png");
        Bitmap zeroBitmap = this.imageLoader.load("roaming_clock_num_0.png");
        this.hourTensImage = new ImageWidget();
        this.hourTensImage.setPosition(digitXOffsets[0], digitY);
        this.hourTensImage.setSize(digitWidths[0], digitHeight);
        this.hourTensImage.setImage(zeroBitmap);
        this.digitContainer.add(this.hourTensImage);
        this.hourOnesImage = new ImageWidget();
        this.hourOnesImage.setPosition(digitXOffsets[1], digitY);
        this.hourOnesImage.setSize(digitWidths[1], digitHeight);
        this.hourOnesImage.setImage(zeroBitmap);
        this.digitContainer.add(this.hourOnesImage);
        this.colonImage = new ImageWidget();
        this.colonImage.setPosition(digitXOffsets[2], digitY);
        this.colonImage.setSize(digitWidths[2], digitHeight);
        this.colonImage.setImage(colonBitmap);
        // The colon goes into timeContainer, not digitContainer, so onContentHiddenChanged hides
        // the digits while the colon stays.
        this.timeContainer.add(this.colonImage);
        this.minuteTensImage = new ImageWidget();
        this.minuteTensImage.setPosition(digitXOffsets[3], digitY);
        this.minuteTensImage.setSize(digitWidths[3], digitHeight);
        this.minuteTensImage.setImage(zeroBitmap);
        this.digitContainer.add(this.minuteTensImage);
        this.minuteOnesImage = new ImageWidget();
        this.minuteOnesImage.setPosition(digitXOffsets[4], digitY);
        this.minuteOnesImage.setSize(digitWidths[4], digitHeight);
        this.minuteOnesImage.setImage(zeroBitmap);
        this.digitContainer.add(this.minuteOnesImage);
        if (this.mode == FaceMode.NORMAL && !this.isPreview()) {
            this.updateHour(this.timeSettings.getHour());
            this.updateMinuteDigits(this.timeSettings.getMinute());
        } else {
            this.updateHour(this.previewTime.getHour());
            this.updateMinuteDigits(this.previewTime.getMinute());
        }
        this.createDateFormat();
        this.dateText = new TextWidget();
        this.dateText.setPosition(timeRect.x, timeRect.y);
        this.dateText.setSize(timeRect.width, timeRect.height);
        this.dateText.setAlign(TextWidget.Align.CENTER);
        this.getContainer().add(this.dateText);
        this.updateTimeText();
        this.cityText = new TextWidget();
        this.cityText.setPosition(cityRect.x, cityRect.y);
        this.cityText.setSize(cityRect.width, cityRect.height);
        this.cityText.setAlign(TextWidget.Align.CENTER);
        this.cityText.setEllipsis(true);
        this.getContainer().add(this.cityText);
        this.updateCityText();
        if (!this.timeSettings.is24HourMode()) {
            this.setAmPmVisible(true);
        } else {
            this.setAmPmVisible(false);
        }
        this.colorStorage.getMinuteIndex().a(this);
        this.colorStorage.getHourIndex().a(this.backgroundListener);
        if (this.timeSettings.getName().equals("default")) {
            return;
        }
        // Taps are accepted only in the lower half of the screen.
        this.setTouchArea(new Rect(0, SellaVelConfig.SCREEN_HEIGHT / 2, SellaVelConfig.SCREEN_WIDTH, SellaVelConfig.SCREEN_HEIGHT));
        Logger.debug("SellaVelTimeItem", "add listener " + this.timeSettings.getName());
        this.setTapAction(this.worldClock.getTapAction());
        // Runs after the date and city widgets exist because it redraws both.
        this.updateCityInfo();
        this.updateTimeLabel();
    }

    /**
     * Reverses the subscriptions made in onCreate and nulls the sources. After this, any method
     * other than getTimeZoneOffset that reaches timeSettings, languageSettings or colorStorage
     * would dereference null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.timeUpdater.setListener(null);
        this.secondTicker.setListener(null);
        this.secondTicker.release();
        if (!this.timeSettings.getName().equals("default")) {
            Logger.debug("SellaVelTimeItem", "remove listener " + this.timeSettings.getName());
            SourceRegistry.unregister(this.worldClock, this.mode);
            this.worldClock.removeListener(DataKey.WORLDCLOCK_CITYINFO, this);
            this.worldClock = null;
            this.timeContainer.removeTapListener(this);
            this.prefs.unregisterOnSharedPreferenceChangeListener(this.prefsListener);
        }
        SourceRegistry.unregister(this.timeSettings, this.mode);
        this.timeSettings.removeListener(DataKey.IS_24HOUR_MODE, this);
        this.timeSettings.removeListener(DataKey.HOUR_0_23, this);
        this.timeSettings.removeListener(DataKey.MINUTE, this);
        this.timeSettings.removeListener(DataKey.SECOND, this);
        this.timeSettings.removeListener(DataKey.YEAR_MONTH_DAY, this);
        this.timeSettings.removeListener(DataKey.AMPM_POSITION2, this);
        this.timeSettings.removeListener(DataKey.AMPM_SHORT_STRING2, this);
        this.timeSettings = null;
        SourceRegistry.unregister(this.languageSettings, this.mode);
        this.languageSettings.removeListener(DataKey.LANGUAGE_COUNTRY_CODE, this);
        this.languageSettings = null;
        this.previewTime.stop();
        this.previewTime = null;
        this.colorStorage.getHourIndex().f(this.backgroundListener);
        this.colorStorage.getMinuteIndex().f(this);
        this.colorStorage = null;
    }

    @Override
    public void onContentHiddenChanged(boolean hidden) {
        super.onContentHiddenChanged(hidden);
        this.digitContainer.setVisible(!hidden);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // During a normal-mode transition the updater drives the digits. Otherwise updates stop
        // and the digits are drawn directly, from live time with city data reapplied in normal
        // mode, or from preview time in other modes.
        if (this.mode == FaceMode.NORMAL && this.isTransitioning()) {
            this.startUpdates();
        } else if (this.mode == FaceMode.NORMAL && !this.isPreview()) {
            this.stopUpdates();
            this.updateHour(this.timeSettings.getHour());
            this.updateMinuteDigits(this.timeSettings.getMinute());
            this.updateCityInfo();
        } else {
            this.stopUpdates();
            this.updateHour(this.previewTime.getHour());
            this.updateMinuteDigits(this.previewTime.getMinute());
        }
        this.updateTimeText();
        this.refreshAmPm();
    }

    @Override
    public void onAmbientModeChanged(boolean ambient) {
        super.onAmbientModeChanged(ambient);
        if (ambient) {
            this.tapped = false;
            this.secondTicker.stop();
            return;
        }
        this.startTicker();
    }
}
