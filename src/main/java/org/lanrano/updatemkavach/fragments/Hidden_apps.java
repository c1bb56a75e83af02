package org.lanrano.updatemkavach.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.list.AppListAdapter2;

import org.lanrano.updatemkavach.MainHiddenAppsActivity;
import org.lanrano.updatemkavach.R;

public class Hidden_apps extends Fragment {


    /**
     * Static, so it is shared by every instance. onDestroyView clears it, so it does not outlive
     * the view it holds.
     */
    private static View cachedView;
    ArrayList appList=new ArrayList();


@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Log.d("Hiddenapps","Received apps list is...."+appList);
    // The list is replaced by the "data" argument. The log above shows the value from before this
    // assignment.
    appList = requireArguments().getParcelableArrayList("data");
    //update last reset time
    long resettime=System.currentTimeMillis();
    // Every view creation records the current time as MainHiddenAppsActivity.lastResetTime.
    MainHiddenAppsActivity.lastResetTime=resettime;
    if (cachedView == null) {
// Runs when no view is cached: on the first creation and after onDestroyView has cleared it.
        cachedView = inflater.inflate(R.layout.fragment_hidden_apps, null);
        ListView lstHiddenApps = cachedView.findViewById(R.id.list_hidden_apps);
        AppListAdapter2 appAdapter=new AppListAdapter2(getContext(),appList);
        // With an empty list no adapter is set, and the empty layout is shown instead.
        if(appList.size()>0)
            lstHiddenApps.setAdapter(appAdapter);
        else
        {
            LinearLayout emptyLayout=cachedView.findViewById(R.id.empty);
            lstHiddenApps.setEmptyView(emptyLayout);


        }
    } else {
// Create the view
            cachedView = inflater.inflate(R.layout.fragment_hidden_apps, null);


            ListView lstHiddenApps = cachedView.findViewById(R.id.list_hidden_apps);
            AppListAdapter2 appAdapter=new AppListAdapter2(getContext(),appList);
            if(appList.size()>0)
            lstHiddenApps.setAdapter(appAdapter);
            else
            {
                LinearLayout emptyLayout=cachedView.findViewById(R.id.empty);
                lstHiddenApps.setEmptyView(emptyLayout);


            }

    }
    return cachedView;
}

@Override
public void onDestroyView() {
    super.onDestroyView();
    cachedView = null;
}
}
