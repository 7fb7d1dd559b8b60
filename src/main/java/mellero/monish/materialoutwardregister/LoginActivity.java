/*
 * Login screen. On creation it loads the site list from the server into the spinner. The login
 * button hands the trimmed user code and password to LoginInteractorImpl, which reports back
 * through the OnLoginFinishedListener methods below. The site load and each login tap first check
 * for a network connection and only show a toast when there is none. siteList and the spinner
 * share one order, so the chosen spinner position picks the site whose code onSuccess stores under
 * "SiteCode" before the menu opens and this screen finishes.
 */
package mellero.monish.materialoutwardregister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.materialoutwardregister.Model.ApiService;
import mellero.monish.materialoutwardregister.Model.ConnectionDetector;
import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.Model.ErrorResponse;
import mellero.monish.materialoutwardregister.Model.LoginInteractor;
import mellero.monish.materialoutwardregister.Model.LoginInteractorImpl;
import mellero.monish.materialoutwardregister.Model.SlectedCompanyList;
import mellero.monish.materialoutwardregister.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Launcher screen: pick the site, enter user code and password. A good login keeps the site's
 * code under "SiteCode" and opens the menu.
 */
public class LoginActivity extends BaseActivity implements LoginInteractor.OnLoginFinishedListener {

    private Spinner spnSite;
    private EditText edtUserCode, edtPassword;
    /**
     * Kept in the same order as the spinner's names. It starts empty, so a login before the list
     * arrives reads position -1 and stores "".
     */
    private List<SlectedCompanyList> siteList = new ArrayList<>();
    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    private LoginInteractor loginInteractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, as on the other screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        // Neither back nor home is shown, since this is the screen the app starts on.
        setHeader("Material Out Ward Register Login", false, false);
        spnSite = findViewById(R.id.spn_Site);
        edtUserCode = findViewById(R.id.edt_UserCode);
        edtPassword = findViewById(R.id.edt_Password);
        Button btnLogin = findViewById(R.id.btn_Login);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        loginInteractor = new LoginInteractorImpl(getApplicationContext());

        // The site list is requested only here, once. If the device is offline now, the list stays
        // empty until the screen is created again.
        if (connectionDetector.isConnectingToInternet()) {
            GetSiteList();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectionDetector.isConnectingToInternet()) {
                    // Both values are trimmed, so text made only of spaces counts as empty and
                    // gives a field error instead of a server call.
                    loginInteractor.login(edtUserCode.getText().toString().trim(),
                            edtPassword.getText().toString().trim(), LoginActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void GetSiteList() {
        RestAdapter.getRestAdapter().create(ApiService.class).SelectSiteV1(new Callback<List<SlectedCompanyList>>() {
            @Override
            public void success(List<SlectedCompanyList> list, Response response) {
                // The list is replaced whole so that spinner position i maps to siteList.get(i).
                // The names below are added in that same order.
                siteList = list;
                List<String> siteNames = new ArrayList<>();
                for (SlectedCompanyList site : siteList) {
                    siteNames.add(site.getSiteName());
                }
                ArrayAdapter<String> siteAdapter = new ArrayAdapter<>(LoginActivity.this, android.R.layout.simple_spinner_item, siteNames);
                siteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnSite.setAdapter(siteAdapter);
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = RestAdapter.getErrorResponse(error);
                // If the reply has no readable message (no body, or a page that is not JSON), the
                // failure is silent and the spinner stays empty.
                if (errorResponse != null && errorResponse.getMessage() != null) {
                    Toast.makeText(getApplicationContext(), errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onUsernameError() {
        edtUserCode.setError("Enter User Code");
    }

    @Override
    public void onPasswordError() {
        edtPassword.setError("Enter Password");
    }

    @Override
    public void onSuccess() {
        // This is -1 when the spinner has no items, for example when the site list never loaded,
        // and then "" is stored.
        int lIntSite = spnSite.getSelectedItemPosition();
        datHandler.addData("SiteCode", lIntSite < 0 ? "" : siteList.get(lIntSite).getSiteCode());
        startActivity(new Intent(getApplicationContext(), MenuActivity.class));
        // The screen finishes so that back from the menu does not return to the login.
        finish();
    }
}
