/*
 * Starts the app as a full-screen, landscape activity whose whole content is a Block_View. After
 * setting the view it shows a warning twice when the heap limit is under 59 MB. It then records
 * the SDK level and whether the default language is German (0) or not (1).
 */
package com.example.blocks;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Locale;

public class MainActivity extends Activity {
	private static final String TAG = "MyActivity";
	int version = 0; 
	int language = 0;
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window changes come before setContentView, because window features must be
		// requested before content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		setContentView( new Block_View(this) );
		
		long factor = 1024 * 1024;  
		Runtime info = Runtime.getRuntime();
		
		if ((info.maxMemory() / factor) < 59) {
			Toast.makeText(this, "SORRY : 59 MB MEMORY NEEDED , > " + info.maxMemory()/factor + " MB ", Toast.LENGTH_LONG).show();
			Toast.makeText(this, "SORRY : 59 MB MEMORY NEEDED , > " + info.maxMemory()/factor + " MB ", Toast.LENGTH_LONG).show();
		}
		
		 version    		 	 = Build.VERSION.SDK_INT ;
		 String st = "de";
				   
		 if (st.equals(Locale.getDefault().getLanguage())) language =0;
		 else language = 1;
		
	}



}
