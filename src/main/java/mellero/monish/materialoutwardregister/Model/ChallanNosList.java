/*
 * Holds one challan number with two int ids; the fields are public as well as reachable through
 * accessors, and the ints read 0 when never set.
 */
package mellero.monish.materialoutwardregister.Model;

public class ChallanNosList {
    public String ChallanNo;
    public int PartyId;
    public int SubDocId;

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        ChallanNo = challanNo;
    }

    public int getPartyId() {
        return PartyId;
    }

    public void setPartyId(int partyId) {
        PartyId = partyId;
    }

    public int getSubDocId() {
        return SubDocId;
    }

    public void setSubDocId(int subDocId) {
        SubDocId = subDocId;
    }
}
