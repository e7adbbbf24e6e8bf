/*
 * Creates the dictionary database the first time SQLiteOpenHelper opens it and fills it in one
 * pass over the asset file. Later opens reuse the existing file, because the version stays 1 and
 * onUpgrade does nothing.
 */
package telrilin.app.dictionary_en_fa;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The dictionary: table data with the columns En and Fa, filled when the database is created from
 * assets/data.txt, one "English word, tab, Persian meaning" a line. The Persian yeh is stored as
 * U+064A, which is what MainActivity's search looks for.
 */
public class MyDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "dictionary.db";
    private static final int DATABASE_VERSION = 1;
    private final Context context;

    /**
     * Keeps the context because onCreate runs later, on the first getReadableDatabase or
     * getWritableDatabase call rather than here, and still needs the assets.
     */
    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or index, so duplicate words become separate rows.
        db.execSQL("CREATE TABLE data (En TEXT, Fa TEXT)");
        // onCreate runs in a transaction: a data file that fails to read leaves no database.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("data.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // With a limit of 2, any further tabs stay inside the meaning. For example,
                // "Boat\tقایق" binds En=Boat and Fa=قایق.
                db.execSQL("INSERT INTO data (En, Fa) VALUES (?, ?)", line.split("\t", 2));
            }
        } catch (IOException e) {
            // Rethrown as the unchecked SQLException because onCreate cannot declare IOException;
            // the exception aborts the creating transaction.
            throw new SQLException("Cannot read the dictionary's data", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
