package telrilin.app.dictionary_en_fa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void resetStatics() {
        MainActivity.Splash_Ads = false;
        SplashActivity.isRun = false;
        SplashActivity.activity = null;
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types text into the input and waits until the search it starts has shown its rows. */
    static ListAdapter type(MainActivity activity, String text) throws InterruptedException {
        activity.textInput.setText(text);
        for (int i = 0; i < 500 && activity.progressBar1.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return MainActivity.lst_Result.getAdapter();
    }

    static String row(ListAdapter adapter, int position, int textViewId) {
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
        assertEquals(15, rows.getCount());
        assertEquals("Boat    =    قایق", row(rows, 0, R.id.txt_Words_En));
        assertEquals("Boat", row(rows, 0, R.id.txt_En_For_Speech));
        for (int i = 0; i < rows.getCount(); i++) {
            assertTrue(row(rows, i, R.id.txt_Words_En).startsWith("Bo"));
        }
    }
}
