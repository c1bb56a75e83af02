/*
 * Shows a layout with one button whose click passes R.id.action_First2Fragment_to_Second2Fragment
 * to OoooO00 on this fragment's NavController. The binding is created in onCreateView and used in
 * onViewCreated to attach the listener. The o000OOo override sets it to null after its super call,
 * so the binding is only usable between those calls.
 */
package org.lanrano.updatemkavach.appverifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.FragmentFirst2Binding;

import org.lanrano.updatemkavach.R;

public class First2Fragment extends Fragment {

    private FragmentFirst2Binding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentFirst2Binding.inflate(inflater, container, false);
        return binding.getRootView();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonFirst.setOnClickListener(v -> goToSecond2Fragment(v));
    }
    private void goToSecond2Fragment(View view) {
        // The button's lambda calls this with the clicked view, which is not used.
        NavHostFragment.findNavController(First2Fragment.this).OoooO00(R.id.action_First2Fragment_to_Second2Fragment);
    }

    @Override
    public void o000OOo() {
        super.o000OOo();
        binding = null;
    }

}
