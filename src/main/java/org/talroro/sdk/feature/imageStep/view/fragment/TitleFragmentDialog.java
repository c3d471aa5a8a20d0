/*
 * Full-screen, dimmed dialog for editing a title's text and color. The caller passes the starting
 * title, color and save listener through setTitleData before the dialog is created. onCreateDialog
 * inflates the layout, fills the editor from that title (parsed as HTML) and at once embeds a
 * ColorBottomSheetDialog in a child container; picks come back through onColorPicked and recolor
 * the text. A TextWatcher updates a counter out of 100 and copies the trimmed text into title,
 * which the save button passes with the color to the listener before dismissing. The close button
 * dismisses without calling the listener.
 */
package org.talroro.sdk.feature.imageStep.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.player.sdk.R;

@Instrumented
public class TitleFragmentDialog extends DialogFragment
        implements View.OnClickListener, ColorBottomSheetDialog.OnColorPickedListener {

  private AppCompatEditText titleEdit;
  private AppCompatTextView countText;
  private Toolbar toolbar;
  private AppCompatImageView closeIcon, saveIcon, colorIcon;
  private Context context;
  private OnTitleSavedListener listener;
  private String title;
  private int color;

  private String[] colorPalette={"#FFFFFF","#63469C","#FF0000","#3B93C3","#0000FF","#ACC647","#FF6D41","#1AB13F"};

  public TextWatcher textWatcher = new TextWatcher() {
    public void afterTextChanged(Editable s) {
      // The counter counts raw text while title keeps it trimmed: "  Hi " shows 5/100 but saves
      // "Hi".
      String str = s.toString().length() + "/100";
      countText.setText(str);

      title = s.toString().trim();
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
      // Shows the length before the edit; afterTextChanged overwrites it once the change is
      // applied.
      String str = s.toString().length() + getResources().getString(R.string.ipsdk_slash_100);
      countText.setText(str);
    }

    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
      // At 100 characters or more the counter turns to the error color; the watcher itself does
      // not block further input.
      if (s.toString().length() >= 100) {
        countText.setTextColor(getResources().getColor(R.color.ilsdk_error_color));
      } else {
        countText.setTextColor(getResources().getColor(R.color.white));
      }
    }
  };

  /**
   * Stored so that a later save reports the same color the editor shows.
   */
  private void applyTextColor(int color) {
    this.color = color;
    titleEdit.setTextColor(color);
  }

  @Override public void onClick(View v) {
    if (v == closeIcon) {
      dismiss();
    } else if (v == saveIcon) {
      // A blank title is ignored and the dialog stays open.
      if (!title.trim().isEmpty()) {
        listener.onTitleSaved(title, color);
        dismiss();
      }
    } else if (v == colorIcon) {
      showColorPicker();
    }
  }

  @Override public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
    // Kept for showColorPicker, which reads the color array through it.
    context = requireActivity();
    View root = requireActivity().getLayoutInflater().inflate(R.layout.layout_ipsdk_title, null);
    // The translucent theme with a black background at alpha 130 of 255 dims the screen behind by
    // about half.
    Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
    // Resize mode shrinks the window when the keyboard opens, so the editor stays visible.
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    Drawable colorDrawable = new ColorDrawable(Color.BLACK);
    colorDrawable.setAlpha(130);
    dialog.getWindow().setBackgroundDrawable(colorDrawable);

    dialog.getWindow().setContentView(root);
    titleEdit = root.findViewById(R.id.et_title);
    countText = root.findViewById(R.id.text_count);
    toolbar = root.findViewById(R.id.toolbar);
    closeIcon = root.findViewById(R.id.iv_title_close);
    saveIcon = root.findViewById(R.id.iv_title_save);
    colorIcon = root.findViewById(R.id.iv_title_color);
    saveIcon.setOnClickListener(this);
    closeIcon.setOnClickListener(this);
    colorIcon.setOnClickListener(this);

    // A title that was never set, as after recreation without setTitleData, is treated as empty.
    if (title == null) {
      title = "";
    }
    // With no title only the hint shows, and the cursor sits at the end of the empty text,
    // position 0.
    if (title.equals("")) {
      titleEdit.setHint(R.string.ipsdk_taphere_hint);
      int position = titleEdit.length();
      Editable etext = titleEdit.getText();
      Selection.setSelection(etext, position);
    } else {
      // Markup in the title is rendered and entities decoded; the cursor then moves to the end of
      // the resulting plain text.
      titleEdit.setText(Html.fromHtml(title));
      titleEdit.setSelection(titleEdit.getText().toString().length());
    }

    // A color of 0 is treated as unset, leaving the layout's own text color.
    if (color != 0) {
      titleEdit.setTextColor(color);
    }

    // Set by hand because the watcher is attached only afterwards, so filling the text above did
    // not update the counter.
    String str = titleEdit.getText().toString().length() + "/100";
    countText.setText(str);

    titleEdit.addTextChangedListener(textWatcher);

    // Asks for a full-screen, centred window through the window's attribute object.
    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
    wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
    wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
    wmlp.gravity = Gravity.CENTER;

    // The picker is embedded as soon as the dialog is built, not only when the color icon is
    // tapped.
    showColorPicker();

    return dialog;
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Call before the dialog is created: onCreateDialog reads title and color from these fields, and
   * save calls this listener.
   */
  public void setTitleData(String title, int color, OnTitleSavedListener titleDialogFragmentListener) {
    this.title = title;
    this.color = color;
    this.listener = titleDialogFragmentListener;
  }

  public interface OnTitleSavedListener {
    void onTitleSaved(String text, int color);
  }


  /**
   * Looks up an exact, case-sensitive hex string and returns 0 when none matches, so an unknown
   * color gives the same index as the first entry.
   */
  private int indexOfColor(String color){
    for(int colorIndex=0;colorIndex<colorPalette.length;colorIndex++){
      if(colorPalette[colorIndex].equals(color)){
        return colorIndex;
      }
    }
    return 0;
  }

  private void showColorPicker() {
    ColorBottomSheetDialog dialog = new ColorBottomSheetDialog();
    // Passes the current text color as the selection, black as the ring fill and this dialog as
    // the callback.
    dialog.setColorData(color, R.color.black, context.getResources().getIntArray(R.array.image_step_title_color_array), TitleFragmentDialog.this);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // replace removes any picker already in the container, and each call adds a back-stack entry.
    transaction.replace(R.id.fl_imageEditor_color, dialog, "ColorBottomSheetDialog");
    transaction.addToBackStack(null);
    transaction.commit();
  }

  @Override
  public void onColorPicked(int color) {
    applyTextColor(color);
  }
}
