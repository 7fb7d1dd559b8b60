/*
 * Connects the view fields of ViewRegisterEntriesActivity to the views in its layout by id, and
 * clears them again on unbind. Built from the activity alone, it searches the window's decor view.
 * The two-argument constructor looks up each id under the given root, checks the view has the
 * expected type, and assigns it to the matching field. unbind nulls every one of those fields and
 * the stored target, and calling it a second time throws. The activity's content view must already
 * be set when this is constructed, or the lookups fail.
 */
package mellero.monish.materialoutwardregister;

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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewRegisterEntriesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private ViewRegisterEntriesActivity target;

    public ViewRegisterEntriesActivity_ViewBinding(ViewRegisterEntriesActivity target) {
        // The decor view is the root of the activity's window, so it contains every view of the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    public ViewRegisterEntriesActivity_ViewBinding(ViewRegisterEntriesActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
        // text names the field in the error.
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
        // Bound as an ImageView despite its name, so the layout view with this id must be an
        // ImageView or a subclass.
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
        // Field and id names are used exactly as they appear in the activity and layout, so a
        // rename must change both.
        target.EdtTraning = Utils.findRequiredViewAsType(source, R.id.Edt_Traning, "field 'EdtTraning'", EditText.class);
        target.txtLblSignature = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Signature, "field 'txtLblSignature'", TextView.class);
        target.btnSignature = Utils.findRequiredViewAsType(source, R.id.btn_Signature, "field 'btnSignature'", Button.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_Submit, "field 'btnSubmit'", Button.class);
        // Each lookup is independent, so the order of these assignments has no effect. A new
        // binding can be added anywhere in the list.
        target.txt_TODisplayDate =  Utils.findRequiredViewAsType(source, R.id.txt_TODisplayDate, "field 'txt_TODisplayDate'", TextView.class);
        target.txt_TOSelectDate = Utils.findRequiredViewAsType(source, R.id.txt_TOSelectDate, "field 'txt_TOSelectDate'", TextView.class);
        target.img_ToSelectDate = Utils.findRequiredViewAsType(source, R.id.img_ToSelectDate, "field 'img_ToSelectDate'", ImageView.class);


    }

    @Override
    public void unbind() {
        ViewRegisterEntriesActivity target = this.target;
        // A second unbind fails loudly instead of silently nulling an already-cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, while the local copy still holds the activity for the nulling
        // steps below.
        this.target = null;

        // Drops the activity's references to its views after unbind. Any activity code that
        // touches these fields afterwards gets null.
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
        target.txt_TODisplayDate = null;
        target.txt_TOSelectDate = null;
        // Every field assigned in the constructor is cleared here. A binding added there also
        // needs its own line in this method.
        target.img_ToSelectDate = null;

    }
}
