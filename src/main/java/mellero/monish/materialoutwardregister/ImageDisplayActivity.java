/*
 * Shows the front and back images stored for one challan. onCreate reads ChallanNo and VehicleNo
 * from the intent and fills the two labels. Only when the challan number is non-empty does it call
 * FetchMaterialOutwardImagesByChallanNo. Its success callback decodes both Base64 strings into
 * frontBitmap and backBitmap and shows the front one; the two buttons then switch the single
 * ImageView between these stored bitmaps. A session-expiry message in an error body sends the user
 * to LoginActivity.
 */
package mellero.monish.materialoutwardregister;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import mellero.monish.materialoutwardregister.Model.ApiService;
import mellero.monish.materialoutwardregister.Model.ErrorResponse;
import mellero.monish.materialoutwardregister.Model.ImagesResponse;
import mellero.monish.materialoutwardregister.util.RestAdapter;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ImageDisplayActivity extends BaseActivity {

    private ImageView imgFront, imgBack;
    Button btnRotateLeft, btnRotateRight;
    TextView tvInvoiceNumbe, tvVehicleNo;
    private ProgressDialog myProgressDialog;

    /**
     * Filled only by a successful fetch; until then both are null, and pressing either button
     * clears the image view.
     */
    private Bitmap frontBitmap, backBitmap;
    private String lstrChallanNo = "";
    private String lstrVehicleNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_image_display);
        // The second setContentView replaces the first, so the view lookups below resolve against
        // activity_view_bill_image.
        setContentView(R.layout.activity_view_bill_image);
        setHeader("View Images / छवियाँ देखें", true, true);

        // Initialize views
        imgFront = findViewById(R.id.imageView);
        tvInvoiceNumbe = findViewById(R.id.tvInvoiceNumber);
        tvVehicleNo = findViewById(R.id.tvVehicleNo);
        btnRotateLeft = findViewById(R.id.btnRotateLeft);
        btnRotateRight = findViewById(R.id.btnRotateRight);

        // Get challan number from intent
        lstrChallanNo = getIntent().getStringExtra("ChallanNo");
        lstrVehicleNo = getIntent().getStringExtra("VehicleNo");

        // A missing or empty challan number skips the request entirely, which leaves the image
        // blank.
        if (lstrChallanNo != null && !lstrChallanNo.isEmpty()) {
            tvInvoiceNumbe.setText(lstrChallanNo);
            tvVehicleNo.setText(lstrVehicleNo);
            FetchMaterialOutwardImagesByChallanNo();
        } else {
            Toast.makeText(this, "Invalid Challan Number", Toast.LENGTH_SHORT).show();
        }

        // Set button actions
        btnRotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the stored front bitmap, while the other button shows the back one.
                imgFront.setImageBitmap(frontBitmap);
            }
        });

        btnRotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgFront.setImageBitmap(backBitmap);
            }
        });
    }

    // Convert Base64 string to Bitmap
    private Bitmap decodeBase64ToBitmap(String base64String) {
        // Returns null when the text is not valid Base64, because Base64.decode throws. It also
        // returns null when the bytes are not a decodable image, because decodeByteArray returns
        // null instead of throwing.
        try {
            byte[] imageBytes = Base64.decode(base64String, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch (Exception e) {
            Log.e("DECODE_ERROR", "Error decoding Base64 string", e);
            return null;
        }
    }

    /**
     * Blocks input with a non-cancelable spinner until the request finishes, and both callbacks
     * dismiss it.
     */
    public void FetchMaterialOutwardImagesByChallanNo() {
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading Data...");
        myProgressDialog.show();

        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.FetchMaterialOutwardImagesByChallanNo(lstrChallanNo, new retrofit.Callback<ImagesResponse>() {
            @Override
            public void success(ImagesResponse response, Response rawResponse) {
                myProgressDialog.dismiss();
                // Both images must be present; if only one came back, neither is shown and the
                // no-images toast appears.
                if (response != null && response.getFrontImage() != null && response.getBackImage() != null) {
                    frontBitmap = decodeBase64ToBitmap(response.getFrontImage());
                    backBitmap = decodeBase64ToBitmap(response.getBackImage());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null result from decoding leaves the view empty.
                            imgFront.setImageBitmap(frontBitmap); // default shows Front
                        }
                    });

                } else {
                    Toast.makeText(ImageDisplayActivity.this, "No images found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                myProgressDialog.dismiss();
                // Only errors that carry a response body are reported; a failure without a body
                // just closes the spinner.
                if (error.getBody() != null) {
                    try {
                        ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null && errorResponse.getMessage() != null) {
                            String msg = errorResponse.getMessage();
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            // This exact server text, compared ignoring case, routes back to login
                            // and closes this screen.
                            if (msg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        // Reached when the body cannot be converted to ErrorResponse.
                        Toast.makeText(getApplicationContext(), "Error processing response", Toast.LENGTH_SHORT).show();
                        Log.e("API_ERROR", "Error parsing error response", e);
                    }
                }
            }
        });
    }

}
