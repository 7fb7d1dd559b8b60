/*
 * Describes one outward entry by sub-document id, challan number, party id, vehicle number, driver
 * name and supervisor name, each kept and returned unchanged through its accessors. SenV1Body
 * carries lists of these entries.
 */
package mellero.monish.materialoutwardregister.Model;

public class MaterialOutwardEntryV1 {

    /**
     * Both int ids default to 0 until set, so an unset id cannot be told apart from an explicit
     * zero.
     */
    private int PartyId;

    public int getSubDocId() {
        return SubDocId;
    }

    public void setSubDocId(int subDocId) {
        SubDocId = subDocId;
    }

    private int SubDocId ;

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        ChallanNo = challanNo;
    }

    private String ChallanNo ;

    public int getPartyId() {
        return PartyId;
    }

    public void setPartyId(int partyId) {
        PartyId = partyId;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getSupervisorName() {
        return SupervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        SupervisorName = supervisorName;
    }

    private String VehicleNo;
    private String DriverName;
    private String SupervisorName;
}
