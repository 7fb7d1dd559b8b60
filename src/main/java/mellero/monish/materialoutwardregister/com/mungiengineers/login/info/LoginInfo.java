package mellero.monish.materialoutwardregister.com.mungiengineers.login.info;

/**
 * Values shared between screens for the current login and the outward entry in progress.
 */
public class LoginInfo {
    public static String gStrEmployeeName = "";
    /**
     * Base64 picture of the signer; empty until set, which the signature dialog checks.
     */
    public static String gStrEmployeeImage = "";
    public static int IntTransportId = 0;
    public static String gStrTransportDesc = "";
    public static String gStrVechleNo = "";
    /**
     * The entry date as shown, dd/MM/yyyy.
     */
    public static String gStrSelectedDate = "";
    public static String gStrNewwSelectedDate = "";
}
