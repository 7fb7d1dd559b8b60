/*
 * Wraps a single invoice or challan number string, stored and returned unchanged by its setter and
 * getter.
 */
package mellero.monish.materialoutwardregister.Model;

public class InvoiceChallanRequest {
    String invoiceChallanNo;

    public String getInvoiceChallanNo() {
        return invoiceChallanNo;
    }

    public void setInvoiceChallanNo(String invoiceChallanNo) {
        this.invoiceChallanNo = invoiceChallanNo;
    }
}
