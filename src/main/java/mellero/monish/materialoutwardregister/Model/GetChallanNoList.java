/*
 * Holds one challan record: ids for the bill, document type and sub-document, the challan number,
 * vehicle, transport mode, party and challan type, plus an inter-plant flag and a vehicle type id.
 * Each value has a getter and setter pair that stores and returns it unchanged, with no
 * validation. Three further boolean flags, selected, scanned and scan-enabled, carry per-record
 * state that callers can change independently of the other fields.
 */
package mellero.monish.materialoutwardregister.Model;

public class GetChallanNoList {
    private final static long serialVersionUID = 1L;
    private int BillId;
    private String DocType;
    private String SubDocType;
    private int SubDocId;
    private String ChallanNo;
    private String VehicleNo;
    private String TrnModeDesc;
    private String PartyName;
    private int PartyId;
    private String ChallanType;

    /**
     * Reads the public field IsInterPlant declared further down; because that field is public,
     * other code can also change it directly without calling setInterPlant.
     */
    public boolean isInterPlant() {
        return IsInterPlant;
    }

    public void setInterPlant(boolean interPlant) {
        IsInterPlant = interPlant;
    }

    public int getVehicleTypeId() {
        return VehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        VehicleTypeId = vehicleTypeId;
    }

    /**
     * An int, so it reads 0 until setVehicleTypeId is called.
     */
    private int VehicleTypeId;

    public boolean IsInterPlant;

    public String getChallanType() {
        return ChallanType;
    }

    public void setChallanType(String challanType) {
        ChallanType = challanType;
    }

    public int getBillId() {
        return BillId;
    }

    public void setBillId(int billId) {
        BillId = billId;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getSubDocType() {
        return SubDocType;
    }

    public void setSubDocType(String subDocType) {
        SubDocType = subDocType;
    }

    public int getSubDocId() {
        return SubDocId;
    }

    public void setSubDocId(int subDocId) {
        SubDocId = subDocId;
    }

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        ChallanNo = challanNo;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getTrnModeDesc() {
        return TrnModeDesc;
    }

    public void setTrnModeDesc(String trnModeDesc) {
        TrnModeDesc = trnModeDesc;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    public int getPartyId() {
        return PartyId;
    }

    public void setPartyId(int partyId) {
        PartyId = partyId;
    }

    /**
     * All three flags start false: isSelected through the default for boolean fields, the other
     * two through explicit initializers, so a new record is unselected, unscanned and not
     * scan-enabled.
     */
    private boolean isSelected;
    private boolean isScanned = false;
    private boolean isScanEnabled = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isScanned() {
        return isScanned;
    }

    public void setScanned(boolean scanned) {
        isScanned = scanned;
    }

    public boolean isScanEnabled() {
        return isScanEnabled;
    }

    public void setScanEnabled(boolean scanEnabled) {
        isScanEnabled = scanEnabled;
    }
}
