/*
 * Shows the About screen by making the activity_about layout its whole content; nothing else
 * happens on create.
 */
package telrilin.app.dictionary_en_fa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The About screen, opened from the second dropdown entry of MainActivity.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
