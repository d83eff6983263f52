/*
 * RecyclerView adapter over a list that the caller passes in and that it keeps by reference, so
 * addItem and any outside change act on the same list. Each row is inflated from item_app and
 * filled from the entry at its position. Changes made outside addItem show on screen only after a
 * matching notify call.
 */
package com.zentetro.unlimitedshield.proxyserver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentetro.unlimitedshield.proxyserver.R;
import com.zentetro.unlimitedshield.proxyserver.model.AppList;

import java.util.List;

/** Rows of scanned apps: icon, name and package name. */
public class AppsListAdapter extends RecyclerView.Adapter<AppsListAdapter.ViewHolder> {
    private final List<AppList> apps;
    private final Context context;

    public AppsListAdapter(List<AppList> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    /** Appends the app to the list this adapter holds and shows its row. */
    public void addItem(AppList app) {
        apps.add(app);
        // After add, the new entry sits at size - 1, so the view is told of exactly one insert at
        // the end; without this call the rows stay stale until the list is refreshed.
        notifyItemInserted(apps.size() - 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent is
        // still passed so the layout params of item_app take effect.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppList app = apps.get(position);
        holder.icon.setImageDrawable(app.getIcon());
        holder.name.setText(app.getName());
        holder.packageName.setText(app.getPackageName());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up the three row views once per holder, so each bind only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView packageName;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
            packageName = itemView.findViewById(R.id.package_name);
        }
    }
}
