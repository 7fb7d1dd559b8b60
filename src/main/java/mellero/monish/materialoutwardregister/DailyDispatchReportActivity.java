/*
 * Activity that only inflates the daily dispatch report layout, with no data loading or event
 * handling of its own.
 */
package mellero.monish.materialoutwardregister;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DailyDispatchReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_dispatch_report);
    }
}
