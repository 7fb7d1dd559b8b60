package mellero.monish.materialoutwardregister.Model;

import java.util.ArrayList;

/**
 * Both fields are public, so the accessors are not the only way to change them.
 */
public class CompanyResponse {

	 public String Message;
	 /**
	  * Starts null, not empty, so a reply without this key leaves callers holding null.
	  */
	 public ArrayList<CompanyList> cCompanyArryList = null;
	/**
	 * @return the Message
	 */
	public String getMessage() {
		return Message;
	}
	/**
	 * @param pMsg the Message to set
	 */
	public void setMessage(String pMsg) {
		this.Message = pMsg;
	}
	/**
	 * @return the cCompanyArryList
	 */
	public ArrayList<CompanyList> getcCompanyArryList() {
		return cCompanyArryList;
	}
	/**
	 * @param cCompanyArryList the cCompanyArryList to set
	 */
	public void setcCompanyArryList(ArrayList<CompanyList> cCompanyArryList) {
		this.cCompanyArryList = cCompanyArryList;
	}
	

}
