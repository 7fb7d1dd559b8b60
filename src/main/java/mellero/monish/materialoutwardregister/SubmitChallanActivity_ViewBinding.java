/*
 * The constructor copies each view into the field of the same name on SubmitChallanActivity, so
 * those fields cannot be private. unbind sets the same fields to null and drops the target.
 * Binding must happen after setContentView. unbind may run once per binding; a second call throws
 * IllegalStateException. A view added here needs a matching line in both methods so the two stay
 * in step.
 */
package mellero.monish.materialoutwardregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SubmitChallanActivity's view fields by id; each lookup throws if the view is missing or has
 * the wrong type.
 */
public class SubmitChallanActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and that null is how a second unbind is detected.
   */
  private SubmitChallanActivity target;

  @UiThread
  public SubmitChallanActivity_ViewBinding(SubmitChallanActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that holds all these ids works, such as an inflated layout rather than the window.
   */
  @UiThread
  public SubmitChallanActivity_ViewBinding(SubmitChallanActivity target, View source) {
    // Each lookup searches source. Its third argument is the description put in the exception
    // message when the id is absent or the view's type differs.
    this.target = target;

    // This is the stub that BaseActivity.setHeader inflates. The field and setHeader refer to the
    // same ViewStub, which can be inflated only once.
    target.vsHeader = Utils.findRequiredViewAsType(source, R.id.vsHeader, "field 'vsHeader'", ViewStub.class);
    target.btnSignature = Utils.findRequiredViewAsType(source, R.id.btn_Signature, "field 'btnSignature'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_Submit, "field 'btnSubmit'", Button.class);
    target.txtLblVehicle = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Vehicle, "field 'txtLblVehicle'", TextView.class);
    target.txtLblSupervisior = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Supervisor, "field 'txtLblSupervisior'", TextView.class);
    target.txtLblSignature = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Signature, "field 'txtLblSignature'", TextView.class);
    target.txtLblDriver = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Driver, "field 'txtLblDriver'", TextView.class);
    target.txt_lbl_Challan = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Challan, "field 'txt_lbl_Challan'", TextView.class);
    target.txt_lbl_Transport = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Transport, "field 'txt_lbl_Transport'", TextView.class);
    target.txt_Transport = Utils.findRequiredViewAsType(source, R.id.txt_Transport, "field 'txt_Transport'", TextView.class);
    target.txt_DisplayDate = Utils.findRequiredViewAsType(source, R.id.txt_DisplayDate, "field 'txt_DisplayDate'", TextView.class);
    target.txt_Display_Time = Utils.findRequiredViewAsType(source, R.id.txt_Display_Time, "field 'txt_Display_Time'", TextView.class);
    target.txt_SelectDate = Utils.findRequiredViewAsType(source, R.id.txt_SelectDate, "field 'txt_SelectDate'", TextView.class);
    target.txt_Select_Time = Utils.findRequiredViewAsType(source, R.id.txt_Select_Time, "field 'txt_Select_Time'", TextView.class);
    target.txt_lbl_CountChallan = Utils.findRequiredViewAsType(source, R.id.txt_lbl_CountChallan, "field 'txt_lbl_CountChallan'", TextView.class);
    target.EdtDriver = Utils.findRequiredViewAsType(source, R.id.Edt_Driver, "field 'EdtDriver'", EditText.class);
    target.Edt_Challan = Utils.findRequiredViewAsType(source, R.id.Edt_Challan, "field 'Edt_Challan'", EditText.class);
    target.Edt_CountChallan = Utils.findRequiredViewAsType(source, R.id.Edt_CountChallan, "field 'Edt_CountChallan'", EditText.class);
    target.EdtVehicle = Utils.findRequiredViewAsType(source, R.id.Edt_Vehicle, "field 'EdtVehicle'", EditText.class);
    target.Edt_Supervisor = Utils.findRequiredViewAsType(source, R.id.Edt_Supervisor, "field 'Edt_Supervisor'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitChallanActivity target = this.target;
    // A second unbind fails at once instead of quietly clearing fields that may have been bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity even
    // while the lines below write nulls.
    this.target = null;

    // Clearing the fields lets the views be freed while the activity object itself lives on.
    target.vsHeader = null;
    target.btnSignature = null;
    target.btnSubmit = null;
    target.txtLblVehicle = null;
    target.txtLblSupervisior = null;
    target.txtLblSignature = null;
    target.txtLblDriver = null;
    target.txt_lbl_Challan = null;
    target.txt_lbl_Transport = null;
    target.txt_Transport = null;
    target.txt_DisplayDate = null;
    target.txt_Display_Time = null;
    target.txt_SelectDate = null;
    target.txt_Select_Time = null;
    target.txt_lbl_CountChallan = null;
    target.EdtDriver = null;
    target.Edt_Challan = null;
    target.Edt_CountChallan = null;
    target.EdtVehicle = null;
    target.Edt_Supervisor = null;
  }
}
