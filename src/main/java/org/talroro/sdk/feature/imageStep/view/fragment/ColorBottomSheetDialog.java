/*
 * Shows a horizontal row of colour swatches. setColorData stores the selected colour, ring
 * resource, palette and listener, and onViewCreated hands them to a ColorAdapter. On a tap the
 * stored selection is updated first, then the adapter's ring is moved and the row redrawn, and
 * only then is the listener told.
 */
package org.talroro.sdk.feature.imageStep.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.sdk.R;

import org.talroro.sdk.feature.imageStep.view.adpter.ColorAdapter;

/**
 * The colour strip the image editor and the title dialog show in their colour container. The
 * current colour is ringed; a tap rings the new colour and reports it.
 */
public class ColorBottomSheetDialog extends Fragment {

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    private int selectedColor;
    private int defaultColorRes;
    /**
     * Starts as an empty array rather than null, so the adapter receives an array even if
     * setColorData was never called.
     */
    private int[] colors = new int[0];
    private OnColorPickedListener listener;

    /**
     * Call before the fragment is shown. defaultColorRes fills the ring of the selected swatch.
     */
    public void setColorData(int selectedColor, int defaultColorRes, int[] colors, OnColorPickedListener listener) {
        this.selectedColor = selectedColor;
        this.defaultColorRes = defaultColorRes;
        this.colors = colors;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ipsdk_color_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.rv_colorPicker_colors);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        ColorAdapter adapter = new ColorAdapter(requireContext(), defaultColorRes, colors);
        adapter.setSelectedColor(selectedColor);
        adapter.setListener(color -> {
            // Kept in the field so that, if the view is rebuilt later, the last picked colour is
            // ringed rather than the one first passed in.
            selectedColor = color;
            adapter.setSelectedColor(color);
            // Redrawing every swatch clears the old ring as well as drawing the new one.
            adapter.notifyDataSetChanged();
            // The listener is optional; without one, a pick only moves the ring.
            if (listener != null) listener.onColorPicked(color);
        });
        recyclerView.setAdapter(adapter);
    }
}
