/*
 * Plain pair of text values, a serial number and an image, each with a getter and setter.
 */
package mellero.monish.materialoutwardregister.Model;

public class CheckIssue {

	private String SrNo;
	private String Image;
	public String getSrNo() {
		return SrNo;
	}
	public void setSrNo(String srNo) {
		SrNo = srNo;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	
}
