// Stand-in for the BarCode scanner library (io.hellobird.barcode, not served by the package
// registries): the camera scanner is a device this program does without, so the scanned text is
// typed here; OK returns it as RESULT_OK with the String extra "extra_barcode".
package io.hellobird.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.R;

public class CaptureActivity extends Activity {
    public static final String EXTRA_BARCODE = "extra_barcode";

    private EditText mEdtBarcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.capture_title);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView prompt = new TextView(this);
        prompt.setText(R.string.capture_prompt);
        layout.addView(prompt);

        mEdtBarcode = new EditText(this);
        mEdtBarcode.setId(R.id.capture_edt_barcode);
        layout.addView(mEdtBarcode, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(this);
        ok.setId(R.id.capture_btn_ok);
        ok.setText(R.string.capture_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(EXTRA_BARCODE, mEdtBarcode.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(ok);

        setContentView(layout);
    }
}
