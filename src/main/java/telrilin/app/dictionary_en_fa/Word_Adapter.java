/*
 * Builds one list row per entry of Words from the word_list layout. Fa_Or_En decides whether the
 * word goes into the En or the Fa text view, and en fills a third view. All three arrays are read
 * at the same position, so en and Fa_Or_En must be at least as long as Words.
 */
package telrilin.app.dictionary_en_fa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Word_Adapter extends ArrayAdapter<String> {

    private final Activity context;
    String[] Words;
    TextView txtWordsFa, txtWordsEn, txtEn;
    String[] Fa_Or_En;
    String[] en;

    public Word_Adapter(Activity context, String[] Words, String[] Fa_Or_En, String[] en) {
        super(context, R.layout.word_list, Words);
        this.context = context;
        this.Words = Words;
        this.Fa_Or_En = Fa_Or_En;
        this.en = en;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call instead of reusing the passed view, so the
        // TextView fields always point at the row built last.
        view = inflater.inflate(R.layout.word_list, null, true);
        txtWordsFa = view.findViewById(R.id.txt_Words_Fa);
        txtWordsEn = view.findViewById(R.id.txt_Words_En);
        txtEn = view.findViewById(R.id.txt_En_For_Speech);
        txtEn.setText(en[position]);
        try {
            // If the font asset fails to load, the stack trace is printed and the row keeps the
            // default typeface.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/vazir.ttf");
            txtWordsFa.setTypeface(font);
            txtWordsEn.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the exact tag "En" selects the En view. Any other value, including null, puts the
        // word in the Fa view, and the other view is left unset.
        if ("En".equals(Fa_Or_En[position])) {
            txtWordsEn.setText(Words[position]);
        } else {
            txtWordsFa.setText(Words[position]);
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself enabled, so each one can be selected.
        return true;
    }

}
