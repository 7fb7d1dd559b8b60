/*
 * Models one checklist entry: a category code and description, a checklist code and description, a
 * check value, a remark, an up-to-date string and a list of CheckIssue entries. A RowType field
 * marks the object as a ROW or a HEADER, so one list of these objects can mix both kinds, told
 * apart by that field.
 */
package mellero.monish.materialoutwardregister.Model;

import java.util.List;

public class NewSendCheckList {
    private String CategoryCode;

    public RowType getRowType() {
        return rowType;
    }

    public void setRowType(RowType rowType) {
        this.rowType = rowType;
    }

    /**
     * Null until setRowType is called, so code that switches on it must handle an unset value
     * first, since a switch on a null enum throws NullPointerException.
     */
    private RowType rowType;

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

    public List<CheckIssue> getCheckIssue() {
        return CheckIssue;
    }

    public void setCheckIssue(List<CheckIssue> checkIssue) {
        CheckIssue = checkIssue;
    }

    private String CategoryDesc;
    private String CheckListCode;
    private String CheckListDesc;
    private String CheckValue;
    private String CheckRemark;
    private String UpToDate;
    /**
     * Starts as null, not as an empty list; getCheckIssue returns the stored reference, so callers
     * must check for null before iterating.
     */
    private List<CheckIssue> CheckIssue = null;

}
