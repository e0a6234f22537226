/*
 * Hosts a signature pad and hands the saved image's path back to the calling screen. onCreate sets
 * up the toolbar and puts a SignatureView into the signature_pad frame. The Clear button empties
 * the view. The Save button renders the view's path onto a white bitmap, writes it to a PNG and
 * finishes. The view's signed flag is set on the first touch down and reset by clear(); it decides
 * whether a file is written at all, and in both cases the result is RESULT_OK with the path extra.
 */
package com.caldelio.zedaxis.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.utils.ConstantUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The customer signs on the screen. Save writes the drawing as PNG into filesDir/.<app_name> under
 * <jobAssignId>_Sig_<SubmitCallActivity.time>.png, the name SubmitCallActivity sends and uploads,
 * and returns its path in SIGNED_IMAGE_PATH. An empty path means nothing was signed.
 */
public class OpenSignatureActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = OpenSignatureActivity.class.getName();
    /**
     * Created in onCreate; onClick and saveSignature both use it, so they depend on onCreate
     * having run first.
     */
    private SignatureView signatureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_signature);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.text_toolbar_title);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the toolbar's own TextView shows the title text set
        // below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title.setText(getResources().getString(R.string.signature));
        findViewById(R.id.imageRightIcon).setVisibility(View.GONE);
        signatureView = new SignatureView(this);
        ((FrameLayout) findViewById(R.id.signature_pad)).addView(signatureView);
        findViewById(R.id.btn_clear_signature).setOnClickListener(this);
        findViewById(R.id.btn_save_signature).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back and sets no result, so the caller receives Android's default
            // RESULT_CANCELED rather than a path.
            onBackPressed();
        }
        // The super call still runs after the home case is handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear_signature:
                signatureView.clear();
                break;
            case R.id.btn_save_signature:
                saveSignature();
                break;
        }
    }

    private void saveSignature() {
        // Stays empty when nothing was drawn or when writing fails, so the caller gets "" in both
        // cases.
        String signedImagePath = "";
        if (signatureView.isSigned()) {
            String path = getApplicationContext().getFilesDir().getPath() + File.separator + "." + getResources().getString(R.string.app_name);
            // The return value is ignored. It is false when the directory already exists, and a
            // directory that could not be made shows up as an IOException from the
            // FileOutputStream below.
            new File(path).mkdirs();
            // If the intent lacks the id extra, string concatenation puts the text null into the
            // name. The same id and time open the same file, which FileOutputStream truncates and
            // overwrites.
            File file = new File(path, getIntent().getStringExtra(ConstantUtils.INTENT_JOBASSINE_ID) + "_Sig_" + SubmitCallActivity.time + ".png");
            try {
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so Bitmap.compress ignores the quality argument of 100.
                signatureView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                // Set only after the stream closes without an exception.
                signedImagePath = file.getPath();
            } catch (IOException e) {
                // After logging, execution falls through and the activity still finishes with the
                // empty path.
                Log.e(TAG, e.getMessage(), e);
            }
        }
        Intent intent = new Intent();
        intent.putExtra(ConstantUtils.SIGNED_IMAGE_PATH, signedImagePath);
        // Always RESULT_OK; the caller tells signed from unsigned by checking whether the path is
        // empty.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Draws the path the finger takes, black on white.
     */
    static class SignatureView extends View {

        /**
         * One Path holds every stroke. Each ACTION_DOWN starts a new subpath with moveTo, so
         * separate strokes are not joined by a line.
         */
        private Path path = new Path();
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * True from the first touch down until clear(), so even a single tap with no movement
         * counts as signed.
         */
        private boolean signed;

        SignatureView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Stroke width is in pixels with no density scaling, so lines look thinner on denser
            // screens.
            paint.setStrokeWidth(6f);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Actions other than down, move and up, such as cancel, fall to default and are not
            // consumed.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    signed = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    break;
                default:
                    return false;
            }
            // Schedules onDraw so the extended path is repainted.
            invalidate();
            // Returning true on ACTION_DOWN is what makes Android deliver the rest of the gesture
            // to this view.
            return true;
        }

        boolean isSigned() {
            return signed;
        }

        void clear() {
            path.reset();
            signed = false;
            invalidate();
        }

        Bitmap getBitmap() {
            // Sized to the view's current pixel dimensions, so the PNG has the same size as the
            // pad on screen.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A new ARGB_8888 bitmap starts transparent, and this render draws only the path, not
            // the view's background, so white is painted first.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
