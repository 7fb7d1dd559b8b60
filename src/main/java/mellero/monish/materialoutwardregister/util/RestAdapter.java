package mellero.monish.materialoutwardregister.util;

import mellero.monish.materialoutwardregister.Model.Constants;
import mellero.monish.materialoutwardregister.Model.ErrorResponse;

import retrofit.RequestInterceptor;
import retrofit.RetrofitError;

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

    /**
     * The server's error message of a failed call; null when the reply has no body or its body is
     * not such a message (an HTML error page, say), which getBodyAs would throw on.
     */
    public static ErrorResponse getErrorResponse(RetrofitError error) {
        try {
            return (ErrorResponse) error.getBodyAs(ErrorResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
