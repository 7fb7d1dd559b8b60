/*
 * Carries a front and a back image string; the fields are package-private, so classes in this
 * package can also read them without the getters.
 */
package mellero.monish.materialoutwardregister.Model;

public class ImagesResponse {
    String FrontImage;

    public String getFrontImage() {
        return FrontImage;
    }

    public void setFrontImage(String frontImage) {
        FrontImage = frontImage;
    }

    public String getBackImage() {
        return BackImage;
    }

    public void setBackImage(String backImage) {
        BackImage = backImage;
    }

    String BackImage;
}
