/*
 * Lets a user mark up an image with outlined rectangles, circles, rounded rectangles and blurred
 * regions, add an HTML-escaped title, and then save the result. The result goes either to a local
 * JPEG handed to a SaveCallback or, when a tour step is set, is uploaded and used to update that
 * step on the server. Touches on the image view preview an outline in borderView and, on release,
 * add a ShapeHolder to the shapes list. redrawShapes is the common refresh: it reloads the
 * editable bitmap, rebuilds one handle container per outlined shape and replaces the drawingView
 * overlay, which darkens everything outside the shapes and blurs blur regions into the editable
 * bitmap. Saved settings are a ShapeHolderDTO serialised with Gson, holding the canvas size so a
 * later session can rescale shapes to its own image size. Either setTourSteps or setEditorData
 * must be called before the view is created, because onCreateView picks the image source from
 * them.
 */
package org.talroro.sdk.feature.imageStep.view.fragment;

import GarroNia.OPEN_BRACE.NavigationFragment;
import GarroNia.OPEN_BRACE.StepPostCallback;
import GarroNia.OPEN_BRACE.AndroidUtils;
import GarroNia.OPEN_BRACE.Constants;
import GarroNia.OPEN_BRACE.StepImageUploadCallback;
import GarroNia.OPEN_BRACE.ImageLoader;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.player.sdk.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity;
import org.talroro.sdk.feature.imageStep.view.adpter.ActionAdapter;
import org.talroro.sdk.feature.imageStep.view.adpter.DrawOptionAdapter;
import org.talroro.sdk.feature.postStep.StepDataRepository;
import org.talroro.sdk.feature.uploadImage.UploadImageRepository;
import org.talroro.sdk.restapi.model.ShapeHolder;
import org.talroro.sdk.restapi.model.ShapeHolderDTO;
import org.talroro.sdk.restapi.model.StepImageUploadData;
import org.talroro.sdk.restapi.model.StepPostApiResponse;
import org.talroro.sdk.restapi.model.StepPostBody;
import org.talroro.sdk.restapi.model.StrokeColor;
import org.talroro.sdk.restapi.model.TourSteps;
import org.talroro.sdk.restapi.model.User;
import org.talroro.sdk.util.AppSessionManager;
import org.talroro.sdk.util.CommonUtil;

import timber.log.Timber;

/**
 * Acts as the title dialog listener, as the touch listener that drags the draw options panel, and
 * as the click listener for undo, redo and save.
 */
@SuppressLint("ClickableViewAccessibility")
@Instrumented
public class ImageEditorFragment extends NavigationFragment implements TitleFragmentDialog.OnTitleSavedListener, View.OnTouchListener, View.OnClickListener {


    /**
     * Values written to and read from the titlePosition of saved settings; on restore only
     * "bottom" puts the title at the bottom, and anything else puts it at the top.
     */
    private static final String TITLE_POSITION_TOP = "top";
    private static final String TITLE_POSITION_BOTTOM = "bottom";

    /**
     * Fragment tag for the title dialog opened by showTitleDialog.
     */
    private static final String TITLE_DIALOG_TAG = "EditMessageStepDialog";
    private static final int IMAGE_REQUEST_CODE = 1254;

    private AppCompatImageView drawingView;
    private User user;
    private AppCompatImageView borderView;

    private AppSessionManager sessionManager;

    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private String cdnSignature;

    private TourSteps tourSteps;

    /**
     * Full real display size read in onCreate, including system bars; deviceWidth and deviceHeight
     * copy it into the saved settings.
     */
    private int screenWidth;
    private int screenHeight;
    private int deviceWidth;
    private int deviceHeight;

    /**
     * Values of drawMode. onToolSelected sets them, and startShape and commitShape map them to the
     * type strings "rectangle", "circle", "rounded_rectangle" and "blur_effect". NONE_MODE makes
     * onImageTouch ignore touches, and OPACITY_MODE previews nothing and blocks commits.
     */
    private static final int RECTANGLE_MODE = 2;
    private static final int NONE_MODE = 0;
    private static final int CIRCLE_MODE = 3;
    private static final int ROUNDED_RECTANGLE_MODE = 4;
    private static final int BLUR_MODE = 5;
    private static final int OPACITY_MODE = 7;

    /**
     * Opacity progress is divided by 100 for the overlay alpha, so 90 allows at most 0.9. Blur
     * progress is passed straight to the blur intrinsic as its radius, whose upper limit is 25.
     */
    private static final int OPACITY_MAX = 90;
    private static final int BLUR_MAX = 25;

    /**
     * Progress that updateButtons gives the opacity slider when the first outlined shape appears,
     * which makes the overlay alpha 0.25.
     */
    private static final int DEFAULT_OPACITY = 25;

    /**
     * Inset of the framed outline inside its handle container; together with 20 px of padding it
     * makes the 45 px offset used by renderShape and updateShapeFromView.
     */
    private static final int SHAPE_MARGIN = 25;

    private Context context;

    /**
     * Bitmap coordinates of the last ACTION_DOWN on the image, or null when the touch fell outside
     * the view; read by startShape's debug log.
     */
    private PointXY touchPoint;


    /**
     * Editable copy of the loaded image shown in imageView. loadEditorImage recreates it on every
     * refresh, and ShapesDrawable paints blurred regions into it through editCanvas.
     */
    private Bitmap editBitmap;
    private Canvas editCanvas;
    private RectF imageRect;

    /**
     * Converts dp to pixels with densityDpi / 160 and truncates the result; 25 dp at 480 dpi gives
     * 3.0 × 25 = 75 px.
     */
    private static int dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dp * density);
    }

    /**
     * Outline colour for new shapes; setSelectedColor also applies it to the selected shape.
     */
    private int selectedColor;
    /**
     * Title text colour, passed to the title dialog and written into the saved settings.
     */
    private int titleColor;
    private RectF shapeRect;
    private Bitmap shapeBitmap = null;
    /**
     * Captured from the first ShapesDrawable.draw call and then reused by every later
     * ShapesDrawable for clipping and the final fill.
     */
    private Canvas shapeCanvas;
    private Bitmap imageBitmap = null;
    private Canvas shapeBitmapCanvas = null;


    /**
     * Latch that hasUnsavedChanges sets to 1 the first time there is a shape or a title; after
     * that, leaving the editor always asks for confirmation.
     */
    private int changed = 0;
    private AppCompatImageView imageView;
    private AppCompatTextView titleView;
    private String title;
    private RelativeLayout mainLayout;
    private FrameLayout containerViews;
    private SeekBar opacitySeekBar;

    private ConstraintLayout blurContainer;
    private AppCompatTextView opacityText;
    private AppCompatTextView blurText;
    private RecyclerView actionsList;
    private FrameLayout colorContainer;


    private int pendingIndex = 0;
    /**
     * Double-tap timing for a shape body: a second ACTION_DOWN within 300 ms of the first clears
     * tapPending, and any other ACTION_DOWN sets it and restarts the clock.
     */
    private boolean tapPending = false;
    private long lastTapTime = 0;
    private ConstraintLayout opacityContainer;


    private RecyclerView drawOptionsList;
    private ConstraintLayout drawOptionsRoot;
    private AppCompatImageView drawOptionsMove;
    private AppCompatImageView redoView;
    private AppCompatImageView undoView;
    private AppCompatTextView saveText;
    private ConstraintLayout editorContainer;
    /**
     * Last preview point scaled to bitmap coordinates by startShape.
     */
    private int downY;
    private int downX;
    /**
     * Shapes in drawing order, shared by reference with every ShapesDrawable. redoShapes is a
     * stack of shapes removed by undo or delete, and redo pops it from the end.
     */
    private List<ShapeHolder> shapes = new ArrayList<>();
    private List<ShapeHolder> redoShapes = new ArrayList<>();


    private Bundle arguments;
    private ActionAdapter actionAdapter;
    private SeekBar blurSeekBar;
    public AppCompatImageView logoView;
    private Uri imageUri;
    private Bitmap sourceBitmap;

    private String imagePath;
    /**
     * Settings to restore. setEditorData sets it, or loadEditorImage parses it from the tour step;
     * once it is non-null, loadEditorImage no longer parses the step settings.
     */
    public ShapeHolderDTO pendingShapeData;
    private StepDataRepository stepRepository;
    /**
     * Measured size of the image view, zero until layout; saved shapes are rescaled to this size.
     */
    private int imageHeight = 0;
    private int imageWidth = 0;

    public GestureDetector gestureDetector;

    /**
     * Set by any opacity slider change, including programmatic setProgress calls, which stops
     * updateButtons from applying DEFAULT_OPACITY again.
     */
    private boolean opacityAdjusted = false;

    /**
     * Stroke paint built by startShape and used by OutlineDrawable.draw, so an outline can be
     * drawn only after startShape has run.
     */
    private Paint aPaint;

    private int touchMode;
    // -1 until a drawing tool is chosen
    private int drawMode = -1;

    /**
     * touchStartX/Y mark where the current drag began and touchX/Y where it is now. The image
     * handler and the resize handle both write them, and commitShape reads them.
     */
    private int touchStartX;
    private int touchStartY;
    private int touchX;
    private int touchY;
    /**
     * Offset between the draw options panel and the raw pointer, set on ACTION_DOWN in onTouch.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    private UploadImageRepository uploadRepository;
    private AppCompatTextView selectActionText;

    /**
     * Shared by three handlers: the title drag and the shape move store view-minus-pointer offsets
     * here, and the rotate handle stores the shape centre in screen coordinates.
     */
    private float offsetX, offsetY;
    /**
     * Handle container currently being resized, rotated or moved. It is looked up by tag on the
     * first event and cleared on ACTION_UP.
     */
    public FrameLayout selectedShapeView = null;
    private SaveCallback saveCallback;

    public boolean restoring = false;

    /**
     * System display height less 100 px, taken from system resources rather than from this
     * fragment's window.
     */
    public static int getImageHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels - 100;
    }

    /**
     * Linear scan that returns the first shape flagged isSelectedShape, or null. selectShape
     * clears every flag before setting one.
     */
    private ShapeHolder getSelectedShape() {
        ShapeHolder selectedShape = null;
        for (int i = 0; i < shapes.size(); i++) {
            if (shapes.get(i).isSelectedShape) {
                selectedShape = shapes.get(i);
                break;
            }
        }
        return selectedShape;
    }

    /**
     * Colour offered to the picker: the selected shape's outline colour when there is one,
     * otherwise the colour for new shapes.
     */
    private int getSelectedColor() {
        ShapeHolder selectedShape = getSelectedShape();
        if (selectedShape != null) {
            return selectedShape.strokeColor.getColor();
        }
        return selectedColor;
    }

    public static int getImageWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Non-cancellable wait dialog shared by image loading, saving and uploading; showProgress and
     * hideProgress guard against showing or dismissing it twice.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.ipsdk_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
    }

    /**
     * Hides the host activity's action bar in favour of this layout's toolbar, whose back arrow
     * goes through the discard check. The cast requires the host to be an IPSDKHomeDialogActivity.
     */
    private void setupToolbar() {
        ActionBar actionBar = ((IPSDKHomeDialogActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ipsdk_ic_back_arrow));
        toolbar.setNavigationOnClickListener(this::onCloseClicked);
    }

    /**
     * Vertical list of drawing tools that reports the drawable id of the chosen option to
     * onToolSelected; the panel root is made draggable through onTouch.
     */
    private void setupDrawOptions() {

        DrawOptionAdapter.DrawOptionListener listener = this::onToolSelected;
        DrawOptionAdapter drawOptionAdapter = new DrawOptionAdapter(context);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        drawOptionAdapter.setListener(listener);

        drawOptionsList.setLayoutManager(layoutManager);
        drawOptionsList.setAdapter(drawOptionAdapter);
        drawOptionsRoot.setOnTouchListener(this);
    }

    private void onCloseClicked(View view) {
        discardEdits();
    }

    /**
     * Leaves at once when nothing was edited; otherwise asks for confirmation and leaves only on
     * the positive button.
     */
    private void discardEdits() {
        if (!hasUnsavedChanges()) {
            exitEditor();
        } else {
            CommonUtil.showConfirmDialog(context, getString(R.string.discard_edited_image),
                    getString(R.string.discard),
                    getString(R.string.ipsdk_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                exitEditor();
                            }
                        }
                    });
        }
    }

    /**
     * Pops the host's fragment back stack, which closes the editor.
     */
    private void exitEditor() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    // ──────────────────────────────────────────────
    // Color picker
    // ──────────────────────────────────────────────

    private void showColorPicker() {
        // The picker is a child fragment placed in colorContainer and added to the child back
        // stack, and the chosen colour goes to setSelectedColor. hideControls collapses the
        // container again on the next tool choice.
        ColorBottomSheetDialog dialog = new ColorBottomSheetDialog();
        dialog.setColorData(getSelectedColor(), R.color.border,
                context.getResources().getIntArray(R.array.image_editor_color_array),
                new ColorBottomSheetDialog.OnColorPickedListener() {
                    @Override
                    public void onColorPicked(int i) {
                        setSelectedColor(i);
                    }
                });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_imageEditor_color, dialog, "ColorBottomSheetDialog");
        transaction.addToBackStack(null);
        transaction.commit();
        colorContainer.setVisibility(View.VISIBLE);
    }

    // ──────────────────────────────────────────────
    // Save image
    // ──────────────────────────────────────────────

    private void saveImage() {
        try {
            // Snapshot of mainLayout as it is currently drawn.
            Bitmap bitmap = captureEditorBitmap();

            // File name is the current time in milliseconds, in the app-private editedImage
            // directory, which getDir creates when it is missing; JPEG quality is 100.
            String fileName = System.currentTimeMillis() + ".jpg";
            File directory = getActivity().getDir("editedImage", Context.MODE_PRIVATE);
            File outputFile = null;
            if (directory.exists()) {
                outputFile = new File(directory, fileName);
            }
            String outputPath = outputFile.getAbsolutePath();

            FileOutputStream fos = new FileOutputStream(new File(outputPath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // The settings hold what restore needs: density, shapes in view pixels, the escaped
            // title, title colour, opacity progress (0 to 90), title position, and the canvas size
            // that restore uses as the base for rescaling.
            float deviceScaleFactor = getResources().getDisplayMetrics().density;
            ShapeHolderDTO saveData = new ShapeHolderDTO();
            saveData.device_scale_factor = deviceScaleFactor;
            saveData.shapeHolders = shapes;
            saveData.title = getTitleText();
            StrokeColor titleColor = new StrokeColor();
            titleColor.setColor(this.titleColor);
            saveData.titleTextColor = titleColor;
            saveData.opacity = opacitySeekBar.getProgress();
            saveData.titlePosition = getTitlePosition();
            saveData.canvas_height = imageView.getHeight();
            saveData.canvas_width = imageView.getWidth();
            saveData.device_width = deviceWidth;
            saveData.device_height = deviceHeight;

            Gson gson = new Gson();
            String settingsJson = GsonInstrumentation.toJson(gson, saveData, new TypeToken<ShapeHolderDTO>() {
            }.getType());


            // With a tour step, the step's title, settings and audio text are set before the
            // upload so that updateStepScreen sends them, and the title gets a leading space.
            // Without one, the caller receives the settings JSON, title and file path, and the
            // editor closes at once.
            if (tourSteps != null) {
                tourSteps.step_title = " " + getTitleText();
                tourSteps.step_settings = settingsJson;
                tourSteps.step_audio_text = getTitleText();
                uploadStepImage(outputPath);
            }
            else
            {
                saveCallback.onSave(settingsJson, getTitleText(), outputPath);
                hideProgress();
                exitEditor();
            }

        } catch (Throwable e) {
            // Any failure while capturing, writing or serialising only logs in debug mode and
            // hides the wait dialog; the editor stays open.
            if (CommonUtil.debugMode) {
                Timber.e("Exception caught while save data ==>> %s", e.getMessage());
            }
            hideProgress();

        }


    }

    // ──────────────────────────────────────────────
    // Blur slider
    // ──────────────────────────────────────────────

    private void setupBlurSlider() {
        // Blur progress from 0 to 25 becomes the blur radius on the next redraw.
        blurSeekBar.setMax(BLUR_MAX);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            private void redraw() {
                redrawShapes();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                updateBlurLabel(progress);
                // Each progress step schedules its own full redrawShapes 100 ms later on the main
                // thread.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        redraw();
                    }
                }, 100);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // ──────────────────────────────────────────────
    // Pre-draw layout
    // ──────────────────────────────────────────────

    private void setupPreDrawLayout() {
        // Runs only while imageWidth is still 0. Sizes read now may be 0 before layout, so a
        // one-shot pre-draw listener reads them again just before the first draw and sizes
        // mainLayout to match the image view.
        if (imageWidth == 0) {
            imageHeight = imageView.getMeasuredHeight();
            imageWidth = imageView.getMeasuredWidth();
            imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    imageHeight = imageView.getMeasuredHeight();
                    imageWidth = imageView.getMeasuredWidth();
                    LinearLayout.LayoutParams arg = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    mainLayout.setLayoutParams(arg);
                    // Returning false cancels the current drawing pass, so the next pass uses the
                    // new size.
                    return false;
                }
            });
        }
    }

    // ──────────────────────────────────────────────
    // Opacity slider
    // ──────────────────────────────────────────────

    private void setupOpacitySlider() {
        // Opacity progress 0 to 90 sets drawingView alpha 0 to 0.9; progress 45 gives alpha 0.45
        // and a label of 50%.
        opacitySeekBar.setMax(OPACITY_MAX);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                updateOpacityLabel(progress);
                drawingView.setAlpha(((float) progress) / 100f);
                opacityAdjusted = true;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
    }

    // ──────────────────────────────────────────────
    // Update action buttons (Save / Undo / Redo)
    // ──────────────────────────────────────────────

    private void updateButtons() {
        // Uses the ipsdk_done label only when a shape is selected and no tour step is set; onClick
        // treats a save click with a selection as a deselect.
        if (getSelectedShape() == null) {
            saveText.setText(getResources().getString(R.string.ipsdk_save));
        } else if (tourSteps != null) {
            saveText.setText(getResources().getString(R.string.ipsdk_save));
        } else {
            saveText.setText(getResources().getString(R.string.ipsdk_done));
        }
        // Undo and redo icons are tinted active or inactive according to whether their list is
        // non-empty.
        if (shapes.size() > 0) {
            tintIcon(undoView, R.color.ipsdk_icon_color);
            // The default opacity applies only to the first outlined shape of a fresh edit:
            // exactly one shape, not a blur, an empty redo stack, no restored settings and an
            // untouched slider. setProgress fires the slider listener, which sets opacityAdjusted,
            // so this happens once.
            if (!opacityAdjusted) {
                if (shapes.size() == 1) {
                    boolean isBlurShape = shapes.get(0).shapType.equals("blur_effect");
                    if (!isBlurShape && redoShapes.size() < 1) {
                        if (pendingShapeData == null) {
                            opacitySeekBar.setProgress(DEFAULT_OPACITY);
                        }
                    }
                }
            }
        } else {
            tintIcon(undoView, R.color.ipsdk_toolbar_inactive);
        }
        if (redoShapes.size() > 0) {
            tintIcon(redoView, R.color.ipsdk_icon_color);
        } else {
            tintIcon(redoView, R.color.ipsdk_toolbar_inactive);
        }
    }

    // ──────────────────────────────────────────────
    // Helpers
    // ──────────────────────────────────────────────

    /**
     * Returns the index of the first shape whose type is not "blur_effect", or -1.
     */
    private int findSelectableIndex() {
        for (int i = 0; i < shapes.size(); i++) {
            if (!shapes.get(i).shapType.equals("blur_effect")) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasSelectableShape() {
        return findSelectableIndex() >= 0;
    }

    /**
     * Non-blank check on the escaped title; saving requires it.
     */
    private boolean hasTitle() {
        return !getTitleText().trim().isEmpty();
    }

    /**
     * True when there is a shape or a non-blank title, and in that case the changed latch is set
     * so later calls stay true even after everything is undone. With neither, it returns the
     * latch.
     */
    private boolean hasUnsavedChanges() {
        if (shapes.size() <= 0 && getTitleText().trim().isEmpty()) {
            return changed == 1;
        }
        changed = 1;
        return true;
    }

    /**
     * Tells the user a title is needed; the positive button opens the title dialog.
     */
    private void showTitleRequiredDialog() {
        CommonUtil.showConfirmDialog(context, getString(R.string.step_title_required),
                getString(R.string.ipsdk_ok), getString(R.string.ipsdk_cancel),
                (dialog, choice) -> onTitleDialogResult(dialog, choice));
    }

    private void onTitleDialogResult(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // title is refreshed from the view in its escaped form.
            title = getTitleText();
            showTitleDialog();
        }
    }

    private void showProgress() {
        // Skips showing when the dialog is already visible or the activity is finishing.
        if (progressDialog != null && !progressDialog.isShowing() && !getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The title counts as bottom when its y lies below the vertical middle of mainLayout; with a
     * height of 1000, y 600 gives "bottom" and y 300 gives "top".
     */
    private String getTitlePosition() {
        if (titleView.getY() > 0 && titleView.getY() > mainLayout.getHeight() / 2) {
            return TITLE_POSITION_BOTTOM;
        }
        return titleView.getY() < mainLayout.getHeight() / 2 ? TITLE_POSITION_TOP : TITLE_POSITION_TOP;
    }

    /**
     * SRC_IN replaces the colour of every opaque icon pixel and keeps its alpha.
     */
    private void tintIcon(AppCompatImageView icon, int colorRes) {
        icon.setColorFilter(ContextCompat.getColor(context, colorRes), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * The size minus its half, which for floats equals size / 2; 9 gives 4.5.
     */
    public float halfOf(float size) {
        return size - (size / 2);
    }

    /**
     * Maps a value from a saved canvas width to the current image width; left 100 saved on a 1000
     * px canvas becomes 50 on an image 500 px wide. A saved width of 0 gives an infinite or NaN
     * result.
     */
    @NonNull
    private float scaleToWidth(float value, float originalWidth) {
        return (value * imageWidth) / originalWidth;
    }


    /**
     * Height counterpart: value × imageHeight / originalHeight.
     */
    @NonNull
    private float scaleToHeight(float value, float originalHeight) {
        return (value * imageHeight) / originalHeight;
    }

    /**
     * Same formula as scaleToHeight, used for the tooltip height.
     */
    @NonNull
    private float scaleToHeightOffset(float value, float originalHeight) {
        return (value * imageHeight) / originalHeight;
    }

    /**
     * Same formula as scaleToWidth, used for shape widths.
     */
    @NonNull
    private float scaleToWidthRatio(float value, float originalWidth) {
        return (value * imageWidth) / originalWidth;
    }

    /**
     * Same formula as scaleToHeight, used for shape heights.
     */
    @NonNull
    private float scaleToHeightRatio(float value, float originalHeight) {
        return (value * imageHeight) / originalHeight;
    }

    /**
     * Lossless PNG encoding held in memory; PNG ignores the quality argument.
     */
    private byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * Enables the drawing cache only long enough to build a bitmap from it.
     */
    private Bitmap captureEditorBitmap() {
        mainLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
        mainLayout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Bytes used by the pixels; a 1000 × 800 ARGB_8888 bitmap gives 3,200,000.
     */
    public int getBitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    private void onStoragePermissionRequested() {
    }

    /**
     * Clears the flags only; handle visibility changes when containers are rebuilt or
     * clearEditingState runs.
     */
    private void clearSelection() {
        for (int i = 0; i < shapes.size(); i++) {
            shapes.get(i).isSelectedShape = false;
        }
    }


    private String getTitleText() {
        // Blank titles become "" and all others are HTML-escaped; setTitleText decodes them with
        // Html.fromHtml. Example: "A & B" is stored as "A &amp; B" and shown as "A & B".
        return titleView.getText().toString().trim().isEmpty() ? "" : Html.escapeHtml(titleView.getText().toString());
    }

    /**
     * A non-empty title is shown in its colour; a null or empty one hides the title view and
     * clears the stored title. In both cases the buttons are refreshed.
     */
    @Override
    public void onTitleSaved(String title, int titleColor) {

        if (title != null && !title.isEmpty()) {
            this.titleColor = titleColor;
            titleView.setTextColor(titleColor);
            setTitleText(title);
            this.title = title;
            titleView.setVisibility(View.VISIBLE);
        } else {
            setTitleText("");
            this.title = null;
            titleView.setVisibility(View.GONE);
        }
        updateButtons();
    }

    /**
     * Adds ±90 degrees, expressed in radians, to the arctangent of the slope and converts the
     * result to degrees. From (0,0) to (1,1) that is 0.785 + 1.571 = 2.356 rad, or 135°; from
     * (1,1) to (0,0) the −90 branch gives 0.785 − 1.571, about −45°.
     */
    public static double angleBetween(double dx, double dy, double dx2, double dy2) {
        float angle = (float) ((float) Math.atan((dy2 - dy) / (dx2 - dx)) + ((dx2 >= dx) ? 90 : -90) * Math.PI / 180.0);
        return Math.toDegrees(angle);
    }

    /**
     * Y of the point at the given distance from (x2, y2) towards (x1, y1).
     */
    private double stepBackY(float distance, float y1, float x1, float y2, float x2) {
        // Example: from (3,4) towards (0,0) at distance 5 gives 4 − 5 × 4 / 5 = 0.
        float dy = y2 - y1;
        return y2 - distance * dy / Math.sqrt(Math.pow(x2 - x1, 2.0) + Math.pow(dy, 2.0));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the signed-in user, whose CDN signature is appended to tour step image URLs, and
        // creates both repositories. Real display metrics give the full screen size stored in
        // saved settings, and the defaults are the draw colour, a white title and the rectangle
        // tool.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        context = getActivity();
        sessionManager = new AppSessionManager((FragmentActivity) context);
        user = sessionManager.getUser();
        cdnSignature = user.getCdnSignature();
        stepRepository = new StepDataRepository(context);
        uploadRepository = new UploadImageRepository(context);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        deviceHeight = screenHeight;
        deviceWidth = screenWidth;

        selectedColor = getResources().getColor(R.color.default_draw_color);
        titleColor = getResources().getColor(R.color.white);
        drawMode = RECTANGLE_MODE;

        arguments = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound first because every later setup step uses them. The image comes from the
        // tour step URL plus signature, or from the local path given to setEditorData, and
        // finishes loading asynchronously in loadImage. drawingView starts fully transparent, so
        // the overlay stays hidden until the slider or restored settings give it an alpha.
        View rootView = inflater.inflate(R.layout.fragment_image_editor, container, false);

        bindViews(rootView);
        setupToolbar();
        initProgressDialog();
        setupTouchListeners();
        setupOpacitySlider();
        setupBlurSlider();
        setupDrawOptions();
        gestureDetector = new GestureDetector(context, new GestureListener());

        if (tourSteps != null) {
            title = tourSteps.step_title;
            loadImage(tourSteps.image_url + cdnSignature);
        } else {
            loadImage(new File(imagePath).getPath());
        }
        setTitleText(title);
        drawingView.setVisibility(View.VISIBLE);
        Resources r = getResources();
        ShapesDrawable shapesDrawable = new ShapesDrawable(r, imageBitmap, shapes);
        drawingView.setImageDrawable(shapesDrawable);
        drawingView.setAlpha(0f);
        // Settings passed to setEditorData are restored right away, before the image has loaded.
        if (pendingShapeData != null) {
            restoreFromDto(pendingShapeData);
        }
        return rootView;
    }

    /**
     * The title stays hidden until text is set and the colour area stays collapsed until the
     * picker opens; undo, redo and save clicks all go to onClick.
     */
    private void bindViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_title);
        imageView = rootView.findViewById(R.id.iv_selected_image);
        drawingView = rootView.findViewById(R.id.drawingPaneCustom);
        borderView = rootView.findViewById(R.id.ImageBorderPan);
        toolbar = rootView.findViewById(R.id.toolbar);
        mainLayout = rootView.findViewById(R.id.rl_main);
        containerViews = rootView.findViewById(R.id.container_views);
        opacitySeekBar = rootView.findViewById(R.id.seekBar);
        logoView = rootView.findViewById(R.id.myguide_logo);
        blurSeekBar = rootView.findViewById(R.id.blur_seekBar);
        blurContainer = rootView.findViewById(R.id.blur_seekBarContainer);
        opacityContainer = rootView.findViewById(R.id.ll_opacity);
        opacityText = rootView.findViewById(R.id.progress_count_opacity);
        blurText = rootView.findViewById(R.id.progress_count_blur);
        selectActionText = rootView.findViewById(R.id.tv_select_action);
        drawOptionsList = rootView.findViewById(R.id.rv_drawOptions);
        drawOptionsRoot = rootView.findViewById(R.id.cv_drawOptions_root);
        drawOptionsMove = rootView.findViewById(R.id.iv_drawOptions_move);
        redoView = rootView.findViewById(R.id.iv_edit_redo);
        undoView = rootView.findViewById(R.id.iv_edit_undo);
        saveText = rootView.findViewById(R.id.tv_edit_save);
        editorContainer = rootView.findViewById(R.id.cv_imageEditor_container);
        titleView.setVisibility(View.GONE);
        containerViews.setVisibility(View.VISIBLE);
        colorContainer = rootView.findViewById(R.id.fl_imageEditor_color);
        colorContainer.setVisibility(View.GONE);
        redoView.setOnClickListener(this);
        undoView.setOnClickListener(this);
        saveText.setOnClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupTouchListeners() {
        // Image touches draw shapes; title touches drag the title and feed the tap detector.
        imageView.setOnTouchListener(this::onImageTouch);
        titleView.setOnTouchListener(this::onTitleTouch);
    }

    /**
     * With any tool but NONE_MODE, ACTION_DOWN records the start, each ACTION_MOVE redraws the
     * preview through startShape, and ACTION_UP decides whether to commit. Every event is
     * consumed.
     */
    private boolean onImageTouch(View view, MotionEvent motionEvent) {
        if (drawMode != NONE_MODE) {
            int action = motionEvent.getAction();
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = x;
                    touchStartY = y;
                    if (CommonUtil.debugMode) {
                        Timber.d(touchStartX + "----" + touchStartY);
                    }
                    touchPoint = toPoint((ImageView) view, editBitmap, x, y);
                    break;

                case MotionEvent.ACTION_MOVE:
                    touchX = x;
                    touchY = y;
                    if (CommonUtil.debugMode) {
                        Timber.d(touchX + "----" + touchY);
                    }
                    startShape((ImageView) view, editBitmap, x, y);
                    break;
                // ACTION_UP clamps the end point to the image view for the commit, while
                // startShape still gets the unclamped point.
                case MotionEvent.ACTION_UP:
                    touchX = x;
                    touchY = y;
                    if(touchX > imageView.getWidth())
                    {
                        touchX = imageView.getWidth();
                    }
                    if(touchY > imageView.getHeight())
                    {
                        touchY = imageView.getHeight();
                    }
                    if(touchX < 0)
                    {
                        touchX= 0;
                    }
                    if(touchY < 0)
                    {
                        touchY= 0;
                    }
                    if (CommonUtil.debugMode) {
                        Timber.d(touchX + "----" + touchY);
                    }

                    startShape((ImageView) view, editBitmap, x, y);
                    // Commits only when the end lies more than 50 px right of and below the start
                    // and the tool is not opacity. A drag from (100,100) to (200,180) commits,
                    // while one to (140,300) or any upward drag does not. Every other release,
                    // including a tap, deselects and redraws.
                    if (touchStartX != touchX) {
                        if (touchX - touchStartX > 50 && touchY - touchStartY > 50 && drawMode != OPACITY_MODE) {
                            commitShape();
                        } else {
                            clearSelection();
                            redrawShapes();
                        }
                    } else {
                        clearSelection();
                        redrawShapes();
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Title touches are always consumed; the gesture detector turns a confirmed single tap into
     * the title dialog.
     */
    private boolean onTitleTouch(View view, MotionEvent motionEvent) {
        onTitleDrag(titleView, motionEvent);
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Moves the title vertically only, keeping the finger's offset from its top edge, and on
     * release snaps it to the top or bottom of mainLayout.
     */
    private void onTitleDrag(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                offsetX = view.getX() - motionEvent.getRawX();
                offsetY = view.getY() - motionEvent.getRawY();
                touchMode = MotionEvent.ACTION_DOWN;

                break;

            case MotionEvent.ACTION_MOVE:
                // A move is applied only while the title's y is not negative.
                if (view.getY() >= 0) {
                    view.setY(motionEvent.getRawY() + offsetY);
                }
                touchMode = MotionEvent.ACTION_MOVE;
                break;

            // With mainLayout 1000 px tall, y 600 snaps to 1000 minus the title height, y 300
            // snaps to 0, and exactly 500 stays where it is.
            case MotionEvent.ACTION_UP:
                if (view.getY() > 0 && view.getY() > mainLayout.getHeight() / 2) {
                    view.setY(mainLayout.getHeight() - view.getHeight());
                } else if (view.getY() < mainLayout.getHeight() / 2) {
                    view.setY(0);
                }
                break;
        }
    }

    /**
     * Drags the draw options panel within the editor container.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                dragOffsetX = (int) ((int) view.getX() - event.getRawX());
                dragOffsetY = (int) (view.getY() - event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                // The move is applied only if the panel would stay entirely inside
                // editorContainer; otherwise it stays where it was. A zero-duration animation sets
                // the position immediately.
                if (dragOffsetX + rawX + view.getWidth() <= editorContainer.getWidth()
                        && dragOffsetY + rawY + view.getHeight() <= editorContainer.getHeight()
                        && rawX + dragOffsetX >= 0 && rawY + dragOffsetY >= 0) {
                    view.animate().x(event.getRawX() + dragOffsetX).y(event.getRawY() + dragOffsetY).setDuration(0).start();
                }
                break;
        }
        editorContainer.invalidate();
        return true;
    }

    /**
     * type is the drawable id of the chosen option. Drawing tools change drawMode, while title and
     * colour open dialogs and keep the current tool. Controls are hidden first, so only the chosen
     * tool's slider shows.
     */
    private void onToolSelected(int type) {
        hideControls();
        if (type == R.drawable.ic_ipsdk_rectangle) {
            drawMode = RECTANGLE_MODE;
        } else if (type == R.drawable.ic_ipsdk_circle) {
            drawMode = CIRCLE_MODE;
        } else if (type == R.drawable.ic_ipsdk_rounded_rectangle) {
            drawMode = ROUNDED_RECTANGLE_MODE;
        } else if (type == R.drawable.ic_ipsdk_blur) {
            drawMode = BLUR_MODE;
            blurContainer.setVisibility(View.VISIBLE);
        } else if (type == R.drawable.ic_ipsdk_opacity) {
            drawMode = OPACITY_MODE;
            opacityContainer.setVisibility(View.VISIBLE);
        } else if (type == R.drawable.ic_ipsdk_title) {
            showTitleDialog();
        } else if (type == R.drawable.ic_ipsdk_color_png) {
            showColorPicker();
        }
    }

    private void hideControls() {
        opacityContainer.setVisibility(View.GONE);
        blurContainer.setVisibility(View.GONE);
        colorContainer.setVisibility(View.GONE);
    }

    /**
     * The delete icon carries its shape as its tag.
     */
    private void onDeleteShape(View view) {
        ShapeHolder shape = (ShapeHolder) view.getTag();
        removeShape(shape);
    }

    /**
     * The base class's onReady hook goes through the same discard check as the back arrow.
     */
    @Override
    public void onReady() {
        super.onReady();
        discardEdits();
    }

    public void setTourSteps(TourSteps tourSteps) {
        this.tourSteps = tourSteps;
    }

    /**
     * Stores the title, image path, saved shape data and save callback that are used once the views are created.
     *
     * @param appBarTitle  title shown over the image
     * @param imagePath    path of the image to edit
     * @param shapeData    previously saved shapes + metadata (may be null for fresh edit)
     * @param saveCallback called on save when no tour step is being edited
     */
    public void setEditorData(String appBarTitle, String imagePath, ShapeHolderDTO shapeData, SaveCallback saveCallback) {
        this.imagePath = imagePath;
        this.title = appBarTitle;
        this.saveCallback = saveCallback;
        this.pendingShapeData = shapeData;
    }

    /**
     * Called by the fragment when the user saves the edited image.
     */
    public interface SaveCallback {
        void onSave(String jsonSettings, String titleText, String imagePath);
    }

    /**
     * Stores the colour for new shapes. With a shape selected, it also gives that shape a new
     * StrokeColor and redraws so the outline shows the colour.
     */
    private void setSelectedColor(int i) {
        selectedColor = i;
        if (getSelectedShape() != null) {
            ShapeHolder shape = getSelectedShape();
            int index = shapes.indexOf(shape);
            shape.strokeColor = new StrokeColor();
            shape.strokeColor.setColor(i);
            shapes.set(index, shape);
            redrawShapes();
        }
    }

    public void updateBlurLabel(int progress) {
        blurText.setText("" + progress);
    }

    public void updateOpacityLabel(int progress) {
        // Scale progress to (0–100)
        int value = (progress * 100) / OPACITY_MAX;
        // Integer division truncates: progress 45 gives 50% and progress 1 gives 1%.
        opacityText.setText(value + "%");
    }

    /**
     * Previews the shape being dragged. It ignores points within 10 px of the left or top edge or
     * beyond the view, records the point in bitmap coordinates, and for any tool builds a fresh
     * aPaint and a holder spanning the touch fields. Opacity mode sets no type, so nothing is
     * previewed for it.
     */
    private void startShape(ImageView view, Bitmap bitmap, int x, int y) {
        onViewReady(view);
        if (x < 10 || y < 10 || x > view.getWidth() || y > view.getHeight()) {
            return;
        }
        downX = (int) (x * ((double) bitmap.getWidth() / view.getWidth()));
        downY = (int) (y * ((double) bitmap.getHeight() / view.getHeight()));
        if (CommonUtil.debugMode) {
            Timber.d("X- " + touchPoint.x + " Y -" + touchPoint.y + " " + "X down -" + downX + " Y Down -" + downY);
        }

        ShapeHolder holder = new ShapeHolder();

            // The bounds come from the touch fields rather than from x and y; onImageTouch sets
            // touchX/Y before calling.
            if (drawMode != -1) {
                holder = new ShapeHolder();
                this.aPaint = new Paint();
                this.aPaint.setStyle(Paint.Style.STROKE);
                this.aPaint.setColor(selectedColor);
                this.aPaint.setStrokeWidth(8);
                holder.left = touchStartX;
                holder.top = touchStartY;
                holder.right = touchX;
                holder.bottom = touchY;
            }

            if (drawMode == ROUNDED_RECTANGLE_MODE) {
                holder.shapType = "rounded_rectangle";
                addShapeView(touchStartX, touchStartY, touchX, touchY, holder);
            } else if (drawMode == CIRCLE_MODE) {
                holder.shapType = "circle";
                addShapeView(touchStartX, touchStartY, touchX, touchY, holder);
            } else if (drawMode == RECTANGLE_MODE) {

                holder.shapType = "rectangle";
                addShapeView(touchStartX, touchStartY, touchX, touchY, holder);

            } else if (drawMode == BLUR_MODE) {

                holder.shapType = "blur_effect";
                addShapeView(touchStartX, touchStartY, touchX, touchY, holder);
            }

    }

    public void onViewReady(View view) {
    }

    /**
     * Maps a view point to bitmap pixels by the width and height ratios, or returns null outside
     * the view; with a 500 px view over a 2000 px bitmap, x 100 becomes 400.
     */
    private PointXY toPoint(ImageView view, Bitmap bitmap, int x, int y) {
        if (x < 0 || y < 0 || x > view.getWidth() || y > view.getHeight()) {
            return null;
        }
        int x2 = (int) (x * ((double) bitmap.getWidth() / view.getWidth()));
        return new PointXY(x2, (int) (y * ((double) bitmap.getHeight() / view.getHeight())));
    }

    /**
     * Builds one handle container per outlined shape and adds it to containerViews. Its children
     * keep a fixed order that selectShape and clearEditingState index into: 0 is the framed
     * outline, 1 delete, 2 move (id 111) and 3 rotate (id 112). Blur shapes return before anything
     * is added, so they get no container.
     */
    public void renderShape(ShapeHolder shape) {
        FrameLayout shapeContainer;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ShapeHolder.getStrokeWidth(shape.stroke_type));

        containerViews.setVisibility(View.VISIBLE);
        shapeContainer = new FrameLayout(context);
        shapeContainer.removeAllViews();

        FrameLayout transparentShape = new FrameLayout(context);
        shapeContainer.setMinimumHeight(100);
        shapeContainer.setMinimumWidth(100);
        shapeContainer.setRotation(shape.angle);
        transparentShape.setId(shapes.size());
        shapeContainer.setTag(shape);

        FrameLayout shapeView = new FrameLayout(context);
        ImageView deleteIcon = new ImageView(context);
        deleteIcon.setImageResource(R.drawable.ic_cross_shape);
        deleteIcon.setTag(shape);
        deleteIcon.setVisibility(View.GONE);

        ImageView moveIcon = new ImageView(context);
        moveIcon.setImageResource(R.drawable.ic_transform);
        moveIcon.setTag(shape);
        moveIcon.setId(111);

        ImageView rotateIcon = new ImageView(context);
        rotateIcon.setImageResource(R.drawable.ic_rotate);
        rotateIcon.setTag(shape);
        rotateIcon.setId(112);

        transparentShape.setTag(shape);

        FrameLayout.LayoutParams transparentShapeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 25 px margin plus 20 px padding puts the outline 45 px inside the container, which
        // is 90 px larger than the shape.
        transparentShapeParams.setMargins(SHAPE_MARGIN, SHAPE_MARGIN, SHAPE_MARGIN, SHAPE_MARGIN);
        transparentShape.setPadding(20, 20, 20, 20);
        transparentShapeParams.gravity = Gravity.CENTER;
        transparentShape.setLayoutParams(transparentShapeParams);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // the container reaches 45px beyond the shape on each side to hold the handles
        shapeContainer.setLayoutParams(new FrameLayout.LayoutParams((int) shape.width + 90, (int) shape.height + 90));
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setColor(Color.TRANSPARENT);

        FrameLayout.LayoutParams deleteIconParams = new FrameLayout.LayoutParams(dpToPx(25, context), dpToPx(25, context));
        deleteIconParams.gravity = Gravity.START | Gravity.TOP;

        FrameLayout.LayoutParams moveIconParams = new FrameLayout.LayoutParams(dpToPx(25, context), dpToPx(25, context));
        moveIconParams.gravity = Gravity.END | Gravity.BOTTOM;

        FrameLayout.LayoutParams rotateIconParams = new FrameLayout.LayoutParams(dpToPx(25, context), dpToPx(25, context));
        rotateIconParams.gravity = Gravity.END | Gravity.TOP;
        // Placing the container 45 px up and left of the shape puts the outline at the shape's own
        // left and top; updateShapeFromView reverses both offsets.
        shapeContainer.setX(shape.left - 45);
        shapeContainer.setY(shape.top - 45);


        switch (shape.shapType) {
            case "circle":
                shapeDrawable.setShape(GradientDrawable.OVAL);
                layoutParams.setMargins(0, 0, 0, 0);
                break;
            case "rectangle":
                shapeDrawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case "rounded_rectangle":
                shapeDrawable.setShape(GradientDrawable.RECTANGLE);
                shapeDrawable.setCornerRadius(18);
                break;
            case "blur_effect":
                return;
        }
        // Stroke width comes from the shape's stroke type and the colour from its strokeColor.
        shapeDrawable.setStroke(ShapeHolder.getStrokeWidth(shape.stroke_type), shape.strokeColor.getColor());
        shapeView.setBackground(shapeDrawable);
        deleteIcon.setOnClickListener(view -> onDeleteShape(view));

        selectedShapeView = null;
        // One listener serves the container body, the move handle and the rotate handle, told
        // apart by view id. The first event finds the container whose tag equals the touched
        // view's shape.
        View.OnTouchListener circleTouchListener = (view, event) -> {
            if (selectedShapeView == null) {
                for (int i = 0; i < containerViews.getChildCount(); i++) {
                    if (containerViews.getChildAt(i).getTag().equals((ShapeHolder) view.getTag())) {
                        selectedShapeView = (FrameLayout) containerViews.getChildAt(i);
                        break;
                    }

                }
            }

            // The move handle resizes. The new size is the current size plus the pointer's offset
            // within the handle, applied while the container's right or bottom edge lies within
            // the image view or the pointer moves back. Live moves need both sides over 180 px;
            // the release accepts anything over 100 px.
            if (view.getId() == 111) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (selectedShapeView != null) {
                            touchStartX = (int) event.getX();
                            touchStartY = (int) event.getY();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        touchX = x;
                        touchY = y;
                        if (selectedShapeView != null) {
                            int w = selectedShapeView.getLayoutParams().width;
                            int h = selectedShapeView.getLayoutParams().height;
                            if (selectedShapeView.getX() + selectedShapeView.getWidth() <= imageView.getWidth()) {
                                w = selectedShapeView.getMeasuredWidth() + touchX;
                            } else if (touchX < 0) {
                                w = selectedShapeView.getMeasuredWidth() + touchX;
                            }
                            if (selectedShapeView.getY() + selectedShapeView.getHeight() <= imageView.getHeight()) {
                                h = selectedShapeView.getLayoutParams().height + touchY;
                            } else if (touchY < 0) {
                                h = selectedShapeView.getLayoutParams().height + touchY;
                            }

                            if (w > 180 && h > 180) {
                                try {
                                    // The container layout and the stored shape are updated
                                    // together; a failure during a live move is ignored.
                                    containerViews.updateViewLayout(selectedShapeView, new FrameLayout.LayoutParams(w, h));
                                    updateShapeFromView(selectedShapeView, w, h);
                                } catch (Exception ex) {

                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        touchX = x;
                        touchY = y;
                        if (selectedShapeView != null) {
                            int w = selectedShapeView.getLayoutParams().width;
                            int h = selectedShapeView.getLayoutParams().height;
                            if (selectedShapeView.getX() + selectedShapeView.getWidth() <= imageView.getWidth()) {
                                w = selectedShapeView.getMeasuredWidth() + touchX;
                            }
                            if (selectedShapeView.getY() + selectedShapeView.getHeight() <= imageView.getHeight()) {
                                h = selectedShapeView.getLayoutParams().height + touchY;
                            }

                            if (w > 100 && h > 100) {
                                try {
                                    containerViews.updateViewLayout(selectedShapeView, new FrameLayout.LayoutParams(w, h));
                                    updateShapeFromView(selectedShapeView, w, h);
                                } catch (Exception ex) {
                                    if (CommonUtil.debugMode) {
                                        Timber.e("Exception caught in updateHeighlightedView %s", ex.getMessage());
                                    }
                                }
                            }
                        }
                        selectedShapeView = null;
                        break;
                }

            } else if (view.getId() == 112) {
                // The rotate handle's ACTION_DOWN stores the container centre in screen
                // coordinates, adding the container offset and the status bar height. ACTION_MOVE
                // then sets the rotation to the pointer's angle around that centre: 0° directly
                // right of it and 90° directly below.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (selectedShapeView != null) {
                            // status_bar_height is a platform dimension resource; the height stays
                            // 0 when it is not found.
                            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                            int statusBarHeight = 0;
                            if (resourceId > 0) {
                                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                            }
                            int w = selectedShapeView.getLayoutParams().width;
                            int h = selectedShapeView.getLayoutParams().height;
                            offsetX = selectedShapeView.getX() + containerViews.getX() + (w / 2);
                            offsetY = selectedShapeView.getY() + containerViews.getY() + statusBarHeight + (h / 2);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // atan2 of the pointer-to-centre vector, in degrees from −180 to 180.
                        double r = Math.atan2(event.getRawY() - offsetY, event.getRawX() - offsetX) * 180.0 / Math.PI;

                        if (selectedShapeView != null) {


                            selectedShapeView.setRotation((float) r);

                            try {
                                containerViews.updateViewLayout(selectedShapeView, new FrameLayout.LayoutParams(selectedShapeView.getMeasuredWidth(), selectedShapeView.getMeasuredHeight()));
                                updateShapeFromView(selectedShapeView, selectedShapeView.getMeasuredWidth(), selectedShapeView.getMeasuredHeight());
                            } catch (Exception ex) {
                                if (CommonUtil.debugMode) {
                                    Timber.e("Exception caught while rotate ==>> %s", ex.getMessage());
                                }

                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        selectedShapeView = null;
                        break;
                    default:
                        return false;
                }

            } else {
                // On the container body, any touch selects the shape, and DOWN, MOVE and UP move
                // it.
                selectShape((ShapeHolder) view.getTag());
                if (view.getX() < imageView.getWidth() || view.getY() < imageView.getHeight()) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            offsetX = view.getX() - event.getRawX();
                            offsetY = view.getY() - event.getRawY();
                            if (tapPending && System.currentTimeMillis() - lastTapTime <= 300) {
                                tapPending = false;
                            } else {
                                tapPending = true;
                                lastTapTime = System.currentTimeMillis();
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // top holds the new x and left the new y. A negative value is clamped
                            // to −45, so the outline's left or top edge sits on the image edge.
                            float top = event.getRawX() + offsetX;
                            float left = event.getRawY() + offsetY;

                            if (top < 0 && left < 0) {
                                top = -45;
                                left = -45;
                            }

                            if (top < 0) {
                                top = -45;
                            }

                            if (left < 0) {
                                left = -45;
                            }

                            // Past the bottom or right edge, the value is pulled back so the
                            // outline ends on the image edge. With an image 1000 px tall, a 290 px
                            // container (200 px shape) and left 900: 1000 − 900 − 290 = −190, so
                            // left becomes 755 and the outline's bottom is 755 + 45 + 200 = 1000.
                            if (imageView.getHeight() - left - view.getHeight() < 0) {
                                left += (imageView.getHeight() - left - view.getHeight()) + 45;
                            }

                            if (imageView.getWidth() - top - view.getWidth() < 0) {
                                top += (imageView.getWidth() - top - view.getWidth()) + 45;
                            }

                            view.animate().x(top).y(left).setDuration(0).start();
                            updateShapeFromView(view, view.getMeasuredWidth(), view.getMeasuredHeight());
                            break;
                        case MotionEvent.ACTION_UP:
                            // On release, mainLayout children tagged with this shape are removed.
                            for (int i = 0; i < mainLayout.getChildCount(); i++) {
                                if (mainLayout.getChildAt(i).getTag() != null && mainLayout.getChildAt(i).getTag().equals((ShapeHolder) selectedShapeView.getTag())) {
                                    View text = mainLayout.getChildAt(i);
                                    mainLayout.removeView(text);
                                }
                            }
                            selectedShapeView = null;
                            break;
                        default:
                            return false;
                    }
                }
            }
            return true;
        };

        // This assembly order gives the child indices that selectShape relies on; all handles
        // start hidden, and selectShape reveals them for a flagged shape.
        transparentShape.addView(shapeView, layoutParams);
        shapeContainer.addView(transparentShape);
        shapeContainer.addView(deleteIcon, deleteIconParams);
        shapeContainer.addView(moveIcon, moveIconParams);
        shapeContainer.addView(rotateIcon, rotateIconParams);
        shapeContainer.setOnTouchListener(circleTouchListener);
        moveIcon.setOnTouchListener(circleTouchListener);
        rotateIcon.setOnTouchListener(circleTouchListener);
        moveIcon.setVisibility(View.GONE);
        rotateIcon.setVisibility(View.GONE);
        deleteIcon.setVisibility(View.GONE);
        containerViews.addView(shapeContainer);

        if (shape.isSelectedShape) {
            selectShape(shape);
        }
    }

    /**
     * Writes a container's geometry back into its ShapeHolder, removing the 90 px handle allowance
     * and the 45 px offsets and copying the rotation. It then reloads the editable bitmap and
     * overlay without rebuilding containers. The container's tag must be a shape in the list.
     */
    public void updateShapeFromView(View selectedShapeView, int w, int h) {

        int index = shapes.indexOf((ShapeHolder) selectedShapeView.getTag());
        ShapeHolder shape = shapes.get(index);
        shape.width = w - 90;
        shape.height = h - 90;
        shape.left = selectedShapeView.getX() + 45;
        shape.top = selectedShapeView.getY() + 45;
        shape.angle = selectedShapeView.getRotation();
        shapes.set(index, shape);
        Resources r = getResources();
        loadEditorImage(imageUri, sourceBitmap);
        ShapesDrawable blur = new ShapesDrawable(r, imageBitmap, shapes);
        drawingView.setImageDrawable(blur);
    }

    /**
     * Flags only this shape, refreshes the buttons, and gives its container a 5 px frame with the
     * delete and move handles; every other container loses its frame and handles. The rotate
     * handle is hidden on all of them.
     */
    public void selectShape(ShapeHolder shape) {

        clearSelection();
        AndroidUtils.hideSoftKeyboard(getActivity());
        int index = shapes.indexOf(shape);
        shape.isSelectedShape = true;
        shapes.set(index, shape);
        updateButtons();

        GradientDrawable border = null;
        border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(Color.TRANSPARENT);
        border.setStroke(5, getResources().getColor(R.color.ilsdk_colorPrimary));
        for (int i = 0; i < containerViews.getChildCount(); i++) {
            FrameLayout circleFrameLayout = (FrameLayout) containerViews.getChildAt(i);
            if (circleFrameLayout.getTag().equals(shape)) {
                FrameLayout rectangle = (FrameLayout) circleFrameLayout.getChildAt(0);
                rectangle.setBackground(border);
                ImageView cross = (ImageView) circleFrameLayout.getChildAt(1);
                cross.setVisibility(View.VISIBLE);
                ImageView move = (ImageView) circleFrameLayout.getChildAt(2);
                move.setVisibility(View.VISIBLE);
                ImageView rotate = (ImageView) circleFrameLayout.getChildAt(3);
                rotate.setVisibility(View.GONE);
            } else {
                FrameLayout rectangle = (FrameLayout) circleFrameLayout.getChildAt(0);
                rectangle.setBackground(null);
                ImageView cross = (ImageView) circleFrameLayout.getChildAt(1);
                cross.setVisibility(View.GONE);
                ImageView move = (ImageView) circleFrameLayout.getChildAt(2);
                move.setVisibility(View.GONE);
                ImageView rotate = (ImageView) circleFrameLayout.getChildAt(3);
                rotate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the in-progress outline in borderView; redrawShapes and restoreFromDto clear it.
     */
    private void addShapeView(int x, int y, int x2, int y2, ShapeHolder holder) {
        shapeRect = new RectF((float) x, (float) y, (float) x2, (float) y2);
        OutlineDrawable blur = new OutlineDrawable(getResources(), shapeBitmap, holder);
        borderView.setImageDrawable(blur);

    }

    /**
     * Handles taps on the title view.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // don't return false here or else none of the other
            // gestures will work
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            showTitleDialog();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    }

    /**
     * Opens the title dialog with the escaped current title and colour; the result comes back
     * through onTitleSaved.
     */
    public void showTitleDialog() {
        String currentTitle = getTitleText();
        TitleFragmentDialog titleFragmentDialog = new TitleFragmentDialog();
        titleFragmentDialog.setTitleData(currentTitle, titleColor, this);
        titleFragmentDialog.show(requireActivity().getSupportFragmentManager().beginTransaction(), TITLE_DIALOG_TAG);
    }


    /**
     * Rebuilds editBitmap from the given bitmap or, when that is null, by decoding uri. Bitmaps
     * under 10,000,000 bytes are first doubled in each dimension: 1000 × 800 ARGB_8888 is
     * 3,200,000 bytes and becomes 2000 × 1600. sourceBitmap keeps the undoubled input, so repeated
     * refreshes do not compound the scaling.
     */
    public void loadEditorImage(Uri uri, Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        editBitmap = null;
        try {

            if (bitmap != null) {
                int h = bitmap.getHeight();
                int w = bitmap.getWidth();
                int bitemapSize = getBitmapSize(bitmap);
                if (bitemapSize < 10000000) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, w * 2, h * 2, true);

                }
            } else {
                InputStream inputStream = requireActivity().getContentResolver().openInputStream(uri);
                bitmap = BitmapFactoryInstrumentation.decodeStream(inputStream);
            }
            // A bitmap that reports no config gets ARGB_8888.
            Bitmap.Config config = (bitmap.getConfig() != null ? bitmap.getConfig()
                    : Bitmap.Config.ARGB_8888);
            editBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), config);


            imageRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

            editCanvas = new Canvas(editBitmap);
            editCanvas.drawBitmap(bitmap, 0, 0, null);
            Paint wallpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            wallpaint.setColor(getResources().getColor(R.color.ilsdk_colorPrimary));
            // Alpha 0 makes this rectangle invisible.
            wallpaint.setAlpha(0);
            editCanvas.drawRect(imageRect, wallpaint);
            imageView.setImageDrawable(null);
            imageView.setImageBitmap(editBitmap);
            imageView.invalidate();

            // Without a tour step, or when settings are already known, only the layout is
            // prepared. Otherwise the step settings are parsed once: from a nested "shapes" object
            // when one is present, or else from the whole string.
            if (tourSteps == null || pendingShapeData != null) {
                setupPreDrawLayout();
            } else {

                Gson gson = new Gson();
                try {
                    JSONObject settingObject = new JSONObject(tourSteps.step_settings);
                    boolean checkIfShapesExist = settingObject.has("shapes");
                    if (checkIfShapesExist) {
                        // The nested object is turned back into JSON text by string concatenation
                        // before Gson reads it.
                        pendingShapeData = (ShapeHolderDTO) GsonInstrumentation.fromJson(gson, settingObject.optJSONObject("shapes") + "", new TypeToken<ShapeHolderDTO>() {
                        }.getType());
                    } else {
                        pendingShapeData = (ShapeHolderDTO) GsonInstrumentation.fromJson(gson, tourSteps.step_settings, new TypeToken<ShapeHolderDTO>() {
                        }.getType());
                    }
                    // This runs after 200 ms so mainLayout and titleView have been laid out;
                    // before that their heights are 0. The title goes to the bottom only when
                    // the saved titlePosition equals "bottom", and to the top otherwise.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (TITLE_POSITION_BOTTOM.equals(pendingShapeData.titlePosition)) {
                                titleView.setY(mainLayout.getHeight() - titleView.getHeight());
                            } else {
                                titleView.setY(0);
                            }
                        }
                    }, 200);

                    // After layout, mainLayout is sized to the image, and each saved shape is
                    // rescaled from the saved canvas size to the measured one before the settings
                    // are restored.
                    imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                            imageHeight = imageView.getMeasuredHeight();
                            imageWidth = imageView.getMeasuredWidth();
                            LinearLayout.LayoutParams arg = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                            mainLayout.setLayoutParams(arg);
                            titleView.setTextColor(pendingShapeData.titleTextColor.getColor());
                            // rescale the saved shapes from the saved canvas size to this one
                            for (int i = 0; i < pendingShapeData.shapeHolders.size(); i++) {
                                ShapeHolder shape = pendingShapeData.shapeHolders.get(i);
                                float left = scaleToWidth(shape.left, pendingShapeData.canvas_width);
                                float top = scaleToHeight(shape.top, pendingShapeData.canvas_height);

                                float width = scaleToWidthRatio(shape.width, pendingShapeData.canvas_width);
                                float height = scaleToHeightRatio(shape.height, pendingShapeData.canvas_height);

                                float right = scaleToWidth(shape.right, pendingShapeData.canvas_width);
                                float bottom = scaleToHeight(shape.bottom, pendingShapeData.canvas_height);

                                float tooltipHeight = scaleToHeightOffset(shape.tooltipHeight, pendingShapeData.canvas_height);

                                shape.left = left;
                                shape.top = top;
                                shape.right = right;
                                shape.bottom = bottom;
                                shape.tooltipHeight = tooltipHeight;
                                shape.width = width;
                                shape.height = height;

                                pendingShapeData.shapeHolders.set(i, shape);
                            }

                            if (pendingShapeData != null) {
                                restoreFromDto(pendingShapeData);
                            }
                            return false;
                        }
                    });
                } catch (Exception ex) {

                    if (CommonUtil.debugMode) {
                        Timber.e("Exception caught while setting up bit map ==>> %s", ex.getMessage());
                    }

                }

            }


        } catch (FileNotFoundException e) {

            // Only the content-resolver open throws this; it is logged in debug mode and nothing
            // is shown to the user.
            if (CommonUtil.debugMode) {
                Timber.e("Exception caught while check image size ==>> %s", e.getMessage());
            }

        }

    }

    /**
     * Load the image the user selected to edit to set as the background of our canvas
     */
    private void loadImage(String imagePath) {

        // The wait dialog shows while ImageLoader fetches the path or URL; when the bitmap arrives
        // it becomes the editable image, the layout is prepared and the dialog is hidden.
        showProgress();
        ImageLoader.loadBitmapIntoView(context, imagePath, imageView, new ImageLoader.ImageLoadingCallback() {

            @Override
            public void onBitmapLoaded(@NotNull Bitmap bitmap) {
                loadEditorImage(null, bitmap);
                setupPreDrawLayout();
                hideProgress();
            }
        });

    }


    /**
     * Titles are decoded from HTML before display, matching the escaping in getTitleText; a null
     * or empty title hides the view.
     */
    private void setTitleText(String title) {
        if (title != null && !title.isEmpty()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(Html.fromHtml(title));
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private void uploadStepImage(String imagePath) {
        uploadEditedImage(imagePath);
    }


    /**
     * Upload the newly edited image to the server
     */
    private void uploadEditedImage(String imagePath) {

        // On success the returned image id goes to updateStepScreen, and an error only hides the
        // wait dialog. The callback is registered on the repository before the upload starts.
        final RequestBody requestFile = CommonUtil.fileToRequestBody(context, imagePath);
        StepImageUploadCallback repositoryInterface = new StepImageUploadCallback() {
            @Override
            public void onSuccess(@NonNull StepImageUploadData stepImageUploadData) {
                updateStepScreen(stepImageUploadData.image_id);
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
            }
        };

        showProgress();
        uploadRepository.setUploadImageResponseInterface(repositoryInterface);
        uploadRepository.uploadImage(requestFile, Constants.STEP_IMAGE_KEY);
    }

    /**
     * sends a request to update the step screen of the step with the newly uploaded image's id
     */
    private void updateStepScreen(int imageId) {
        // On success shows a toast and closes the editor; on error it only hides the dialog.
        StepPostCallback repositoryInterface = new StepPostCallback() {
            @Override
            public void onSuccess(@NonNull StepPostApiResponse stepPostApiResponse) {
                hideProgress();
                Toast.makeText(context, getResources().getString(R.string.step_updated_successfully), Toast.LENGTH_LONG).show();

                exitEditor();
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
            }
        };
        StepPostBody stepPostBody = buildStepBody(tourSteps);
        // The step's screen is replaced by the id of the image just uploaded.
        stepPostBody.step_screen = imageId;

        stepRepository.setStepDataResponseInterface(repositoryInterface);
        stepRepository.updateStep(stepPostBody);

    }

    /**
     * Copies the step's fields and parses the numeric ones from strings, so a non-numeric value
     * throws NumberFormatException; audio and URL are sent as a single space.
     */
    private StepPostBody buildStepBody(TourSteps tourSteps) {
        StepPostBody stepPostBody = new StepPostBody();
        stepPostBody.step_audio = " ";
        stepPostBody.step_id = tourSteps.step_id;
        stepPostBody.step_screen = Integer.parseInt(tourSteps.step_screen);
        stepPostBody.step_url = " ";
        stepPostBody.step_title = tourSteps.step_title;
        stepPostBody.step_image = Integer.parseInt(tourSteps.step_image);
        stepPostBody.step_settings = tourSteps.step_settings;
        stepPostBody.step_description = tourSteps.step_description;
        stepPostBody.step_order = Integer.parseInt(tourSteps.step_order);
        stepPostBody.step_type = tourSteps.step_type;
        stepPostBody.step_audio_text = tourSteps.step_audio_text;
        stepPostBody.tour_id = Integer.parseInt(tourSteps.tour_id);
        return stepPostBody;
    }

    /**
     * removes the views tagged with the last shape added to canvas
     */
    private void removeLastShape() {

        // Also refreshes buttons and redraws, and leaves the shapes list and the redo stack
        // unchanged.
        if (shapes.size() > 0) {
            for (int i = 0; i < mainLayout.getChildCount(); i++) {
                if (mainLayout.getChildAt(i).getTag() != null) {
                    if (mainLayout.getChildAt(i).getTag().equals(shapes.get(shapes.size() - 1))) {
                        View text = mainLayout.getChildAt(i);
                        mainLayout.removeView(text);
                    }
                }


            }
            updateButtons();
            redrawShapes();

        }
    }


    /**
     * Pushes the last shape onto the redo stack, removes the views tagged with it and drops it
     * from the list before a full redraw; does nothing when the list is empty.
     */
    public void undo() {
        if (shapes.size() > 0) {
            redoShapes.add(shapes.get(shapes.size() - 1));

            for (int i = 0; i < mainLayout.getChildCount(); i++) {
                if (mainLayout.getChildAt(i).getTag() != null) {
                    if (mainLayout.getChildAt(i).getTag().equals(shapes.get(shapes.size() - 1))) {
                        View text = mainLayout.getChildAt(i);
                        mainLayout.removeView(text);
                    }
                }


            }
            shapes.remove(shapes.size() - 1);
            redrawShapes();
        }
    }

    /**
     * Replaces the shape list with the saved shapes, applies the saved opacity progress and title
     * colour, and rebuilds the overlay and containers with nothing selected. The title is placed
     * 200 ms later, once layout has given mainLayout and titleView real heights. A null argument
     * does nothing.
     */
    public void restoreFromDto(ShapeHolderDTO shapeHolderDTO) {
        if (shapeHolderDTO != null) {
            restoring = true;
            shapes.clear();
            shapes.addAll(shapeHolderDTO.shapeHolders);
            opacitySeekBar.setProgress(shapeHolderDTO.opacity);
            titleColor = shapeHolderDTO.titleTextColor.getColor();
            titleView.setTextColor(shapeHolderDTO.titleTextColor.getColor());
            borderView.setImageDrawable(null);
            if (shapeCanvas != null && shapeBitmapCanvas != null) {
                shapeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                shapeBitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
            Resources r = getResources();
            ShapesDrawable shapesDrawable = new ShapesDrawable(r, imageBitmap, shapes);
            drawingView.setImageDrawable(shapesDrawable);

            containerViews.removeAllViews();

            for (int i = 0; i < shapes.size(); i++) {
                shapes.get(i).isSelectedShape = false;
                renderShape(shapes.get(i));
            }

            if (shapeHolderDTO.title != null && !shapeHolderDTO.title.isEmpty()) {
                titleView.setVisibility(View.VISIBLE);
                setTitleText(shapeHolderDTO.title);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        positionTitle(shapeHolderDTO);
                    }
                }, 200);
            }
        }
    }

    /**
     * "bottom" puts the title against the bottom edge and any other value puts it at the top; the
     * buttons are refreshed afterwards.
     */
    private void positionTitle(ShapeHolderDTO shapeHolderDTO) {
        if (shapeHolderDTO.titlePosition.equals(TITLE_POSITION_BOTTOM)) {
            titleView.setY(mainLayout.getHeight() - titleView.getHeight());
        } else {
            titleView.setY(0);
        }
        updateButtons();
    }

    /**
     * Hides the frame and handles of every container by the fixed child indices without changing
     * isSelectedShape, and resets the save label.
     */
    public void clearEditingState() {
        AndroidUtils.hideSoftKeyboard(getActivity());
        for (int i = 0; i < containerViews.getChildCount(); i++) {
            FrameLayout circleFrameLayout = (FrameLayout) containerViews.getChildAt(i);
            circleFrameLayout.getChildAt(1).setVisibility(View.GONE);
            circleFrameLayout.getChildAt(2).setVisibility(View.GONE);
            circleFrameLayout.getChildAt(3).setVisibility(View.GONE);
            circleFrameLayout.getChildAt(0).setBackground(null);
        }
        saveText.setText(getResources().getString(R.string.ipsdk_save));
    }

    /**
     * Removes the first mainLayout child tagged with the shape, then pushes the shape onto the
     * redo stack so redo can bring it back at the end of the list, and redraws.
     */
    public void removeShape(ShapeHolder selectedShape) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            if (mainLayout.getChildAt(i).getTag() != null) {
                if (mainLayout.getChildAt(i).getTag().equals(selectedShape)) {
                    View text = mainLayout.getChildAt(i);
                    mainLayout.removeView(text);
                    mainLayout.invalidate();
                    break;
                }
            }

        }
        redoShapes.add(selectedShape);
        shapes.remove(selectedShape);
        redrawShapes();
        updateButtons();
    }

    /**
     * Full refresh after any change. Reloading the editable bitmap drops previously painted blur,
     * and the preview outline is cleared. Every container is rebuilt from the list in order, and a
     * new overlay repaints blur from the current slider value.
     */
    public void redrawShapes() {
        loadEditorImage(imageUri, sourceBitmap);
        borderView.setImageDrawable(null);
        if (shapeCanvas != null && shapeBitmapCanvas != null) {
            shapeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            shapeBitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        containerViews.removeAllViews();
        for (int i = 0; i < shapes.size(); i++) {
            renderShape(shapes.get(i));
        }
        Resources r = getResources();
        ShapesDrawable shapesDrawable = new ShapesDrawable(r, imageBitmap, shapes);
        drawingView.setImageDrawable(shapesDrawable);
        updateButtons();
    }

    /**
     * Turns a finished drag into a shape: hides handles, makes width and height positive, rejects
     * anything under 10 px on either side, and adds the shape selected, with the current colour,
     * before redrawing. With no tool chosen it only clears the preview.
     */
    private void commitShape() {
        clearEditingState();


        if (drawMode == -1) {
            borderView.setImageDrawable(null);
            return;
        }
        clearSelection();
        ShapeHolder holder = new ShapeHolder();
        holder.left = touchStartX;
        holder.top = touchStartY;
        holder.right = touchX;
        holder.bottom = touchY;
        holder.isSelectedShape = true;
        // When the width reported from the bounds is negative, it is made positive and left moves
        // back by it; height and top are handled the same way.
        if (holder.getWidth() < 0) {
            holder.width = holder.getWidth() * -1;
            holder.left = touchStartX - holder.width;
        } else {
            holder.width = holder.getWidth();
        }

        if (holder.getHeight() < 0) {
            holder.height = holder.getHeight() * -1;
            holder.top = touchStartY - holder.height;
        } else {
            holder.height = holder.getHeight();
        }
        if (holder.width < 10 || holder.height < 10) {
            borderView.setImageDrawable(null);
            return;
        }
        StrokeColor strokeColor = new StrokeColor();
        strokeColor.setColor(selectedColor);
        holder.strokeColor = strokeColor;
        switch (drawMode) {
            case ROUNDED_RECTANGLE_MODE:
                holder.shapType = "rounded_rectangle";
                break;
            case CIRCLE_MODE:
                holder.shapType = "circle";
                break;
            case RECTANGLE_MODE:
                holder.shapType = "rectangle";
                break;
            // Blur regions reset the bounds to the raw drag and make them positive again in the
            // same way.
            case BLUR_MODE:
                holder.shapType = "blur_effect";
                holder.left = touchStartX;
                holder.top = touchStartY;
                holder.right = touchX;
                holder.bottom = touchY;
                holder.height = holder.getHeight();
                if (holder.getWidth() < 0) {
                    holder.width = holder.getWidth() * -1;
                    holder.left = touchStartX - holder.width;
                } else {
                    holder.width = holder.getWidth();
                }

                if (holder.getHeight() < 0) {
                    holder.height = holder.getHeight() * -1;
                    holder.top = touchStartY - holder.height;
                } else {
                    holder.height = holder.getHeight();
                }
                break;
        }

        shapes.add(holder);
        redrawShapes();
    }

    /** Cuts the shapes out of the dark overlay and blurs the blur regions of the image. */
    public class ShapesDrawable extends BitmapDrawable {
        /**
         * Holds the fragment's live shapes list, so changes to it appear on the next draw.
         */
        private List<ShapeHolder> shapes = new ArrayList<ShapeHolder>();
        /**
         * Accumulates the rotated outlines of all shapes across every draw of this drawable.
         */
        private Path shapePath = new Path();

        public ShapesDrawable(Resources r, Bitmap b, List<ShapeHolder> shapes) {
            super(r, b);
            this.shapes = shapes;
        }

        @Override
        public void draw(Canvas canvas) {
            // Clipping with DIFFERENCE after each outlined shape excludes that shape from later
            // drawing, so the final fill leaves a hole there; the transparent fill paint draws
            // nothing visible.
            super.draw(canvas);
            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.TRANSPARENT);

            // The first canvas seen is kept and used for all clipping and the final fill, also by
            // later ShapesDrawable instances.
            if (shapeCanvas == null) {
                shapeCanvas = canvas;
                shapeCanvas.save();
            }
            for (int i = 0; i < shapes.size(); i++) {

                RectF bounds = new RectF(shapes.get(i).left, shapes.get(i).top, shapes.get(i).left + shapes.get(i).width, shapes.get(i).top + shapes.get(i).height);
                Path bitmapPath = new Path();
                Matrix m = new Matrix();
                // Rotation about the centre of the bounds uses the angle saved from the container.
                m.setRotate(shapes.get(i).angle, bounds.centerX(), bounds.centerY());
                if (shapes.get(i).shapType.equals("circle")) {
                    bitmapPath.addArc(bounds, 0, 360);
                    shapePath.addPath(bitmapPath, m);
                    shapeCanvas.drawPath(shapePath, p);
                    shapeCanvas.clipPath(shapePath, Region.Op.DIFFERENCE);
                } else if (shapes.get(i).shapType.equals("rectangle")) {
                    bitmapPath.addRect(bounds, Path.Direction.CCW);
                    shapePath.addPath(bitmapPath, m);
                    shapeCanvas.drawPath(shapePath, p);
                    shapeCanvas.clipPath(shapePath, Region.Op.DIFFERENCE);
                } else if (shapes.get(i).shapType.equals("rounded_rectangle")) {
                    bitmapPath.addRoundRect(bounds, 20, 20, Path.Direction.CCW);
                    shapePath.addPath(bitmapPath, m);
                    shapeCanvas.drawPath(shapePath, p);
                    shapeCanvas.clipPath(shapePath, Region.Op.DIFFERENCE);
                } else if (shapes.get(i).shapType.equals("blur_effect")) {
                    // For a blur region, the top-left corner maps to bitmap pixels through toPoint
                    // and the right and bottom edges through the same ratios, clamped to the
                    // bitmap size; with a 500 px view over a 2000 px bitmap, right 300 maps to
                    // 1200. The crop is blurred with the slider radius and drawn back into
                    // editBitmap at the same place.
                    PointXY point = toPoint(imageView, editBitmap, (int) shapes.get(i).left, (int) shapes.get(i).top);
                    if (point != null) {
                        final double scaleX = (double) editBitmap.getWidth() / imageView.getWidth();
                        final double scaleY = (double) editBitmap.getHeight() / imageView.getHeight();
                        final int scaledX2 = (int) ((shapes.get(i).right) * scaleX);
                        final int scaledY2 = (int) ((shapes.get(i).bottom) * scaleY);
                        // A RenderScript context and intrinsic are created for each blur region
                        // and destroyed in finally. The intrinsic accepts radii above 0 up to 25,
                        // and any exception is only logged in debug mode.
                        RenderScript rs = RenderScript.create(context);
                        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                        try {
                            final int clampedX2 = (scaledX2 > editBitmap.getWidth()) ? editBitmap.getWidth() : scaledX2;
                            final int clampedY2 = (scaledY2 > editBitmap.getHeight()) ? editBitmap.getHeight() : scaledY2;

                            Bitmap blurredBitmap = Bitmap.createBitmap(clampedX2 - point.x, clampedY2 - point.y,
                                    editBitmap.getConfig());
                            Allocation tmpIn = Allocation.createFromBitmap(rs, Bitmap.createBitmap(editBitmap, point.x, point.y, clampedX2 - point.x, clampedY2 - point.y), Allocation.MipmapControl.MIPMAP_ON_SYNC_TO_TEXTURE, Allocation.USAGE_GRAPHICS_TEXTURE);
                            Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);
                            theIntrinsic.setRadius(blurSeekBar.getProgress());
                            theIntrinsic.setInput(tmpIn);
                            theIntrinsic.forEach(tmpOut);
                            tmpOut.copyTo(blurredBitmap);
                            tmpIn.destroy();
                            tmpOut.destroy();
                            editCanvas.drawBitmap(blurredBitmap, point.x, point.y, null);
                        } catch (Exception e) {
                            if (CommonUtil.debugMode) {
                                Timber.e("Exception caught draw ==>> " + e.getMessage());
                            }
                        } finally {
                            theIntrinsic.destroy();
                            rs.destroy();
                        }
                    }
                }
            }
            // Paints the unclipped area opaque black; how strongly it shows depends on
            // drawingView's alpha.
            shapeCanvas.drawColor(Color.parseColor("#000000"));
        }
    }

    /**
     * point coordinates on the bitmap
     */
    public class PointXY {
        public int x;
        public int y;

        public PointXY(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Outline of the shape being drawn.
     */
    public class OutlineDrawable extends BitmapDrawable {
        /**
         * The outline path is built once from the holder's raw bounds: an oval for circles, corner
         * radius 20 for rounded rectangles and 1 for rectangles and blur regions. draw strokes it
         * with aPaint and then clips it out.
         */
        private Path outlinePath = new Path();
        public RectF bounds;

        public OutlineDrawable(Resources r, Bitmap b, ShapeHolder shape) {
            super(r, b);
            bounds = new RectF(shape.left, shape.top, shape.right, shape.bottom);
            if (shape.shapType.equals("circle")) {
                outlinePath.addArc(bounds, 0, 360);
            } else if (shape.shapType.equals("rectangle")) {
                outlinePath.addRoundRect(bounds, 1, 1, Path.Direction.CCW);
            } else if (shape.shapType.equals("rounded_rectangle")) {
                outlinePath.addRoundRect(bounds, 20, 20, Path.Direction.CCW);
            } else if (shape.shapType.equals("blur_effect")) {
                outlinePath.addRoundRect(bounds, 1, 1, Path.Direction.CCW);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            canvas.drawPath(outlinePath, aPaint);
            canvas.clipPath(outlinePath, Region.Op.DIFFERENCE);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // drawingView is put on a software layer at each resume.
        drawingView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    /**
     * On API 23 and later, where storage reads need a runtime grant, this checks
     * READ_EXTERNAL_STORAGE and calls the granted or the requested handler; older versions go
     * straight to the granted handler.
     */
    public void ensureStoragePermission(String path) {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this.getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                onStoragePermissionRequested();
            } else {
                onStoragePermissionGranted(path);
            }
        } else {
            onStoragePermissionGranted(path);
        }
    }

    public void onStoragePermissionGranted(String path) {

    }

    @Override
    public void onClick(View view) {

        // Every click first hides handles and resets the save label. A save click with a shape
        // selected only deselects it. Otherwise a title is required; with one, the wait dialog
        // shows and saveImage runs 100 ms later on the main thread.
        clearEditingState();


        if (view.getId() == R.id.iv_edit_undo) {
            undo();
        } else if (view.getId() == R.id.iv_edit_redo) {
            redo();
        } else if (view.getId() == R.id.tv_edit_save) {
            if (getSelectedShape() != null) {
                clearSelection();
            } else {
                if (hasTitle()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveImage();
                        }
                    }, 100);
                    showProgress();
                } else {
                    showTitleRequiredDialog();
                }

            }
        }

    }

    /**
     * Moves the most recently removed shape back onto the end of the list and redraws; nothing
     * happens when the stack is empty.
     */
    public void redo() {
        if (redoShapes.size() > 0) {
            shapes.add(redoShapes.get(redoShapes.size() - 1));
            redoShapes.remove(redoShapes.size() - 1);
            redrawShapes();
        }
    }

}
