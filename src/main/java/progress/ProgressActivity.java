package progress;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that shows a progress dialog while its work runs, then hands the outcome back to the
 * screen that started it (com.applovin.exoplayer2.b.d0_2 case 11).
 */
public class ProgressActivity extends AppCompatActivity {

    public void deliverResult(Intent data) {
        setResult(RESULT_OK, data);
    }
}
