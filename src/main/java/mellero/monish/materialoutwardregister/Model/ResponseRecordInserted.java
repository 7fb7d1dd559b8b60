/*
 * Reports the outcome of inserting one record: serial number, challan number, party, vehicle,
 * document type and sub-type, an inserted flag and an out time. It implements Serializable, so
 * instances can go through Java serialization as long as the fields stay serializable types.
 */
package mellero.monish.materialoutwardregister.Model;

import java.io.Serializable;

public class ResponseRecordInserted implements Serializable {
    /**
     * SrNo and RecordInserted use the Integer and Boolean wrappers rather than primitives, so both
     * read null until set, and unboxing an unset value into int or boolean throws
     * NullPointerException.
     */
    private Integer SrNo;
    private String ChallanNo;
    private String PartyName;
    private String VehicleNo;
    private String DocType;
    private String SubDocType;
    private Boolean RecordInserted;
    /**
     * The out time is a plain string and is not parsed here.
     */
    private String OutTime;

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public Integer getSrNo() {
        return SrNo;
    }

    public void setSrNo(Integer srNo) {
        SrNo = srNo;
    }

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        ChallanNo = challanNo;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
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

    public Boolean getRecordInserted() {
        return RecordInserted;
    }

    public void setRecordInserted(Boolean recordInserted) {
        RecordInserted = recordInserted;
    }
}
