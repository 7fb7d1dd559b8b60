/*
 * Carries the data for closing one issue: category code, checklist code, a remark and an image
 * string, each stored and returned unchanged by its accessors.
 */
package mellero.monish.materialoutwardregister.Model;

public class SendIssueClosedBody {
    private String CategoryCode;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    /**
     * The image travels as a plain string, and nothing here checks its content.
     */
    private String Image;

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        CheckListCode = checkListCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    private String CheckListCode;
    private String Remark;

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }
}
