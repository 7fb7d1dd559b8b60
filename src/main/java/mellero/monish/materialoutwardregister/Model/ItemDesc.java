/*
 * Wraps one item description string, read and written unchanged through its getter and setter.
 */
package mellero.monish.materialoutwardregister.Model;

public class ItemDesc {
    private String ItemDesc;

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String itemDesc) {
        ItemDesc = itemDesc;
    }
}
