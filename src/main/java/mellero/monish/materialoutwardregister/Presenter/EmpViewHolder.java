/*
 * Holds references to an employee row's text and image views; nothing here assigns them.
 */
package mellero.monish.materialoutwardregister.Presenter;

import android.widget.ImageView;
import android.widget.TextView;

public class EmpViewHolder {
    public TextView txt_empcode, txt_empname, txt_emp_desg, txt_emp_dept;
    ImageView list_image;
    public EmpViewHolder( ) { }
}
