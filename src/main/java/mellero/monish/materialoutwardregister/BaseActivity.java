package mellero.monish.materialoutwardregister;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import mellero.monish.materialoutwardregister.Model.Constants;

/**
 * Superclass of the screens. It points the server calls at the configured server before any
 * screen makes one, and fills the header that each layout keeps in its vsHeader stub.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.BASE_URL = getString(R.string.server_url);
    }

    /**
     * Shows the title; back closes this screen and home opens the menu, each only when its flag
     * is set.
     */
    public void setHeader(String title, boolean back, boolean home) {
        View header = ((ViewStub) findViewById(R.id.vsHeader)).inflate();
        ((TextView) header.findViewById(R.id.txt_header_title)).setText(title);
        View backView = header.findViewById(R.id.txt_header_back);
        View homeView = header.findViewById(R.id.txt_header_home);
        backView.setVisibility(back ? View.VISIBLE : View.INVISIBLE);
        homeView.setVisibility(home ? View.VISIBLE : View.INVISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        homeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MenuActivity.class));
            }
        });
    }
}
