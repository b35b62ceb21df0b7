/*
 * Drives an expandable drawer menu. Each header model is a group, and its children are strings
 * looked up in a map keyed by that header. Group rows show the header's name and open-URL text,
 * style the "Articles" header apart from the others, and switch between expand and collapse icons.
 * Child rows split each string into a title and an id. A header with no map entry reports zero
 * children and shows no icon.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Pojo.ExpandedMenuModel;
import com.jalrarel.phonecompare.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<ExpandedMenuModel> mListDataHeader; // header titles
    ExpandableListView expandList;
    // child data in format of header title, child title
    private HashMap<ExpandedMenuModel, List<String>> mListDataChild;

    public ExpandableListAdapter(Context context, List<ExpandedMenuModel> listDataHeader,
                                 HashMap<ExpandedMenuModel, List<String>> listChildData, ExpandableListView mView) {
        this.mContext = context;
        this.mListDataHeader = listDataHeader;
        this.mListDataChild = listChildData;
        this.expandList = mView;
    }

    @Override
    public int getGroupCount() {
        return this.mListDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no entry in the map counts as having zero children instead of failing the
        // lookup.
        return (!this.mListDataChild.containsKey(this.mListDataHeader.get(groupPosition))) ? 0 :
                this.mListDataChild.get(this.mListDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.mListDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no missing-key guard here. It relies on the list asking only for children
        // within getChildrenCount, which is zero for a header with no map entry.
        return this.mListDataChild.get(this.mListDataHeader.get(groupPosition))
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, and both kinds of id are positions, which matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        ExpandedMenuModel headerTitle = (ExpandedMenuModel) getGroup(groupPosition);
        // Recycled rows are reused as they are. Every visibility and colour below is set on both
        // branches to clear the previous group's state.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.drawer_menu_header, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.menu_tvParentItem);
        TextView lblListOepnUrl = (TextView) convertView.findViewById(R.id.menu_tvParentItemOpenUrl);
        View separator_top = convertView.findViewById(R.id.article_separator_top);
        View separator_bottom = convertView.findViewById(R.id.article_separator_bottom);
        ImageView headerIcon = (ImageView) convertView.findViewById(R.id.menu_ivParentExpand);

        lblListHeader.setText(headerTitle.getIconName());
        lblListOepnUrl.setText(headerTitle.getOpenURL());
        // The match ignores case, so a header named "articles" gets the same styling.
        if (headerTitle.getIconName().equalsIgnoreCase("Articles")) {
            separator_top.setVisibility(View.VISIBLE);
            separator_bottom.setVisibility(View.VISIBLE);
            lblListHeader.setTextColor(this.mContext.getResources().getColor(R.color.theme1_dark_blue));
        } else {
            separator_top.setVisibility(View.GONE);
            separator_bottom.setVisibility(View.GONE);
            // Headers other than Articles are grey while collapsed and black once expanded.
            lblListHeader.setTextColor(Color.parseColor("#8b8b8b"));
            if (isExpanded) {
                lblListHeader.setTextColor(Color.parseColor("#000000"));
            }

        }

        // INVISIBLE still reserves the icon's space in the row, unlike GONE.
        if (getChildrenCount(groupPosition) == 0) {
            headerIcon.setVisibility(View.INVISIBLE);
        } else {
            headerIcon.setVisibility(View.VISIBLE);
            headerIcon.setImageResource(isExpanded ? R.drawable.icr_drawer_menu_collapse : R.drawable.icr_drawer_menu_expand);
            // This overrides the separator choice made above. An expandable header, Articles or
            // not, shows its bottom separator only while collapsed. For example, a collapsed
            // header other than Articles that has children ends up with its bottom separator
            // visible.
            if (isExpanded) {
                separator_bottom.setVisibility(View.GONE);
            } else {
                separator_bottom.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.drawer_menu_child, null);
        }

        TextView txtListChild = (TextView) convertView.findViewById(R.id.menu_tvChildItem);
        TextView tvChildItem_ID = (TextView) convertView.findViewById(R.id.menu_tvChildItem_ID);

        View article_child_separator_bottom = (View) convertView.findViewById(R.id.article_child_separator_bottom);

        // Only the last child in a group shows the bottom separator. INVISIBLE keeps the
        // separator's space in every other child row.
        if (isLastChild) {
            article_child_separator_bottom.setVisibility(View.VISIBLE);
        } else {
            article_child_separator_bottom.setVisibility(View.INVISIBLE);
        }
        // Each child string must contain the "&123" separator: "News&1237" splits into "News" and
        // "7". Without the separator the list has one element and get(1) throws
        // IndexOutOfBoundsException. split treats its argument as a regex, and this one has no
        // special characters.
        List<String> sepList = Arrays.asList(childText.split("&123"));

        txtListChild.setText(sepList.get(0));
        tvChildItem_ID.setText(sepList.get(1));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets clicks on child rows reach the list's child click listener.
        return true;
    }
}
