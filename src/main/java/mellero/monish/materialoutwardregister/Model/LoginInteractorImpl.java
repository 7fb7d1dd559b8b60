/*
 * The listener hears of at most one outcome per call: a field error, onSuccess, or nothing,
 * because a failed call only shows a toast. The cookie is stored in RestAdapter.session, which
 * every client that getRestAdapter builds later sends, so the login must finish before those
 * calls.
 */
package mellero.monish.materialoutwardregister.Model;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import mellero.monish.materialoutwardregister.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.materialoutwardregister.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Checks the input, then logs in on the server. A good login keeps the session cookie for the
 * later calls and the employee's name; a refused one shows the server's message.
 */
public class LoginInteractorImpl implements LoginInteractor {
    private final Context context;

    public LoginInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void login(String username, String password, final OnLoginFinishedListener listener) {
        // The user code is checked first, so when both fields are empty only onUsernameError
        // fires.
        if (TextUtils.isEmpty(username)) {
            listener.onUsernameError();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            listener.onPasswordError();
            return;
        }
        // The device's ANDROID_ID is sent along with the credentials.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        RestAdapter.getRestAdapter().create(ApiService.class).postUserDetail(username, password, deviceId, new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                for (Header header : response.getHeaders()) {
                    if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                        // Only the name=value part is kept, so "SID=abc; Path=/" becomes
                        // "SID=abc". With several Set-Cookie headers the last one wins; with none,
                        // the earlier session stays.
                        RestAdapter.session = header.getValue().split(";")[0];
                    }
                }
                LoginInfo.gStrEmployeeName = loginResponse.getFirstName() + " " + loginResponse.getLastName();
                listener.onSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the listener is not called, so the screen gets no callback; only a
                // message from the server is shown.
                ErrorResponse errorResponse = RestAdapter.getErrorResponse(error);
                if (errorResponse != null && errorResponse.getMessage() != null) {
                    Toast.makeText(context, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
