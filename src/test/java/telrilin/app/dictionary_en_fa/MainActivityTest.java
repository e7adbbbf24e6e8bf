/*
 * Exercises MainActivity end to end under Robolectric: starting it, typing to run searches over
 * the bundled dictionary, choosing action-bar sections, speech, the back key and the premium flag.
 * Tests read the activity's static fields (the result list, the banner, the splash and ad flags)
 * directly, so a @Before hook clears the statics that would carry over from one test to the next.
 * Searches are awaited by polling the progress bar while idling the main looper. Ad loads from the
 * stub SDKs arrive as main-looper tasks. Premium cases write the flag into shared preferences
 * before starting, and the started activity then acts as premium.
 */
package telrilin.app.dictionary_en_fa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These statics outlive each activity, so each test must start with the splash and ad flags
     * cleared, or the splash would be skipped.
     */
    @Before
    public void resetStatics() {
        MainActivity.Splash_Ads = false;
        SplashActivity.isRun = false;
        SplashActivity.activity = null;
    }

    /**
     * setup() drives the activity through create, start, resume and visible, so its views and
     * action bar exist on return.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types text into the input and waits until the search it starts has shown its rows. */
    static ListAdapter type(MainActivity activity, String text) throws InterruptedException {
        // Setting the text is what starts the search.
        activity.textInput.setText(text);
        // The loop waits at most 500 × 10 ms = 5 s. Sleeping lets the search's background work go
        // on, and idle() runs whatever it has posted to the main thread. When the bar is already
        // hidden, the loop returns at once with the current adapter.
        for (int i = 0; i < 500 && activity.progressBar1.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return MainActivity.lst_Result.getAdapter();
    }

    static String row(ListAdapter adapter, int position, int textViewId) {
        // Passing no view to recycle makes the adapter inflate a fresh row every time.
        View view = adapter.getView(position, null, MainActivity.lst_Result);
        return ((TextView) view.findViewById(textViewId)).getText().toString();
    }

    @Test
    public void startShowsTheInputListAndThreeSections() {
        MainActivity activity = start();
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, actionBar.getNavigationMode());
        assertEquals(3, actionBar.getNavigationItemCount());
        assertEquals(View.VISIBLE, activity.textInput.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.Banner_RelativeLayout.getVisibility());
    }

    @Test
    public void englishPrefixListsItsWordsWithMeanings() throws Exception {
        ListAdapter rows = type(start(), "bo");
        // The 15 depends on the rows in assets/data.txt. A row shows "English, four spaces, =,
        // four spaces, Persian", while a hidden view holds only the English word for speech.
        assertEquals(15, rows.getCount());
        assertEquals("Boat    =    قایق", row(rows, 0, R.id.txt_Words_En));
        assertEquals("Boat", row(rows, 0, R.id.txt_En_For_Speech));
        for (int i = 0; i < rows.getCount(); i++) {
            assertTrue(row(rows, i, R.id.txt_Words_En).startsWith("Bo"));
        }
    }

    @Test
    public void typingQuicklyShowsOnlyTheLastWordsRows() throws Exception {
        MainActivity activity = start();
        // These two searches are still running when "boat" is typed; their rows must never replace
        // the last word's single row.
        activity.textInput.setText("bo");
        activity.textInput.setText("boa");
        ListAdapter rows = type(activity, "boat");
        assertEquals(1, rows.getCount());
        assertEquals("Boat    =    قایق", row(rows, 0, R.id.txt_Words_En));
    }

    @Test
    public void persianPrefixWithPersianYehListsMeaningsFirst() throws Exception {
        // The query uses U+06CC, while the data stores U+064A. The test still expects six matches,
        // shown with U+06CC, with the Persian text first and the English view empty.
        ListAdapter rows = type(start(), "س\u06CC");
        assertEquals(6, rows.getCount());
        assertEquals("س\u06CCب    =    Apple", row(rows, 0, R.id.txt_Words_Fa));
        assertEquals("", row(rows, 0, R.id.txt_Words_En));
    }

    @Test
    public void tappingARowSpeaksItsEnglishWord() throws Exception {
        MainActivity activity = start();
        ListAdapter rows = type(activity, "bo");
        View body = rows.getView(1, null, MainActivity.lst_Result);
        // Row 1 is "Body" in the "bo" list above.
        MainActivity.lst_Result.performItemClick(body, 1, 1);
        // Polls for up to 5 s without idling the looper, so the speech is expected to arrive
        // without any further main-thread tasks.
        for (int i = 0; i < 500 && shadowOf(activity.tts).getLastSpokenText() == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("Body", shadowOf(activity.tts).getLastSpokenText());
    }

    @Test
    public void speechThatCannotStartOrLacksEnglishShowsAToast() {
        MainActivity activity = start();
        // Calls onInit directly with each status instead of waiting for the engine. The second
        // toast only needs to start with the Persian text, so anything appended after it still
        // passes.
        activity.onInit(TextToSpeech.ERROR);
        assertEquals("Initilization Failed!", ShadowToast.getTextOfLatestToast());
        activity.onInit(TextToSpeech.SUCCESS);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("امکان تلفظ وجود ندارد!"));
    }

    @Test
    public void secondSectionOpensTheAboutScreen() {
        MainActivity activity = start();
        // An unpaid start has already queued the splash screen as its next activity, so that
        // intent is dropped before the About intent is looked for.
        shadowOf(activity).clearNextStartedActivities();
        select(activity, 1);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        TextView text = (TextView) content.getChildAt(0);
        assertEquals(screen.getString(R.string.about_text), text.getText().toString());
    }

    static void select(MainActivity activity, int position) {
        activity.getSupportActionBar().setSelectedNavigationItem(position);
        // Idling runs the work the selection posts, so the dialog or started activity exists when
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thirdSectionAsksToBuyUnlessPremium() {
        select(start(), 2);
        AlertDialog purchase = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("خرید برنامه", shadowOf(purchase).getTitle());

        setPremium();
        MainActivity premium = start();
        // The banner is made visible by hand because a premium start already hides it; this way
        // only the selection can explain why it is hidden afterwards.
        MainActivity.Banner_RelativeLayout.setVisibility(View.VISIBLE);
        select(premium, 2);
        assertEquals(View.INVISIBLE, MainActivity.Banner_RelativeLayout.getVisibility());
        // Selecting the section on a premium install keeps the saved flag true, sets
        // App.mIsPremium and shows the "already bought" toast.
        assertTrue(preferences().getBoolean(MainActivity.KEY, false));
        assertTrue(App.mIsPremium);
        assertEquals("تبلیغات حذف شد، برنامه قبلاً خریداری شده است.",
                     ShadowToast.getTextOfLatestToast());
    }

    /** The preferences MainActivity keeps its premium flag in. */
    static SharedPreferences preferences() {
        // The file name must match the one MainActivity reads, or setPremium would have no effect.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("tirganappdictionary", Context.MODE_PRIVATE);
    }

    static void setPremium() {
        // commit() writes synchronously, so the activity started next already sees the flag.
        preferences().edit().putBoolean(MainActivity.KEY, true).commit();
    }

    @Test
    public void unpaidStartShowsTheSplashUntilTheFirstAdLoadsPremiumGetsNoAds() {
        // create() alone is used, so the test can step through the splash before the activity is
        // resumed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        SplashActivity splash =
                Robolectric.buildActivity(SplashActivity.class, splashIntent).create().get();
        // Runs one main-looper task at a time, at most 100, and stops as soon as the first ad sets
        // Splash_Ads. This shows the splash finishes while the Facebook interstitial is still
        // unloaded; a full idle then delivers its load.
        for (int i = 0; i < 100 && !MainActivity.Splash_Ads; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(splash.isFinishing());
        assertFalse(MainActivity.interstitialAdA_facebook.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.interstitialAdA_facebook.isAdLoaded());

        setPremium();
        MainActivity premium = start();
        // A premium start opens no splash and shows no banner.
        assertNull(shadowOf(premium).getNextStartedActivity());
        assertEquals(View.INVISIBLE, MainActivity.Banner_RelativeLayout.getVisibility());
    }

    @Test
    public void backAsksBeforeLeavingUnlessPremium() {
        MainActivity leaving = start();
        // Positive finishes the activity and negative keeps it open; a premium install skips the
        // dialog.
        pressBackAndAnswer(leaving, AlertDialog.BUTTON_POSITIVE);
        assertTrue(leaving.isFinishing());
        MainActivity staying = start();
        pressBackAndAnswer(staying, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(staying.isFinishing());

        setPremium();
        MainActivity premium = start();
        back(premium);
        assertTrue(premium.isFinishing());
    }

    static void pressBackAndAnswer(MainActivity activity, int button) {
        back(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("خروج", shadowOf(dialog).getTitle());
        dialog.getButton(button).performClick();
        // Idling runs the dialog's button handler before the caller checks isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void back(MainActivity activity) {
        // Calls onKeyDown directly with a down event; no up event follows.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                           new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void recreateKeepsTheChosenSection() {
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        select(main.get(), 1);
        // recreate() saves and restores the instance state, and the selected section must survive
        // that.
        main.recreate();
        assertEquals(1, main.get().getSupportActionBar().getSelectedNavigationIndex());
    }

    @Test
    public void doneKeyHidesTheKeyboard() {
        MainActivity activity = start();
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        // The keyboard is shown first so that seeing it hidden afterwards proves the Done action
        // hid it; the listener must also return true, marking the action consumed.
        keyboard.showSoftInput(activity.textInput, 0);
        assertTrue(shadowOf(activity.textInput).getOnEditorActionListener()
                .onEditorAction(activity.textInput, EditorInfo.IME_ACTION_DONE, null));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void md5IsLowercasePaddedHex() {
        // The expected value is MD5 of empty input as 32 lowercase hex digits, two per digest
        // byte.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MainActivity.md5(""));
    }

    @Test
    public void placeholderFragmentCarriesItsSectionAndInflates() {
        Fragment fragment = MainActivity.PlaceholderFragment.newInstance(3);
        // commitNow attaches the fragment synchronously, so its view exists for the check.
        start().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        assertEquals(3, fragment.getArguments().getInt("section_number"));
        assertNotNull(fragment.getView());
    }

    @Test
    public void underTwoCharactersNoSearchRunsAndTheListStays() throws Exception {
        MainActivity activity = start();
        ListAdapter rows = type(activity, "bo");
        // The same adapter object comes back: one character runs no search and never shows the
        // progress bar, so the 15 rows stay.
        assertSame(rows, type(activity, "b"));
        assertEquals(View.INVISIBLE, activity.progressBar1.getVisibility());
        assertEquals(15, rows.getCount());
    }

    @Test
    public void onlyTheTrailingCharactersDecideTheLanguage() {
        // A string counts as English when it ends in Latin letters, whatever comes before.
        assertTrue(MainActivity.isEnglishWord("سلام a"));
        assertFalse(MainActivity.isEnglishWord("a سلام"));
    }

    @Test
    public void searchStopsAt51Rows() throws Exception {
        MainActivity activity = start();
        for (int i = 0; i < 60; i++) {
            // 60 rows, zz0 to zz59, are inserted straight through the activity's helper, after the
            // data is loaded. The search must still stop at 51.
            activity.myDatabase.getWritableDatabase().execSQL(
                    "INSERT INTO data (En, Fa) VALUES (?, ?)", new Object[] {"zz" + i, "ز"});
        }
        assertEquals(51, type(activity, "zz").getCount());
    }
}
