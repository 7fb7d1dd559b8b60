/*
 * Stores one vehicle entry: its number, transporter, last in and out times and a status, all as
 * strings passed unchanged through their getters and setters.
 */
package mellero.monish.materialoutwardregister.Model;

public class GetVehicleMasterList {
    private String VehicleNo;
    private String Transporter;

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getTransporter() {
        return Transporter;
    }

    public void setTransporter(String Transporter) {
        this.Transporter = Transporter;
    }

    public String getLastInTime() {
        return LastInTime;
    }

    public void setLastInTime(String lastInTime) {
        LastInTime = lastInTime;
    }

    public String getLastOutTime() {
        return LastOutTime;
    }

    public void setLastOutTime(String lastOutTime) {
        LastOutTime = lastOutTime;
    }

    /**
     * The times are kept as plain strings, so this class neither checks nor parses any date or
     * time format.
     */
    private String LastInTime;
    private String LastOutTime;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    private String Status;
}
