/*
 * Shows a title-less splash screen and records itself in static fields, so MainActivity can see
 * that it started and close it when an ad appears; otherwise it closes itself after twelve
 * seconds.
 */
package telrilin.app.dictionary_en_fa;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class SplashActivity extends Activity {


	static Activity activity ;
	static boolean isRun;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			setContentView(R.layout.activity_splash);
			
			activity = this;	
			isRun = true;		
			
			try {
				new Handler().postDelayed(
				        new Runnable() {
				            public void run() {
				            	finish();
				            }
				        },12000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
