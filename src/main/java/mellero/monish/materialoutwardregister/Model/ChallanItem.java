/*
 * Pairs one GetChallanNoList with an int index that the constructor sets; both fields are public
 * and mutable.
 */
package mellero.monish.materialoutwardregister.Model;

public class ChallanItem {
    public GetChallanNoList challan;
    public int originalIndex;

    public ChallanItem(GetChallanNoList challan, int originalIndex) {
        this.challan = challan;
        this.originalIndex = originalIndex;
    }
}
