/*
 * Starts the app as the launcher would and saves its screens as PNG files, drawn with
 * Robolectric's native graphics mode. start() resolves the package's launch intent, builds that
 * activity and waits until the site spinner holds entries from the server. It then hands the
 * activity to save(), which draws the window's decor view into a bitmap. When the app.user system
 * property is set, it also fills the login fields, clicks login, waits for the screen to finish
 * and builds the activity it started for a second capture.
 */
package mellero.monish.materialoutwardregister;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start, not a test: with the server stand-in running, starts the manifest's launcher
 * activity as Android does and saves its screen to target/screen-login.png. Given -Dapp.user and
 * -Dapp.password it also logs in and saves the screen it reaches to target/screen-menu.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so renaming the launcher activity needs no
        // change here; a package with no launcher activity gives null, and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        Spinner sites = screen.findViewById(R.id.spn_Site);
        waitFor(() -> sites.getCount() > 0);
        save(screen, "target/screen-login.png");
        String user = System.getProperty("app.user");
        if (user != null) {
            ((EditText) screen.findViewById(R.id.edt_UserCode)).setText(user);
            ((EditText) screen.findViewById(R.id.edt_Password)).setText(System.getProperty("app.password", ""));
            screen.findViewById(R.id.btn_Login).performClick();
            // A finished login screen is the only sign of success here; a wrong password leaves it
            // open until waitFor fails after ten seconds.
            waitFor(screen::isFinishing);
            Intent next = shadowOf(screen).getNextStartedActivity();
            save(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get(), "target/screen-menu.png");
        }
    }

    private static void save(Activity activity, String path) throws Exception {
        // The always-true condition makes waitFor run one idle of the main looper, so pending
        // layout and drawing finish before the view is captured.
        waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
