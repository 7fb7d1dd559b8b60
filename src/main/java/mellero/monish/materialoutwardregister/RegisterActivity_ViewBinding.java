/*
 * Links each @BindView field of RegisterActivity to its view in the inflated layout and releases
 * the links again. ButterKnife.bind(this) in RegisterActivity finds this class by the activity's
 * class name plus _ViewBinding; the one-argument constructor searches from the window's decor view
 * and hands over to the two-argument one, which does every lookup. unbind clears the links and may
 * run only once per binding.
 */
package mellero.monish.materialoutwardregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds one activity's view references from binding until unbind.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to spot a second call.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view contains the content view only once setContentView has run, which is why bind
    // follows it in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws
    // IllegalStateException naming the field, so removing one of these ids from the layout fails
    // onCreate.
    target.lytMahcineMain = Utils.findRequiredViewAsType(source, R.id.lyt_mahcine_main, "field 'lytMahcineMain'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.vsHeader = Utils.findRequiredViewAsType(source, R.id.vsHeader, "field 'vsHeader'", ViewStub.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.svMainCreateBatch = Utils.findRequiredViewAsType(source, R.id.svMainCreateBatch, "field 'svMainCreateBatch'", ScrollView.class);
    target.txtSelectDate = Utils.findRequiredViewAsType(source, R.id.txt_SelectDate, "field 'txtSelectDate'", TextView.class);
    target.txtDisplayDate = Utils.findRequiredViewAsType(source, R.id.txt_DisplayDate, "field 'txtDisplayDate'", TextView.class);
    target.imgSelectDate = Utils.findRequiredViewAsType(source, R.id.img_SelectDate, "field 'imgSelectDate'", ImageView.class);
    target.imgSelectTime = Utils.findRequiredViewAsType(source, R.id.img_SelectTime, "field 'imgSelectTime'", ImageView.class);
    target.txtSelectTime = Utils.findRequiredViewAsType(source, R.id.txt_Select_Time, "field 'txtSelectTime'", TextView.class);
    target.txtDisplayTime = Utils.findRequiredViewAsType(source, R.id.txt_Display_Time, "field 'txtDisplayTime'", TextView.class);
    target.btnSelectTime = Utils.findRequiredViewAsType(source, R.id.btn_SelectTime, "field 'btnSelectTime'", ImageView.class);
    target.txtLblVehicle = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Vehicle, "field 'txtLblVehicle'", TextView.class);
    target.autoVehicle = Utils.findRequiredViewAsType(source, R.id.auto_Vehicle, "field 'autoVehicle'", AutoCompleteTextView.class);
    target.txtLblPartNo = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Part_no, "field 'txtLblPartNo'", TextView.class);
    target.autoPartNo = Utils.findRequiredViewAsType(source, R.id.auto_Part_no, "field 'autoPartNo'", AutoCompleteTextView.class);
    target.txtLblMachineFamily = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Machine_Family, "field 'txtLblMachineFamily'", TextView.class);
    target.autoMachineFamily = Utils.findRequiredViewAsType(source, R.id.auto_Machine_Family, "field 'autoMachineFamily'", AutoCompleteTextView.class);
    target.txtLblMachineName = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Machine_Name, "field 'txtLblMachineName'", TextView.class);
    target.autoMachineName = Utils.findRequiredViewAsType(source, R.id.auto_Machine_Name, "field 'autoMachineName'", AutoCompleteTextView.class);
    target.txtLblShift = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Shift, "field 'txtLblShift'", TextView.class);
    target.autoShift = Utils.findRequiredViewAsType(source, R.id.auto_Shift, "field 'autoShift'", AutoCompleteTextView.class);
    target.txtLblTraining = Utils.findRequiredViewAsType(source, R.id.txt_lbl_training, "field 'txtLblTraining'", TextView.class);
    target.EdtTraning = Utils.findRequiredViewAsType(source, R.id.Edt_Traning, "field 'EdtTraning'", EditText.class);
    target.txtLblSignature = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Signature, "field 'txtLblSignature'", TextView.class);
    target.btnSignature = Utils.findRequiredViewAsType(source, R.id.btn_Signature, "field 'btnSignature'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_Submit, "field 'btnSubmit'", Button.class);
    target.txt_lbl_Transportmode = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Transportmode, "field 'txt_lbl_Transportmode'", TextView.class);
    // txt_login_sites has no annotation and no line here; onCreate looks it up itself.
    target.spn_Transportmode = Utils.findRequiredViewAsType(source, R.id.spn_Transportmode, "field 'spn_Transportmode'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above.
    this.target = null;

    // Drops each view reference so the activity no longer holds views from the old layout.
    target.lytMahcineMain = null;
    target.coordinatorLayout = null;
    target.vsHeader = null;
    target.linearLayout = null;
    target.svMainCreateBatch = null;
    target.txtSelectDate = null;
    target.txtDisplayDate = null;
    target.imgSelectDate = null;
    target.imgSelectTime = null;
    target.txtSelectTime = null;
    target.txtDisplayTime = null;
    target.btnSelectTime = null;
    target.txtLblVehicle = null;
    target.autoVehicle = null;
    target.txtLblPartNo = null;
    target.autoPartNo = null;
    target.txtLblMachineFamily = null;
    target.autoMachineFamily = null;
    target.txtLblMachineName = null;
    target.autoMachineName = null;
    target.txtLblShift = null;
    target.autoShift = null;
    target.txtLblTraining = null;
    target.EdtTraning = null;
    target.txtLblSignature = null;
    target.btnSignature = null;
    target.btnSubmit = null;
    target.txt_lbl_Transportmode = null;
    target.spn_Transportmode = null;
  }
}
