/*
 * Holds a text and value string pair for a printer entry, each kept and returned unchanged by its
 * getter and setter.
 */
package mellero.monish.materialoutwardregister.Model;

public class PrinterList {
    private String Text;
    private String Value;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
