/*
 * Menu screen whose header shows neither back nor home. Each of its five buttons starts one
 * screen.
 */
package mellero.monish.materialoutwardregister;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Opens the screens that no other screen starts.
 */
public class MenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu);
        setHeader("Material Out Ward Register Menu", false, false);
        openOnClick(R.id.btn_menu_Register, RegisterActivity.class);
        openOnClick(R.id.btn_menu_QRRegister, MaterialQRCodeRegisterActivity.class);
        openOnClick(R.id.btn_menu_History, ViewRegisterEntriesActivity.class);
        openOnClick(R.id.btn_menu_Printer, PrintListActivity.class);
        openOnClick(R.id.btn_menu_DispatchReport, DailyDispatchReportActivity.class);
    }

    /**
     * Each click builds a new Intent, so repeated taps start the screen again. buttonId must exist
     * in activity_menu, or findViewById returns null and setting the listener throws.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), screen)));
    }
}
