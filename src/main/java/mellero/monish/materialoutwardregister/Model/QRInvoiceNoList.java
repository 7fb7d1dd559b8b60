/*
 * Pairs an invoice number with a vehicle number, both set once by the constructor and then exposed
 * only through getters, with no setters.
 */
package mellero.monish.materialoutwardregister.Model;

public class QRInvoiceNoList {
    private String InvoiceNo;
    private String VehicleNo;

    public QRInvoiceNoList(String invoiceNo, String VehicleNo) {
        InvoiceNo = invoiceNo;
        // The this. prefix is required here because the parameter VehicleNo shadows the field of
        // the same name.
        this.VehicleNo = VehicleNo;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }
}
