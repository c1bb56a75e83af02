/*
 * Shows a layout with one button whose click passes R.id.action_Second2Fragment_to_First2Fragment
 * to OoooO00 on this fragment's NavController. The binding is created in onCreateView and read in
 * onViewCreated to attach the listener. The o000OOo override sets it to null after its super call,
 * so any later read of binding would fail.
 */
package org.lanrano.updatemkavach.appverifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.FragmentSecond2Binding;

import org.lanrano.updatemkavach.R;

public class Second2Fragment extends Fragment {

    private FragmentSecond2Binding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentSecond2Binding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonSecond.setOnClickListener(v -> goToFirst2Fragment(v));
    }
    /**
     * The clicked view parameter is not used; only the fixed action id matters.
     */
    private void goToFirst2Fragment(View view) {
        NavHostFragment.findNavController(Second2Fragment.this)
                .OoooO00(R.id.action_Second2Fragment_to_First2Fragment);
    }

    @Override
    public void o000OOo() {
        super.o000OOo();
        binding = null;
    }

}
