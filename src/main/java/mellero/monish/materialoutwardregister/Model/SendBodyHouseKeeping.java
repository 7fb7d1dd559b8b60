/*
 * Carries one housekeeping check result: category and checklist codes, a check value, a serial
 * number, an issue remark, an action plan description, an issue status and an image string. Each
 * accessor pair stores and returns its value unchanged, and the class enforces no link between the
 * check value and the issue fields.
 */
package mellero.monish.materialoutwardregister.Model;

public class SendBodyHouseKeeping {
    private String CategoryCode;

    public String getIssueRemark() {
        return IssueRemark;
    }

    public void setIssueRemark(String issueRemark) {
        IssueRemark = issueRemark;
    }

    private String IssueRemark;

    public String getActionPlanDesc() {
        return ActionPlanDesc;
    }

    public void setActionPlanDesc(String actionPlanDesc) {
        ActionPlanDesc = actionPlanDesc;
    }

    private String ActionPlanDesc;

    public String getIssueStatus() {
        return IssueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        IssueStatus = issueStatus;
    }

    private String IssueStatus;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    /**
     * The image is held as a string, and its encoding is not examined here.
     */
    private String Image;

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        CheckListCode = checkListCode;
    }

    public String getCheckValue() {
        return CheckValue;
    }

    public void setCheckValue(String checkValue) {
        CheckValue = checkValue;
    }

    public Integer getSrNo() {
        return SrNo;
    }

    public void setSrNo(Integer srNo) {
        SrNo = srNo;
    }

    private String CheckListCode;
    private String CheckValue;
    /**
     * SrNo is an Integer wrapper, so it is null until set and must not be unboxed without a check.
     */
    private Integer SrNo;
}
