// Stand-in for the Kotlin Android Extensions synthetic view accessors of the layout
// ipsdk_application_list_fragment (the compiler plugin no longer exists). Looks a view up in a
// fragment's view by the id named like the property; null when the fragment has no view yet,
// as the plugin's accessors gave.
package kotlinx.android.synthetic.main.ipsdk_application_list_fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class SyntheticViews {
    private SyntheticViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, String idName) {
        View root = fragment.getView();
        if (root == null) {
            return null;
        }
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return id == 0 ? null : (T) root.findViewById(id);
    }
}
