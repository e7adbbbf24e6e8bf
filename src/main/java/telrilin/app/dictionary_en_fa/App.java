/*
 * Holds one static flag for the whole process; it is false at each process start, and this class
 * never saves it.
 */
package telrilin.app.dictionary_en_fa;

import android.app.Application;

/**
 * The application named in the manifest. MainActivity.RemoveAds sets mIsPremium once the app is
 * bought.
 */
public class App extends Application {
    public static boolean mIsPremium;
}
