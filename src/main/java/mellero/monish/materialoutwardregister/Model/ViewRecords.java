/*
 * A plain data holder for one outward register entry, set and read through getters and setters.
 * DataAdapter reads each field to fill a row and matches several of them against search text. The
 * String fields start as null, and the adapter lowercases ChallanNo, VehicleNo, PartyName, Date
 * and SupervisorName while filtering, so those fields must be set before a search runs.
 */
package mellero.monish.materialoutwardregister.Model;

public class ViewRecords {
    /**
     * Defaults to 0; DataAdapter shows it as decimal text and also matches that text during
     * search.
     */
    private int SrNo;
    private String VehicleNo;
    private String Date;
    private String ChallanNo;
    /**
     * DataAdapter splits this on ':' and keeps the first two parts, so it needs at least one
     * colon, for example "14:05:33" becomes "14:05".
     */
    private String OutTime;
    private String PartyName;
    private String DriverName;
    private String SupervisorName;
    /**
     * May be null or empty; DataAdapter shows the same placeholder text in both cases.
     */
    private String DriverMobileNo;


    public String getDriverMobileNo() {
        return DriverMobileNo;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        this.DriverMobileNo = driverMobileNo;
    }

    public int getSrNo() {
        return SrNo;
    }

    public void setSrNo(int srNo) {
        SrNo = srNo;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        ChallanNo = challanNo;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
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

}
