/*
 * Declares a void login operation that takes a username, a password and a listener whose three
 * methods cover a username error, a password error and success.
 */
package mellero.monish.materialoutwardregister.Model;

public interface LoginInteractor
{
    interface OnLoginFinishedListener
    {
        void onUsernameError();
        void onPasswordError();
        void onSuccess();
    }
    void login(String username, String password,OnLoginFinishedListener OnLoginFinishedListener);
}
