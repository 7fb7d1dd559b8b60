package mellero.monish.materialoutwardregister.Model;

/**
 * Reply of CheckMaterialOutwardChallanExists: Status is true for a challan that can go out.
 */
public class InvoiceChallanResponse {
    private boolean Status;

    public boolean getStatus() {
        return Status;
    }
}
