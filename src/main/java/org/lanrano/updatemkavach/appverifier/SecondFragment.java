/*
 * Shows a scrolling layout with one button whose click passes
 * R.id.action_SecondFragment_to_FirstFragment to OoooO00 on the fragment's NavController.
 * onCreateView inflates the binding and returns its NestedScrollView root, and onViewCreated
 * attaches the listener through getBinding. The o000OOo override clears the binding after its
 * super call.
 */
package org.lanrano.updatemkavach.appverifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import app.ui.binding.FragmentSecondBinding;

import org.lanrano.updatemkavach.R;

public final class SecondFragment extends Fragment {

    private FragmentSecondBinding binding;

    /**
     * Returns the field directly, with no null check, so it yields null once o000OOo has cleared
     * the binding.
     */
    private final FragmentSecondBinding getBinding() {
        FragmentSecondBinding fragmentSecondBinding = this.binding;
        return fragmentSecondBinding;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentSecondBinding.inflate(inflater, container, false);
        NestedScrollView root = getBinding().getRootView();
        return root;

    }

    /**
     * The click lambda calls this static helper with the fragment instance; the clicked view is
     * ignored.
     */
    private static final void openFirstFragment(SecondFragment fragment, View view) {
        FragmentKt.findNavController(fragment)
                .OoooO00(R.id.action_SecondFragment_to_FirstFragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().buttonSecond.setOnClickListener(v -> SecondFragment.openFirstFragment(SecondFragment.this, v));
    }

    @Override
    public void o000OOo() {
        super.o000OOo();
        binding = null;
    }
}
