/*
 * Holds shared constant values: a base address, module and menu identifiers, a header name,
 * access-action codes, font asset names and folder names.
 */
package mellero.monish.materialoutwardregister.Model;

public class Constants {

    /**
     * Not final, so code elsewhere can assign it at run time; the relative paths in ApiService are
     * resolved against the address it holds.
     */
    public static String BASE_URL = "";

    public static final int MENU_ID = 747;

    public static final String pstrModuleCode = "MATERIALOUTWARD";

    /**
     * The literal is the HTTP Cookie header name.
     */
    public static final String Key_Server = "Cookie";

    /**
     * The codes A01 to A14 run in order, one code per action.
     */
    public static final String AUTHACTION_VIEW = "A01";
    public static final String AUTHACTION_ADDNEW = "A02";
    public static final String AUTHACTION_MODIFY = "A03";
    public static final String AUTHACTION_DELETE = "A04";
    public static final String AUTHACTION_DOWNLOAD = "A05";
    public static final String AUTHACTION_UPLOAD = "A06";
    public static final String AUTHACTION_APPROVE1 = "A07";
    public static final String AUTHACTION_APPROVE2 = "A08";
    public static final String AUTHACTION_APPROVE3 = "A09";
    public static final String AUTHACTION_EDITALLDAYS = "A10";
    public static final String AUTHACTION_VIEWREPORT = "A11";
    public static final String AUTHACTION_PRINT = "A12";
    public static final String AUTHACTION_EXPORT = "A13";
    public static final String AUTHACTION_MAIL = "A14";

    public static final String DroidSerif_Bold = "DroidSerif-Bold.ttf";
    public static final String DroidSerif_Regular = "DroidSerif-Regular.ttf";

    public static final String DIRECTORY_OUTWARDS ="OUTWARDS";
    public static final String DIRECTORY_VECHILE_IMAGES ="vechile_images";

}
