/*
 * Shows a scrolling layout with one button whose click passes
 * R.id.action_FirstFragment_to_SecondFragment to OoooO00 on the fragment's NavController.
 * onCreateView inflates the binding and returns its NestedScrollView root, and onViewCreated
 * attaches the click listener through getBinding. The o000OOo override clears the binding after
 * its super call.
 */
package org.lanrano.updatemkavach.appverifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import app.ui.binding.FragmentFirstBinding;

import org.lanrano.updatemkavach.R;

public final class FirstFragment extends Fragment {

    private FragmentFirstBinding binding;

    /**
     * Returns the field as it is, with no null check, so a call after o000OOo has cleared the
     * binding gets null.
     */
    private final FragmentFirstBinding getBinding() {
        FragmentFirstBinding fragmentFirstBinding = this.binding;
        return fragmentFirstBinding;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentFirstBinding.inflate(inflater, container, false);
        NestedScrollView root = getBinding().getRootView();
        return root;

    }

    /**
     * The click lambda calls this static helper with the fragment instance; the clicked view is
     * not used.
     */
    private static final void openSecondFragment(FirstFragment fragment, View view) {
        FragmentKt.findNavController(fragment).OoooO00(R.id.action_FirstFragment_to_SecondFragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().buttonFirst.setOnClickListener(v -> FirstFragment.openSecondFragment(FirstFragment.this, v));
    }

    @Override
    public void o000OOo() {
        super.o000OOo();
        binding = null;
    }
}
