package m1;

import android.content.Intent;

import com.fennenor.ImageOne;
import com.fennenor.MainActivity;

/**
 * Opens the next screen of the card sequence once the interstitial is out of the way.
 */
public final class OpenImageOne implements Runnable {
    public final MainActivity activity;

    public OpenImageOne(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starts ImageOne over the activity without finishing it, so back returns to MainActivity.
        activity.startActivity(new Intent(activity, ImageOne.class));
    }
}
