/*
 * Gathers the data for one vehicle's outward record: vehicle number, driver name and mobile
 * number, supervisor name, security and driver signature strings, front and back image strings, a
 * vehicle type id and a list of ChallanNosList entries. Most fields are public, so they can be
 * read or set directly as well as through the accessors; only VehicleTypeId is private.
 */
package mellero.monish.materialoutwardregister.Model;

import java.util.List;

public class SendBodyVechical {

    public String VehicleNo;
    public String DriverName;
    public String SupervisorName;
    public String SecuritySign;
    public String FrontImage;

    public String getFrontImage() {
        return FrontImage;
    }

    public void setFrontImage(String frontImage) {
        FrontImage = frontImage;
    }

    public String getBackImage() {
        return BackImage;
    }

    public void setBackImage(String backImage) {
        BackImage = backImage;
    }

    public String BackImage;

    public String getDriverSign() {
        return DriverSign;
    }

    public void setDriverSign(String driverSign) {
        DriverSign = driverSign;
    }

    public String DriverSign;
    public String DriverMobileNo;

    public String getDriverMobileNo() {
        return DriverMobileNo;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        DriverMobileNo = driverMobileNo;
    }


    public int getVehicleTypeId() {
        return VehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        VehicleTypeId = vehicleTypeId;
    }

    /**
     * An int, so the vehicle type id reads 0 until set.
     */
    private int VehicleTypeId;
    /**
     * ChallanNos starts null rather than empty; getChallanNos returns the stored reference, so
     * callers must null-check it before iterating.
     */
    public List<ChallanNosList> ChallanNos = null;

    public List<ChallanNosList> getChallanNos() {
        return ChallanNos;
    }

    public void setChallanNos(List<ChallanNosList> challanNos) {
        ChallanNos = challanNos;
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

    public String getSecuritySign() {
        return SecuritySign;
    }

    public void setSecuritySign(String securitySign) {
        SecuritySign = securitySign;
    }

}
