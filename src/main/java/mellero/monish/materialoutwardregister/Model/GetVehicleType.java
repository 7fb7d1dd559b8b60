/*
 * Describes a vehicle type by an int id, a description and three double measures: length, loading
 * capacity and time per km. The fields are public, so the accessors are optional.
 */
package mellero.monish.materialoutwardregister.Model;

public class GetVehicleType {
    public int PKId;
    public String VehTypeDesc;
    /**
     * Doubles default to 0.0, so an unset measure reads as zero rather than as missing.
     */
    public double Length;
    public double LoadingCapacity;
    public double TimePerKM;

    public int getPKId() {
        return PKId;
    }

    public void setPKId(int pKId) {
        PKId = pKId;
    }

    public String getVehTypeDesc() {
        return VehTypeDesc;
    }

    public void setVehTypeDesc(String vehTypeDesc) {
        VehTypeDesc = vehTypeDesc;
    }

    public double getLength() {
        return Length;
    }

    public void setLength(double length) {
        Length = length;
    }

    public double getLoadingCapacity() {
        return LoadingCapacity;
    }

    public void setLoadingCapacity(double loadingCapacity) {
        LoadingCapacity = loadingCapacity;
    }

    public double getTimePerKM() {
        return TimePerKM;
    }

    public void setTimePerKM(double timePerKM) {
        TimePerKM = timePerKM;
    }

}
