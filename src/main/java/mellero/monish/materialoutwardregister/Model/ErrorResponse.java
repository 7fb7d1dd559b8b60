package mellero.monish.materialoutwardregister.Model;

/**
 * Carries just a Message string read from an error reply.
 */
public class ErrorResponse {
	
	private String Message;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}
	 
}
