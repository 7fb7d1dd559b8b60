package mellero.monish.materialoutwardregister.util;

import mellero.monish.materialoutwardregister.Model.Constants;

import retrofit.RequestInterceptor;

/**
 * Builds the server client on Constants.BASE_URL. Every call carries the session that the login
 * got, in the header Constants.Key_Server names.
 */
public class RestAdapter {

    /**
     * The login's session cookie, "name=value"; empty before a login.
     */
    public static String session = "";

    public static retrofit.RestAdapter getRestAdapter() {
        return new retrofit.RestAdapter.Builder()
                .setEndpoint(Constants.BASE_URL)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        request.addHeader(Constants.Key_Server, session);
                    }
                })
                .build();
    }
}
