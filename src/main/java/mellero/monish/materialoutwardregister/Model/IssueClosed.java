/*
 * Records the closing of an issue: the category and checklist codes that identify it, its status,
 * closing remarks and an image string. All five are strings kept and returned unchanged by their
 * accessors, with no check that the codes or the status hold any particular value.
 */
package mellero.monish.materialoutwardregister.Model;

public class IssueClosed {
    private String CategoryCode;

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

    private String CheckListCode;

    public String getIssueStatus() {
        return IssueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        IssueStatus = issueStatus;
    }

    private String IssueStatus;

    public String getIssueClosedRemarks() {
        return IssueClosedRemarks;
    }

    public void setIssueClosedRemarks(String issueClosedRemarks) {
        IssueClosedRemarks = issueClosedRemarks;
    }

    private String IssueClosedRemarks;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    /**
     * Held as a plain string; the class does not interpret its contents.
     */
    private String Image;
}
