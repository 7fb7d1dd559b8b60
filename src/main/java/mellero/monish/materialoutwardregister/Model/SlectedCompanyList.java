/*
 * Holds one site's code and name and a CoCode value, all strings set and read unchanged through
 * their accessor pairs and null until set.
 */
package mellero.monish.materialoutwardregister.Model;

public class SlectedCompanyList {

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String siteName) {
        SiteName = siteName;
    }

    public String getCoCode() {
        return CoCode;
    }

    public void setCoCode(String coCode) {
        CoCode = coCode;
    }

    private String SiteCode;
    private String SiteName;
    private String CoCode;
}
