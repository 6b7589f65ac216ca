/*
 * Shows the lock screen as the whole content of a title-less activity, passing this activity's
 * context, inflater and resources to its constructor.
 */
package com.zenlanor.cma.clocker.theme.rightslide;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        CLockScreen lockScreen = new CLockScreen(this, getApplicationContext(), getResources().getConfiguration(),
                getLayoutInflater(), getResources());
        setContentView(lockScreen);
    }
}
