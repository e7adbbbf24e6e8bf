/*
 * Runs an English–Persian dictionary screen that searches a local SQLite table as the user types,
 * lists matches, speaks a tapped entry with text-to-speech, and shows ads unless a premium flag is
 * stored. Each edit of two or more characters picks the search column with isEnglishWord, cancels
 * the previous Search and queues a new one on the serial executor. Search and the UI share state
 * through static fields (text, cursor, the word lists and the flags), so only one search is meant
 * to fill them at a time. At start-up it opens SplashActivity and shows the first interstitial
 * that loads, or whichever is loaded after ten seconds, then closes the splash.
 */
package telrilin.app.dictionary_en_fa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity implements ActionBar.OnNavigationListener,
                                                               TextToSpeech.OnInitListener {
    /**
     * The serialization (saved instance state) Bundle key representing the
     * current dropdown position.
     */
    private static final String STATE_SELECTED_NAVIGATION_ITEM = "selected_navigation_item";
    /**
     * Preference key under which the premium flag is stored, read in onCreate and written by
     * RemoveAds.
     */
    static final String KEY                                    = "PERIMIUM";
    static Context cntx;
    EditText textInput;
    /**
     * Matches one or more ASCII letters, digits or underscores at the end of the input;
     * isEnglishWord uses find(), so only the tail of the string decides the language.
     */
    public static final Pattern VALID_NAME_PATTERN_REGEX = Pattern.compile(
            "[a-zA-Z_0-9]+$");
    TextToSpeech tts;
    MyDatabase myDatabase;
    /**
     * The latest search. Searches run one at a time, and a keystroke cancels the one it
     * supersedes, so that one shows nothing.
     */
    Search search;
    static String Translated_Text;
    /**
     * Set in onCreate and used by Search.onPostExecute as the context for the result adapter.
     */
    static Activity activity;
    /**
     * The open result cursor, shared so that afterTextChanged can close the previous one before a
     * new search starts.
     */
    static Cursor cursor;
    static SQLiteDatabase mydb;
    ProgressBar progressBar1;
    static String output_text;
    static ListView lst_Result;
    /**
     * Normalized search text, written on the UI thread by afterTextChanged and read by Search on
     * its background thread.
     */
    static String text = null;
    /**
     * Parallel arrays that Search builds for the adapter: display line, source language tag and
     * English word, all at the same index.
     */
    String[] lst_words, lst_lng, lst_en_words;
    /**
     * searchFinished is set when a search ends or the input is too short; Canceled is read only by
     * the loading task.
     */
    static boolean searchFinished = false, Canceled = false;
    /**
     * Reused across searches and cleared at the start of each, holding display lines and English
     * words in step.
     */
    static ArrayList<String> Words = new ArrayList<>();
    static ArrayList<String> En_words = new ArrayList<>();
    String enText_For_Speech;
    /**
     * Preferences file named by PACKAGENAME; static so RemoveAds can write to it without an
     * activity instance.
     */
    static SharedPreferences preferences = null;
    static SharedPreferences.Editor newtask;
    static RelativeLayout Banner_RelativeLayout;
    private AdView mAdView;
    /**
     * Loaded from preferences in onCreate; when true no ads are requested and the banner is
     * hidden.
     */
    public static boolean ispremium = false;
    CountDownTimer timer = null;
    /**
     * Is_En selects the En or Fa column; canceled is raised by every keystroke so a running search
     * stops and its results are not shown.
     */
    Boolean Is_En = false, canceled = false, typing = false;
    String yourSKU = "YOUR_SKU";
    private String PACKAGENAME = "tirganappdictionary";
    /**
     * Admob
     */
    private static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Raised by whichever of the three start-up triggers fires first, so the splash is closed and
     * an interstitial shown only once.
     */
    static boolean Splash_Ads;
    /**
     * Facebook interstitial, used by Show_Ads when the AdMob one is not loaded.
     */
    static InterstitialAd interstitialAdA_facebook;

    /**
     * Wires the list navigation, text-to-speech, database, search-as-you-type input and, for
     * non-premium users, the ads and splash flow; the TTS engine reports back through onInit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Set up action bar list navigation
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

        // Set up the dropdown list navigation in the action bar.
        actionBar.setListNavigationCallbacks(
                // Specify a SpinnerAdapter to populate the dropdown list.
                new ArrayAdapter<String>(actionBar.getThemedContext(),
                                         android.R.layout.simple_list_item_1,
                                         android.R.id.text1, new String[] {
                                getString(R.string.title_section1),
                                getString(R.string.title_section2),
                                getString(R.string.title_section3)}), this);
        // Both are static so the tasks and static helpers can reach this activity and its context.
        activity = this;
        cntx = getBaseContext();

        // Init TTS
        try {
            // Passing this as the listener makes the engine call onInit once it is ready; speaking
            // before then does nothing useful.
            tts = new TextToSpeech(this, this);
        } catch (Exception e) {
        }
        // PrepareDB
        myDatabase = new MyDatabase(this);
        // One readable database for the life of the activity; onDestroy closes it through
        // myDatabase.
        mydb = myDatabase.getReadableDatabase();

        progressBar1 = findViewById(R.id.progressBar1);
        // Tapping the spinner hides it, letting the user dismiss it while a search is still
        // running.
        progressBar1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                progressBar1.setVisibility(View.INVISIBLE);
            }
        });
        lst_Result = findViewById(R.id.lst_Result);
        // Takes the English word from the tapped row's txt_En_For_Speech view and speaks it on the
        // thread pool, so speech never waits behind queued searches on the serial executor.
        lst_Result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> av, View view, final int pos,
                                    long id) {
                TextView txtEn = view.findViewById(R.id.txt_En_For_Speech);
                enText_For_Speech = txtEn.getText().toString();

                new Speak().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                              "");
            }
        });
        // Type Face
        Typeface font = Typeface.createFromAsset(getAssets(),
                                                 "fonts/vazir.ttf");
        textInput = findViewById(R.id.txt_Input_In_Main);
        textInput.setTypeface(font);
        // onTextChanged fires before afterTextChanged, so the cancel flag is up before the next
        // search is queued.
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Stops a search loop that is already reading rows, because Search checks canceled
                // on each row.
                canceled = typing = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                text = textInput.getText().toString();
                // Turns the Persian yeh (U+06CC) into the Arabic yeh (U+064A) before querying;
                // Search turns it back in the displayed meanings.
                text = text.replaceAll("\u06CC", "\u064A");
                // One-character input is not searched: "a" falls to the else branch, "ab" starts a
                // search.
                if (text.length() >= 2) {
                    progressBar1.setVisibility(View.VISIBLE);

                    searchFinished = false;
                    // Check language to translate
                    Is_En = isEnglishWord(text);

                    // Search
                    try {
                        // Closes the previous result cursor; the first time it is null and the
                        // exception is swallowed.
                        cursor.close();
                    } catch (Exception e) {
                    }

                    // cancel(false) lets a running search finish its loop but skips its
                    // onPostExecute, and a still-queued one never runs.
                    if (search != null) {
                        search.cancel(false);
                    }
                    search = new Search();
                    // The serial executor runs searches one after another, so two never write the
                    // shared lists at once.
                    search.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "");
                } else {
                    // Short input stops any running search and keeps its results off the list,
                    // which keeps its last adapter.
                    canceled = searchFinished = true;
                }
            }
        });
        textInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Returning true consumes the Done action after hiding the keyboard; other actions
                // get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });
        // preferences
        preferences = getSharedPreferences(PACKAGENAME, MODE_PRIVATE);
        newtask = preferences.edit();
        try {
            // A missing key yields false, so new installs start without premium.
            ispremium = preferences.getBoolean(KEY, false);
        } catch (Exception e) {
        }
        Banner_RelativeLayout = findViewById(R.id.Banner_RelativeLayout);
        // Ads, the splash screen and the ten-second fallback are set up only for non-premium
        // users.
        if (!ispremium) {
            // facebook ADS
            try {
                interstitialAdA_facebook = new InterstitialAd(this,
                                                "YOUR_FACEBOOK_PLACEMENT_ID");

                // Set listeners for the Interstitial Ad
                interstitialAdA_facebook.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Loads the next Facebook ad once one closes, so Show_Ads has one ready
                        // for the back key.
                        interstitialAdA_facebook.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Interstitial ad failed to load
                    }

                    // The first ad to load, from either network, closes the splash and is shown at
                    // once; later loads only refill the ad.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (!Splash_Ads) {
                            Splash_Ads = true;
                            try {
                                SplashActivity.activity.finish();
                            } catch (Exception e) {
                            }
                            Show_Ads();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });
                // Starts the first Facebook load; onAdLoaded above may then close the splash.
                interstitialAdA_facebook.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Admob Ads
            try {
                // Init Ads
                MobileAds.initialize(this,
                                     "YOUR_ADMOB_APP_ID");

                // InterstitialAd
                mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                mInterstitialAd
                        .setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
                // Requests the first AdMob interstitial; its listener is attached on the next
                // line.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mInterstitialAd.setAdListener(new AdListener() {
                    // Same first-load rule as the Facebook listener, sharing the Splash_Ads flag.
                    @Override
                    public void onAdLoaded() {
                        try {
                            if (!Splash_Ads) {
                                Splash_Ads = true;
                                try {
                                    SplashActivity.activity.finish();
                                } catch (Exception e) {
                                }
                                Show_Ads();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Requests a fresh AdMob ad after each close so a later Show_Ads call has one.
                    @Override
                    public void onAdClosed() {
                        // Request a new ad
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });

                // BannerAd
                mAdView = findViewById(R.id.adView);
                // Loads the banner inside Banner_RelativeLayout; its listener callbacks do
                // nothing.
                mAdView.loadAd(new AdRequest.Builder().build());
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                    }
                });
            } catch (Exception e) {
            }
            // START SPLASH ACTIVITY AND SHOW ADS
            try {
                // isRun is set by SplashActivity when it starts, so the splash is not opened twice
                // in one process.
                if (!SplashActivity.isRun) {
                    startActivity(
                            new Intent(getBaseContext(), SplashActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // If no ad has loaded within ten seconds, closes the splash and shows whatever ad
                // is loaded; Show_Ads then finds none and shows nothing.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (!Splash_Ads) {
                            Splash_Ads = true;
                            try {
                                SplashActivity.activity.finish();
                            } catch (Exception e) {
                            }
                            Show_Ads();
                        }
                    }
                }, 10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Premium users get no ad requests, and the banner area is hidden.
            Banner_RelativeLayout.setVisibility(View.INVISIBLE);
        }
        // OneSignal
        try {
            // Starts OneSignal push notifications; a failure is ignored so the dictionary still
            // works.
            OneSignal.startInit(this).init();
        } catch (Exception e) {
        }
    }

    /**
     * Back shows an ad and an exit dialog for non-premium users, whose positive button finishes
     * the activity; premium users leave at once.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ispremium) {
                Show_Ads();
                new AlertDialog.Builder(MainActivity.this).setTitle("خروج")
                        .setMessage("می خواهید از برنامه خارج شوید؟")
                        .setPositiveButton("بله",
                                           new DialogInterface.OnClickListener() {
                                               public void onClick(
                                                       DialogInterface dialog,
                                                       int which) {
                                                   finish();
                                               }
                                           }).setNegativeButton("خیر",
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(
                                                                            DialogInterface dialog,
                                                                            int which) {
                                                                    }
                                                                }).show();
            } else {
                finish();
            }
        }
        // The default back handling ends in the empty onBackPressed, so it never closes the screen
        // by itself.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left empty so the back key closes the screen only through onKeyDown.
     */
    public void onBackPressed() {
    }

    /**
     * Releases the TTS engine and the database when the activity is destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        // Close the Text to Speech Library
        if (tts != null) {
            tts.shutdown();
            tts.stop();
            tts = null;
        }
        // A search still queued would query the closed database.
        if (search != null) {
            search.cancel(false);
        }
        myDatabase.close();
    }

    /**
     * Speaks enText_For_Speech off the UI thread and keeps the task open until the engine stops
     * speaking.
     */
    @SuppressLint("NewApi")
    class Speak extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... args) {
            // Speak
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // QUEUE_FLUSH drops any word still being spoken; API 21 and later take the
                    // four-argument overload.
                    tts.speak(enText_For_Speech, TextToSpeech.QUEUE_FLUSH, null,
                              null);
                } else {
                    tts.speak(enText_For_Speech, TextToSpeech.QUEUE_FLUSH, null);
                }
            } catch (Exception e) {
            }
            // Wait to finish speaking
            try {
                // Holds the task until speech ends; an error here just ends the task.
                while (tts.isSpeaking()) {
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * TTS callback: sets US English at normal rate and pitch, or offers to install missing voice
     * data.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The return value says whether US English voice data is present and supported.
            int result = tts.setLanguage(Locale.US);
            // 1f is normal speed and pitch.
            tts.setSpeechRate(1f);
            tts.setPitch(1f);

            // Opens the system TTS data installer; a missing handler throws and is ignored.
            if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getBaseContext(),
                               "امکان تلفظ وجود ندارد!\n" + "لطفاً زبان مورد نظرتان را نصب کنید.",
                               Toast.LENGTH_SHORT).show();
                try {
                    Intent installIntent = new Intent();
                    installIntent.setAction(
                            TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installIntent);
                } catch (Exception e) {
                }
            }
        } else {
            Toast.makeText(getBaseContext(), "Initilization Failed!",
                           Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs one prefix search on the shared database and fills the result arrays for the list,
     * stopping early on a keystroke or at the row cap.
     */
    class Search extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            // Clears the flag a keystroke may have set before this task started, so only
            // keystrokes during the read stop it.
            searchFinished = false;
            canceled = false;
            // Select from DB table
            if (Is_En) {
                // Prefix match through a bound argument: "ap" becomes "ap%" and matches "apple";
                // SQLite LIKE ignores ASCII case, and "%" or "_" typed by the user act as
                // wildcards.
                cursor = mydb
                        .rawQuery("SELECT * FROM data WHERE En LIKE ?",
                                  new String[] {text + "%"});
            } else {
                cursor = mydb
                        .rawQuery("SELECT * FROM data WHERE Fa LIKE ?",
                                  new String[] {text + "%"});
            }
            // Both lists start empty so results of the previous search are not mixed in.
            Words.clear();
            En_words.clear();
            try {
                // Move through all rows and get words
                if (cursor.moveToFirst()) {
                    String word = null, mean = null;

                    do {
                        // A keystroke during reading ends the loop; onPostExecute then skips the
                        // adapter.
                        if (canceled) {
                            break;
                        }
                        try {
                            word = cursor.getString(cursor.getColumnIndex("En"));
                            mean = cursor.getString(cursor.getColumnIndex("Fa"));
                            // Capitalizes the first letter, "apple" becoming "Apple"; an empty
                            // word throws here and is caught, leaving it empty.
                            word = word.substring(0, 1).toUpperCase()
                                   + word.substring(1);
                            // Use the Persian yeh
                            mean = mean.replaceAll("ي", "ی");

                        } catch (Exception e) {
                        }
                        String line;
                        // English searches show "word    =    meaning", Persian ones "meaning    =
                        // word"; empty words give a null line.
                        if (!TextUtils.isEmpty(word)) {
                            if (Is_En) {
                                line = word + "    =    " + mean;
                            } else {
                                line = mean + "    =    " + word;
                            }
                        } else {
                            line = null;
                        }

                        // Lines and words are added together, even null ones, so the lists and
                        // arrays stay aligned by index.
                        Words.add(line);
                        En_words.add(word);

                        // Stop after more than 50 words
                        if ((Words.size() > 50)) {
                            // The size check follows the add, so the list stops at 51 entries:
                            // after the 51st row, 51 > 50 ends the loop.
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
            }
            // Closed here after all rows are read; afterTextChanged's close then acts on an
            // already closed cursor.
            cursor.close();
            try {
                // Copies the lists into arrays and tags each entry with the search language, "En"
                // or "Fa".
                lst_words = new String[Words.size()];
                lst_lng = new String[Words.size()];
                lst_en_words = new String[En_words.size()];
                for (int i = 0; i < Words.size(); i++) {
                    lst_words[i] = Words.get(i);
                    lst_en_words[i] = En_words.get(i);
                    if (Is_En) {
                        lst_lng[i] = "En";
                    } else {
                        lst_lng[i] = "Fa";
                    }
                }
            } catch (Exception e) {
            }

            // Marks the search done for anything polling searchFinished.
            searchFinished = true;
            return "";
        }

        /**
         * Runs only for a search that was not cancelled by the next keystroke; hides the spinner
         * and shows results unless a keystroke came during reading.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            searchFinished = true;
            try {
                progressBar1.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // load result listView
                if (!canceled) {
                    // A new adapter replaces the list contents each time.
                    Word_Adapter adapter = new Word_Adapter(activity,
                                                            lst_words, lst_lng,
                                                            lst_en_words);
                    lst_Result.setAdapter(adapter);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Polls searchFinished once a second, giving up when Canceled is set, then hides the progress
     * bar.
     */
    class loading extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                while (!searchFinished) {
                    if (Canceled) {
                        searchFinished = true;
                    }
                    // Sleep every second until wait finished
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Position 0 is this screen and does nothing, 1 opens the about screen and 2 runs CheckPro;
     * every selection is reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(int position, long itemId) {
        if (position == 1) {
            startActivity(new Intent(getBaseContext(), AboutActivity.class));
        }
        if (position == 2) {
            CheckPro();
        }
        return true;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore the previously serialized current dropdown position.
        if (savedInstanceState.containsKey(STATE_SELECTED_NAVIGATION_ITEM)) {
            getSupportActionBar().setSelectedNavigationItem(
                    savedInstanceState.getInt(STATE_SELECTED_NAVIGATION_ITEM));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serialize the current dropdown position.
        outState.putInt(STATE_SELECTED_NAVIGATION_ITEM,
                        getSupportActionBar().getSelectedNavigationIndex());
    }

    /**
     * Stores the premium flag, marks the app premium and hides the banner; each step is guarded so
     * a missing view or preferences does not stop the other.
     */
    static void RemoveAds() {
        try {
            newtask = preferences.edit();
            newtask.putBoolean(KEY, true);
            // commit() writes synchronously, so the flag is on disk before the banner is hidden.
            newtask.commit();
        } catch (Exception e) {
        }
        try {
            // Sets the premium flag held by App.
            App.mIsPremium = true;
            Banner_RelativeLayout.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * For a premium user re-applies RemoveAds and confirms with a toast; otherwise shows the
     * purchase dialog.
     */
    public void CheckPro() {
        if (ispremium) {
            RemoveAds();
            Toast.makeText(getBaseContext(),
                           "تبلیغات حذف شد، برنامه قبلاً خریداری شده است.",
                           Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(MainActivity.this)
                    .setInverseBackgroundForced(true).setTitle("خرید برنامه")
                    .setMessage(
                            "کاربر گرامی\n" + "برای استفاده کامل از برنامه و حذف تبلیغات،"
                            + " می بایست برنامه را خریداری نمایید.\n"
                            + "تضمین امنیت:\n"
                            + "عملیات پرداخت از طریق درگاه امن و معتبر همراه پی و بانک های عضو شتاب انجام می شود.")
                    .setPositiveButton("خرید برنامه",
                                       new DialogInterface.OnClickListener() {
                                           public void onClick(
                                                   DialogInterface dialog,
                                                   int which) {
                                           }
                                       }).setNegativeButton("انصراف",
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(
                                                                        DialogInterface dialog,
                                                                        int which) {
                                                                }
                                                            }).show();
        }
    }

    /**
     * Show Ads
     */
    static void Show_Ads() {
        // Admob Ads
        try {
            // Prefers the AdMob interstitial and uses the Facebook one only when AdMob has none
            // loaded; if neither is ready nothing is shown.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else if (interstitialAdA_facebook.isAdLoaded()) {
                // show ADS
                interstitialAdA_facebook.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Decides the search column from the last character run: "hello" and "سلام a" give true,
     * "hello!" and "سلام" give false, and digits alone such as "12" count as English.
     */
    public static boolean isEnglishWord(String str) {
        Matcher m = VALID_NAME_PATTERN_REGEX.matcher(str);
        return m.find();
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Stores the section number in the fragment arguments, which survive re-creation;
            // onCreateView does not read it.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflates fragment_main without attaching it, as the fragment manager adds the view
            // itself.
            return inflater.inflate(R.layout.fragment_main, container, false);
        }
    }

    /**
     * Hides the keyboard opened for textInput, using that view's window token.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    /**
     * Returns the MD5 digest of the string's bytes in the platform default charset as 32 lowercase
     * hex characters.
     */
    public final static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking turns the signed byte into 0–255, so -1 becomes "ff" and 10 becomes "a",
                // which the loop pads to "0a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when MD5 is unavailable, returning an empty string instead of a hash.
        return "";
    }
}
