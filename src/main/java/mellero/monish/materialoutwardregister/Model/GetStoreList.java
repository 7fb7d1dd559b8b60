/*
 * Carries a store's code, description and parent id; the fields are public, so the getters and
 * setters are only one of two ways to read and write them.
 */
package mellero.monish.materialoutwardregister.Model;

public class GetStoreList {
    public String StoreCode;
    public String StoreDesc;
    /**
     * An int, so ParentId is 0 unless set.
     */
    public int ParentId;

    public String getStoreCode() {
        return StoreCode;
    }

    public void setStoreCode(String storeCode) {
        StoreCode = storeCode;
    }

    public String getStoreDesc() {
        return StoreDesc;
    }

    public void setStoreDesc(String storeDesc) {
        StoreDesc = storeDesc;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }
}
