/*
 * Binds its views with ButterKnife and sets both date labels to today. Each calendar icon opens a
 * picker that writes only into its own label. Submit converts both labels from dd/MM/yyyy to
 * MM/dd/yyyy and passes them as "FromDate" and "ToDate" to PreviousRecordsActivity. Most of the
 * bound views are bound only, and this screen reads none of them.
 */
package mellero.monish.materialoutwardregister;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Picks the from and to dates of the history and opens PreviousRecordsActivity for them.
 */
public class ViewRegisterEntriesActivity extends BaseActivity {

    /**
     * ButterKnife writes these fields directly, so they cannot be private. Any of these ids
     * missing from activity_view_register_entries makes bind throw.
     */
    @BindView(R.id.lyt_mahcine_main)
    RelativeLayout lytMahcineMain;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.vsHeader)
    ViewStub vsHeader;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.svMainCreateBatch)
    ScrollView svMainCreateBatch;
    @BindView(R.id.txt_SelectDate)
    TextView txtSelectDate;
    @BindView(R.id.txt_DisplayDate)
    TextView txtDisplayDate;
    @BindView(R.id.img_SelectDate)
    ImageView imgSelectDate;
    @BindView(R.id.img_SelectTime)
    ImageView imgSelectTime;
    @BindView(R.id.txt_Select_Time)
    TextView txtSelectTime;
    @BindView(R.id.txt_Display_Time)
    TextView txtDisplayTime;
    @BindView(R.id.btn_SelectTime)
    ImageView btnSelectTime;
    @BindView(R.id.txt_lbl_Vehicle)
    TextView txtLblVehicle;
    @BindView(R.id.auto_Vehicle)
    AutoCompleteTextView autoVehicle;
    @BindView(R.id.txt_lbl_Part_no)
    TextView txtLblPartNo;
    @BindView(R.id.auto_Part_no)
    AutoCompleteTextView autoPartNo;
    @BindView(R.id.txt_lbl_Machine_Family)
    TextView txtLblMachineFamily;
    @BindView(R.id.auto_Machine_Family)
    AutoCompleteTextView autoMachineFamily;
    @BindView(R.id.txt_lbl_Machine_Name)
    TextView txtLblMachineName;
    @BindView(R.id.auto_Machine_Name)
    AutoCompleteTextView autoMachineName;
    @BindView(R.id.txt_lbl_Shift)
    TextView txtLblShift;
    @BindView(R.id.auto_Shift)
    AutoCompleteTextView autoShift;
    @BindView(R.id.txt_lbl_training)
    TextView txtLblTraining;
    @BindView(R.id.Edt_Traning)
    EditText EdtTraning;
    @BindView(R.id.txt_lbl_Signature)
    TextView txtLblSignature;
    @BindView(R.id.btn_Signature)
    Button btnSignature;
    @BindView(R.id.btn_Submit)
    Button btnSubmit;
    @BindView(R.id.txt_TODisplayDate)
    TextView txt_TODisplayDate;
    @BindView(R.id.txt_TOSelectDate)
    TextView txt_TOSelectDate;
    @BindView(R.id.img_ToSelectDate)
    ImageView img_ToSelectDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_register_entries);
        // Binding must follow setContentView because it searches the views that layout created.
        // setHeader then inflates the same vsHeader stub.
        ButterKnife.bind(this);
        // Both back and home are shown here.
        setHeader("View History/ इतिहास देखे", true, true);
        // Both dates start at today, shown as dd/MM/yyyy like the entry screen.
        String lStrToday = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        txtDisplayDate.setText(lStrToday);
        txt_TODisplayDate.setText(lStrToday);

        // Each icon edits only its own label. The picker opens on today, not on the date the label
        // already shows.
        imgSelectDate.setOnClickListener(v -> showDatePicker(txtDisplayDate));
        img_ToSelectDate.setOnClickListener(v -> showDatePicker(txt_TODisplayDate));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PreviousRecordsActivity.class);
                // The labels are read when Submit is tapped, so the current text is what gets
                // sent. A label reading 25/12/yyyy goes as 12/25/yyyy.
                intent.putExtra("FromDate", toServerDate(txtDisplayDate.getText().toString()));
                intent.putExtra("ToDate", toServerDate(txt_TODisplayDate.getText().toString()));
                startActivity(intent);
            }
        });
    }

    private void showDatePicker(final TextView dateView) {
        // Gives today's year, month and day as the picker's starting date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1. Fields are not zero-padded, so day 5 of
                // month index 2 shows as "5/3/" followed by the year.
                dateView.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
        // Limits which years the picker lists.
        datePickerDialog.setYearRange(1985, 2028);
        // Reuses RegisterActivity's fragment tag for the dialog.
        datePickerDialog.show(getSupportFragmentManager(), RegisterActivity.DATEPICKER_TAG);
    }

    /**
     * The server takes MM/dd/yyyy; the shown text is dd/MM/yyyy, and is sent as it is if it
     * cannot be parsed.
     */
    private String toServerDate(String lStrShownDate) {
        try {
            // The unpadded text that the picker writes still parses with this pattern, because
            // SimpleDateFormat accepts one-digit day and month numbers when parsing.
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(lStrShownDate);
            // Day and month swap places and the output is padded, so "5/3/yyyy" becomes
            // "03/05/yyyy".
            return new SimpleDateFormat("MM/dd/yyyy").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return lStrShownDate;
        }
    }
}
