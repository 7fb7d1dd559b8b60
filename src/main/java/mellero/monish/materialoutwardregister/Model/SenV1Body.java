/*
 * Wraps a list of MaterialOutwardEntryV1 under the name challanNos; the list starts null and is
 * public, so it can be set directly or through setChallanNos.
 */
package mellero.monish.materialoutwardregister.Model;

import java.util.List;

public class SenV1Body {
    public List<MaterialOutwardEntryV1> challanNos = null;

    public List<MaterialOutwardEntryV1> getChallanNos() {
        return challanNos;
    }

    public void setChallanNos(List<MaterialOutwardEntryV1> challanNos) {
        this.challanNos = challanNos;
    }

}
