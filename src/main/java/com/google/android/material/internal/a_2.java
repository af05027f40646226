/*
 * Tracks which checkable children of a group are checked, as a set of view ids. Adding an id goes
 * through a and removing one goes through e, and each also checks or unchecks the view to match. b
 * lists checked ids in child order, and d reports changes to an attached chip-group listener. c
 * yields an id only when d is set.
 */
package com.google.android.material.internal;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.SettingsCallbackHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class a_2 {
  /**
   * Checked child ids. This set is the selection state that every method reads.
   */
  public final HashSet b = new HashSet();
  
  /**
   * Map from boxed id to checkable view; a uses it to find the currently checked child.
   */
  public final HashMap a = new HashMap<Object, Object>();
  
  public uj.b_2 c;
  
  public boolean e;
  
  public boolean d;
  
  /**
   * Returns false with no change if the id is already checked. Otherwise the child found through c
   * and the map is unchecked first with required false, so it can always be removed. Then the id
   * is added and the view is checked if needed. Example: with d set, the set {5} and view 5 in the
   * map, checking 7 leaves {7}.
   */
  public final boolean a(h_2 checkable) {
    int i = checkable.getId();
    HashSet<Integer> hashSet = this.b;
    if (hashSet.contains(Integer.valueOf(i)))
      return false; 
    h_2 current = (h_2)this.a.get(Integer.valueOf(c()));
    if (current != null)
      e(current, false); 
    boolean added = hashSet.add(Integer.valueOf(i));
    if (!checkable.isChecked()) {
      checkable.setChecked(true);
      return added;
    } 
    return added;
  }
  
  /**
   * Iterates over a copy of the set and walks the children by index, so the result follows layout
   * order. Non-checkable views, and ids with no matching child, are left out.
   */
  public final ArrayList b(ViewGroup group) {
    HashSet hashSet = new HashSet(this.b);
    ArrayList<Integer> arrayList = new ArrayList();
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i);
      if (view instanceof h_2 && hashSet.contains(Integer.valueOf(view.getId())))
        arrayList.add(Integer.valueOf(view.getId())); 
    } 
    return arrayList;
  }
  
  /**
   * Returns -1 unless d is set and the set is non-empty. HashSet iteration order is unspecified,
   * so when several ids are checked, any one of them may come back.
   */
  public final int c() {
    if (this.d) {
      HashSet hashSet = this.b;
      if (!hashSet.isEmpty())
        return ((Integer)hashSet.iterator().next()).intValue(); 
    } 
    return -1;
  }
  
  /**
   * Does nothing without a listener. Otherwise it computes the chip group's checked ids through b.
   * The checked-change listener is called with the checked chip id only when the owner group's
   * tracker has d set.
   */
  public final void d() {
    uj.b_2 listener = this.c;
    if (listener != null) {
      new HashSet(this.b);
      ChipGroup chipGroup = (ChipGroup)listener.a;
      y7.e checkedListener = chipGroup.g;
      if (checkedListener != null) {
        chipGroup.h.b(chipGroup);
        ChipGroup ownerGroup = (ChipGroup)((SettingsCallbackHandler)checkedListener).owner;
        if (ownerGroup.h.d) {
          ((ChipGroup.OnCheckedChangeListener)((SettingsCallbackHandler)checkedListener).target).onCheckedChanged(ownerGroup, ownerGroup.getCheckedChipId());
        }
      } 
    } 
  }
  
  /**
   * Returns false if the id is not checked. If required is true and this id is the only one
   * checked, the view is forced back to checked and nothing is removed: with {3}, e(view 3, true)
   * returns false and the set stays {3}. Otherwise the id is removed and the view is unchecked if
   * it is still checked.
   */
  public final boolean e(h_2 checkable, boolean required) {
    int i = checkable.getId();
    HashSet<Integer> hashSet = this.b;
    if (!hashSet.contains(Integer.valueOf(i)))
      return false; 
    if (required && hashSet.size() == 1 && hashSet.contains(Integer.valueOf(i))) {
      checkable.setChecked(true);
      return false;
    } 
    boolean removed = hashSet.remove(Integer.valueOf(i));
    if (checkable.isChecked()) {
      checkable.setChecked(false);
      return removed;
    } 
    return removed;
  }
}
