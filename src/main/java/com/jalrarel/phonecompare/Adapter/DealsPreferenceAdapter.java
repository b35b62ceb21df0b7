/*
 * Binds DealsPreferenceModel entries to rows that each hold a title and a Switch, and recycles
 * rows through a ViewHolder stored as the row's tag. The same list backs the ArrayAdapter
 * superclass and is read by the switch listener. The listener finds its row index from the
 * switch's tag, then calls the fragment's selectAffiliate or deSelectAffiliate with that index.
 */
package com.jalrarel.phonecompare.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.jalrarel.phonecompare.Fragments.DealsPreferenceFragment;
import com.jalrarel.phonecompare.Pojo.DealsPreferenceModel;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;

import java.util.List;

/**
 * One switch row per affiliate. Switch state is mirrored into the model list and forwarded to the
 * fragment when the user changes it.
 */
public class DealsPreferenceAdapter extends ArrayAdapter<DealsPreferenceModel> {

    private List<DealsPreferenceModel> list;
    private LayoutInflater inflator;
    DealsPreferenceFragment fragment;
    SessionManager manager;

    public DealsPreferenceAdapter(Activity context, List<DealsPreferenceModel> list, DealsPreferenceFragment fragment) {
        super(context, R.layout.layout_deals_preference, list);
        this.list = list;
        this.inflator = context.getLayoutInflater();
        this.fragment = fragment;
        manager = SessionManager.getInstance(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A listener is attached only when a row is first inflated; recycled rows keep it and rely
        // on the switch tag to learn which position they now show.
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.layout_deals_preference, null);
            holder = new ViewHolder();
            holder.titleAffiliate = (TextView) convertView.findViewById(R.id.title);
            holder.checkAffiliate = (Switch) convertView.findViewById(R.id.checkbox);

            holder.checkAffiliate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean b) {
                    int getPosition = (Integer) view.getTag();
                    // Binding and the fragment's row click set the model first; only a toggle of
                    // the switch itself differs from it and is forwarded.
                    if (list.get(getPosition).isSelected() != view.isChecked()) {
                        // The model is updated before the fragment is called, so the selected flag
                        // already matches the switch when the fragment acts.
                        list.get(getPosition).setSelected(view.isChecked());
                        if (view.isChecked()) {
                            fragment.selectAffiliate(getPosition);
                        }
                        else {
                            fragment.deSelectAffiliate(getPosition);
                        }
                    }
                }
            });

            convertView.setTag(holder);
            convertView.setTag(R.id.title, holder.titleAffiliate);
            convertView.setTag(R.id.checkbox, holder.checkAffiliate);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Must precede setChecked below: setChecked can fire the listener, which reads this tag,
        // so setting the tag afterwards would let a recycled row act on its previous position.
        holder.checkAffiliate.setTag(position); // Position read back by the checked-change listener
        holder.titleAffiliate.setText(list.get(position).getAffiliateName());
        // The switch is set to the model's own value, so if the listener fires here it finds both
        // equal and forwards nothing; binding therefore never calls the fragment.
        holder.checkAffiliate.setChecked(list.get(position).isSelected());
        return convertView;
    }

    /**
     * Caches the two child views of a row so that reusing the row skips findViewById.
     */
    static class ViewHolder {
        TextView titleAffiliate;
        Switch checkAffiliate;
    }


}
