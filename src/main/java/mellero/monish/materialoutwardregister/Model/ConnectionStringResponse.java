package mellero.monish.materialoutwardregister.Model;

/**
 * Reply type shared by SelectDateOk, MaterialOutSlipPrint and GetUserRights. Any field missing
 * from a reply stays null.
 */
public class ConnectionStringResponse {

   private String AuthCode;
   /**
    * Integer rather than int, so an absent MenuId is null and unboxing it throws.
    */
   private Integer MenuId;
   private String Message;

    /**
     * 
     * @return
     *     The AuthCode
     */
    public String getAuthCode() {
        return AuthCode;
    }

    /**
     * 
     * @param AuthCode
     *     The AuthCode
     */
    public void setAuthCode(String AuthCode) {
        this.AuthCode = AuthCode;
    }

    /**
     * 
     * @return
     *     The MenuId
     */
    public Integer getMenuId() {
        return MenuId;
    }

    /**
     * 
     * @param MenuId
     *     The MenuId
     */
    public void setMenuId(Integer MenuId) {
        this.MenuId = MenuId;
    }

    /**
     * 
     * @return
     *     The Message
     */
    public String getMessage() {
        return Message;
    }

    /**
     * 
     * @param Message
     *     The Message
     */
    public void setMessage(String Message) {
        this.Message = Message;
    }

}
