/*
 * Holds one invoice's header data: site code, order number, invoice number and date, vendor code
 * and name, vehicle number, transport mode, invoice type, asn_no and hsn_number. Every field is a
 * String, the date included, and each getter and setter pair stores and returns its value
 * unchanged, with no parsing or checks.
 */
package mellero.monish.materialoutwardregister.Model;

public class InvoiceData {
    private String sitecode;
    /**
     * These field names are lower-case or underscored, unlike the PascalCase fields of the
     * neighbouring models, so any by-name mapping of this class must use these exact spellings.
     */
    private String orderno;
    private String invoicenumber;
    /**
     * The date stays a raw string; nothing here validates its format, so comparing or sorting
     * invoices by date needs it parsed first.
     */
    private String invoice_date;
    private String vendorcode;
    private String vendorname;
    /**
     * Kept as free text, so the same vehicle written with different spacing or case will not
     * compare equal.
     */
    private String vehicle_number;
    private String transport_mode;
    private String invoice_type;
    private String asn_no;
    private String hsn_number;

    public String getSitecode() {
        return sitecode;
    }

    public void setSitecode(String sitecode) {
        this.sitecode = sitecode;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getInvoicenumber() {
        return invoicenumber;
    }

    public void setInvoicenumber(String invoicenumber) {
        this.invoicenumber = invoicenumber;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public String getVendorcode() {
        return vendorcode;
    }

    public void setVendorcode(String vendorcode) {
        this.vendorcode = vendorcode;
    }

    public String getVendorname() {
        return vendorname;
    }

    public void setVendorname(String vendorname) {
        this.vendorname = vendorname;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }

    public String getTransport_mode() {
        return transport_mode;
    }

    public void setTransport_mode(String transport_mode) {
        this.transport_mode = transport_mode;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getAsn_no() {
        return asn_no;
    }

    public void setAsn_no(String asn_no) {
        this.asn_no = asn_no;
    }

    public String getHsn_number() {
        return hsn_number;
    }

    public void setHsn_number(String hsn_number) {
        this.hsn_number = hsn_number;
    }
}
