/*
 * Groups a category code and description with a list of CheckList entries, each field passed
 * unchanged through its getter and setter.
 */
package mellero.monish.materialoutwardregister.Model;

import java.util.List;

public class HouseKeepingCategory {
    private String CategoryCode;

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

    public List<CheckList> getCheckList() {
        return CheckList;
    }

    public void setCheckList(List<CheckList> checkList) {
        CheckList = checkList;
    }

    private String CategoryDesc;
    /**
     * Explicitly null until setCheckList runs; getCheckList returns the stored reference itself,
     * so callers must null-check it, and changes to the returned list change this object's list.
     */
    private List<CheckList> CheckList = null;
}
