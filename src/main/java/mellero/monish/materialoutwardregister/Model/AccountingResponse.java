/*
 * Plain holder for one accounting-period row returned by ApiService.getAccounting: a key, start
 * and end dates kept as text, and a period label; each field has a getter and setter.
 */
package mellero.monish.materialoutwardregister.Model;

public class AccountingResponse {

	/**
	 * Boxed Integer, so it stays null when the reply omits it; passing a null value to the int
	 * pintPKId of postCompanyResponse would throw on unboxing.
	 */
	private Integer PKId;
	private String StartDate;
	private String EndDate;
	private String FinPeriod;
	
	public Integer getPKId() {
		return PKId;
	}
	public void setPKId(Integer pKId) {
		PKId = pKId;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getFinPeriod() {
		return FinPeriod;
	}
	public void setFinPeriod(String finPeriod) {
		FinPeriod = finPeriod;
	}
	
}
