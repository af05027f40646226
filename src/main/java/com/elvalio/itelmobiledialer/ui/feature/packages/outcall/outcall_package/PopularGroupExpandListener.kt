/*
 * Keeps at most one group of the fragment's expandable list open by collapsing the previously
 * expanded group when another one expands.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package

import android.widget.ExpandableListView

class PopularGroupExpandListener(val fragment: PopularOutCallPackageFragment):ExpandableListView.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int){
        fragment.apply {
            // A value of -1 means no group has been opened yet.
            if (expandedGroup != -1 && groupPosition != expandedGroup) {
                binding!!.listView.collapseGroup(expandedGroup)
            }
            expandedGroup = groupPosition
        }
    }

}
