/*
 * Runs the app as a command-line demo. It resolves the launcher activity from the manifest and
 * sets it up fully. Each word then goes through MainActivityTest.type, so the same progress-bar
 * polling and main-looper idling apply, and each row's toString is printed under its word.
 */
package telrilin.app.dictionary_en_fa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host; not a test, so the default test run leaves it out.
 * It opens the manifest's launcher activity as Android does, types each of the given words into
 * the input field and prints the rows that the list then shows:
 * mvn -B -q test -Dtest=Start -Dwords="bo خو"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // The cast in the loop requires the launcher to be MainActivity; any other launcher class
        // would fail there.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup().get();
        // With no words given, split yields one empty word. It is shorter than two characters, so
        // no search runs and the list may have no adapter yet, which the null check below allows.
        for (String word : System.getProperty("words", "").trim().split("\\s+")) {
            ListAdapter rows = MainActivityTest.type((MainActivity) activity, word);
            System.out.println(word + ":");
            for (int i = 0; rows != null && i < rows.getCount(); i++) {
                System.out.println("    " + rows.getItem(i));
            }
        }
    }
}
