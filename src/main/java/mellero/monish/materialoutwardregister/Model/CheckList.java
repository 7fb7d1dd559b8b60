/*
 * One checklist line: its category code and description, the check's code and description, the
 * value and remark entered for it, and an UpToDate text, plus a RowType tag. Every field is
 * private, exposed through a getter and setter, and starts as null.
 */
package mellero.monish.materialoutwardregister.Model;

public class CheckList {

	private String CategoryCode;
	private String CategoryDesc;
	private String CheckListCode;
	private String CheckListDesc;
	private String CheckValue;
	private String CheckRemark;
	private String UpToDate;
	/**
	 * The only field not in the capitalised style, so with Gson's name matching it reads from a
	 * rowType key rather than a RowType one.
	 */
	private RowType rowType;

	public RowType getRowType() {
		return rowType;
	}

	public void setRowType(RowType rowType) {
		this.rowType = rowType;
	}

	public String getCategoryCode() {
		return CategoryCode;
	}
	public void setCategoryCode(String categoryCode) {
		CategoryCode = categoryCode;
	}
	public String getCategoryDesc() {
		return CategoryDesc;
	}
	public void setCategoryDesc(String categoryDesc) {
		CategoryDesc = categoryDesc;
	}
	public String getCheckListCode() {
		return CheckListCode;
	}
	public void setCheckListCode(String checkListCode) {
		CheckListCode = checkListCode;
	}
	public String getCheckListDesc() {
		return CheckListDesc;
	}
	public void setCheckListDesc(String checkListDesc) {
		CheckListDesc = checkListDesc;
	}
	public String getCheckValue() {
		return CheckValue;
	}
	public void setCheckValue(String checkValue) {
		CheckValue = checkValue;
	}
	public String getCheckRemark() {
		return CheckRemark;
	}
	public void setCheckRemark(String checkRemark) {
		CheckRemark = checkRemark;
	}
	public String getUpToDate() {
		return UpToDate;
	}
	public void setUpToDate(String upToDate) {
		UpToDate = upToDate;
	}

}
