package mellero.monish.materialoutwardregister.Model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across app starts ("SiteCode", "Printer", "LastSrNo"). A key never stored reads "".
 */
public class DataHandler {
    private final SharedPreferences preferences;

    public DataHandler(Context context) {
        preferences = context.getSharedPreferences("MaterialOutwardRegister", Context.MODE_PRIVATE);
    }

    public void addData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getData(String key) {
        return preferences.getString(key, "");
    }
}
