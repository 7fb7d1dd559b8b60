/*
 * Request object holding challan numbers in a list that starts empty, so addChallanNo works
 * without calling the setter first.
 */
package mellero.monish.materialoutwardregister.Model;

import java.util.ArrayList;
import java.util.List;

public class ChallanNoRequest {

    private List<String> pLstChallanNo = new ArrayList<>();

    /**
     * Returns the live list, so changes made through it change this request.
     */
    public List<String> getpLstChallanNo() {
        return pLstChallanNo;
    }

    /**
     * Replaces the list reference; after passing null, addChallanNo throws NullPointerException.
     */
    public void setpLstChallanNo(List<String> pLstChallanNo) {
        this.pLstChallanNo = pLstChallanNo;
    }

    // Helper method to add a single challan number
    public void addChallanNo(String challanNo) {
        this.pLstChallanNo.add(challanNo);
    }
}
