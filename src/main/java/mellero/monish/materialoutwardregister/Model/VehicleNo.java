/*
 * Wraps one public vehicle-number string that can be read directly or through its getter and
 * setter.
 */
package mellero.monish.materialoutwardregister.Model;

public class VehicleNo {
    public String VehicleNo;

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

}
