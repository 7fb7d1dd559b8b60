/*
 * Reply body of the issue-detail calls in ApiService: an image, the issue and action-plan
 * descriptions, a status and a message. The fields are public as well as reachable through
 * accessors, and any missing from the reply stay null.
 */
package mellero.monish.materialoutwardregister.Model;

public class DetailedCallBack {
    public String Image;
    public String ActionPlanDesc;
    public String IssueDesc;
    public String IssueStatus;
    public String Message;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getIssueDesc() {
        return IssueDesc;
    }

    public void setIssueDesc(String issueDesc) {
        IssueDesc = issueDesc;
    }

    public String getActionPlanDesc() {
        return ActionPlanDesc;
    }

    public void setActionPlanDesc(String actionPlanDesc) {
        ActionPlanDesc = actionPlanDesc;
    }

    public String getIssueStatus() {
        return IssueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        IssueStatus = issueStatus;
    }
}
