/*
 * Shows the apps passed in under the "data" key in the list view of the fragment_user_apps layout,
 * through an AppSwitchListAdapter. When the list is empty, the list view gets an empty view
 * instead of an adapter. DebugLog.serviceRunning picks which one: R.id.empty while the flag is
 * set, R.id.service_off_view otherwise.
 */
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

import app.list.AppSwitchListAdapter;

import usagestats.DebugLog;

import org.lanrano.updatemkavach.R;

public class User_apps extends Fragment {
    /**
     * Kept per instance. Both branches below inflate a new view anyway;
     * they differ only in how the empty case is logged.
     */
    private View rootView;
    ArrayList apps = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // The list comes from the "data" entry of the Bundle that OooOOo() returns, and is read
        // again on every onCreateView call.
        apps = OooOOo().getParcelableArrayList("data");
         if(rootView == null){
             rootView = layoutInflater.inflate(R.layout.fragment_user_apps, null);

             ListView listView = rootView.findViewById(R.id.list_user_apps);
             AppSwitchListAdapter adapter = new AppSwitchListAdapter(OooOo0(), apps);
             // An adapter is attached only when there is at least one entry. With zero entries the
             // list view has no adapter, so it shows the empty view set below.
             if(apps.size() > 0) {
                 listView.setAdapter(adapter);
             }
             else{
                 Log.d("Fragment","Empty fragment");
                 LinearLayout emptyView;
                 if(DebugLog.serviceRunning){
                     emptyView = rootView.findViewById(R.id.empty );
                 }
                 else{
                     emptyView = rootView.findViewById(R.id.service_off_view);
                 }
                 listView.setEmptyView(emptyView);
             }
         }
         else{
              rootView = layoutInflater.inflate(R.layout.fragment_user_apps ,null);
             ListView listView = rootView.findViewById(R.id.list_user_apps);
             AppSwitchListAdapter adapter = new AppSwitchListAdapter(OooOo0(),apps);
             if(apps.size() > 0) {
                 listView.setAdapter(adapter);

             }else {
                 // apps.size() is always 0 at this point, so the logged count is zero.
                 DebugLog.log("Fragment1","Empty fragment",apps.size());

                 LinearLayout emptyView;
                 if(!DebugLog.serviceRunning){
                     emptyView = rootView.findViewById(R.id.service_off_view);
                 }
                 else{
                     emptyView = rootView.findViewById(R.id.empty );

                 }
                 listView.setEmptyView(emptyView);
             }
         }

        return rootView;
    }
}
