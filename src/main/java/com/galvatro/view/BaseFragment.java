package com.galvatro.view;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galvatro.di.HasComponent;

/**
 * Base of the screens' fragments: the host activity's Dagger component and short messages.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The component of the host activity, which implements HasComponent; null without a host, or
     * when the host's component is not of the asked type (the callers then inject nothing).
     */
    protected <C> C getComponent(Class<C> componentType) {
        if (!(getActivity() instanceof HasComponent)) {
            return null;
        }
        Object component = ((HasComponent<?>) getActivity()).getComponent();
        return componentType.isInstance(component) ? componentType.cast(component) : null;
    }

    /**
     * A short toast; a null or empty message, or no host, shows nothing.
     */
    public void showMessage(String message) {
        if (message != null && !message.isEmpty() && getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
