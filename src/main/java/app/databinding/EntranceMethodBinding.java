/*
 * Binds the entrance choice screen, which has a login button and a sign-up button. setItem stores
 * the handler, while executeBindings only attaches the two click delegates on a full rebind. Each
 * delegate carries a source id, and _internalCallbackOnClick uses that id together with the
 * current item to start login or sign-up.
 */
package app.databinding;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.callback.ClickCallbackDelegate;
import entrance.EntranceMethodHandler;
import app.res.ViewIds;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_entrance.EntranceMethodSelectionActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;

public final class EntranceMethodBinding extends StatusBinding implements ClickCallbackDelegate.OnClickListener {
  /**
   * Maps four further view ids to slots 3 to 6 of the seven-slot array; slots 0 to 2 are the root
   * and the two buttons, which the constructor reads directly.
   */
  public static final SparseIntArray sViewsWithIds;

  public final ClickCallbackDelegate loginClickListener;

  public final ClickCallbackDelegate signUpClickListener;

  public final LinearLayout loginButton;

  public final LinearLayout signUpButton;

  // dirty bits: 0x1 item, 0x2 full rebind
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.ivAppBannerBig, 3);
    sViewsWithIds.put(ViewIds.cvLogin, 4);
    sViewsWithIds.put(ViewIds.cvSignUp, 5);
    sViewsWithIds.put(ViewIds.ivHideDialPad, 6);
  }

  public EntranceMethodBinding(View root) {
    // Passing no include table means this layout nests no other bindings.
    this(root, mapBindings(null, root, 7, null, sViewsWithIds));
  }

  private EntranceMethodBinding(View root, Object[] bindings) {
    // Zero local fields, so nothing here is observed for changes.
    super(null, root, 0
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    this.loginButton = (android.widget.LinearLayout) bindings[1];
    this.loginButton.setTag(null);
    this.signUpButton = (android.widget.LinearLayout) bindings[2];
    this.signUpButton.setTag(null);
    setRootTag(root);
    // listeners
    this.loginClickListener = new ClickCallbackDelegate(this, 1);
    this.signUpClickListener = new ClickCallbackDelegate(this, 2);
    // Replaces the initial all-ones flags with the full-rebind bit 0x2, so the first pass attaches
    // both listeners.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 36 is the only variable this binding accepts.
    if (36 == variableId) {
      setItem((EntranceMethodHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void setItem(EntranceMethodHandler Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 0x1 requests a rebind, but executeBindings acts only on 0x2; the item is read at click
      // time instead.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are attached on a full rebind only; an item change alone does not reattach them.
    if ((dirtyFlags & 0x2L) != 0) {
      this.loginButton.setOnClickListener(this.loginClickListener);
      this.signUpButton.setOnClickListener(this.signUpClickListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    if(sourceId == 1) {
      EntranceMethodHandler callback1 = item;

      if (callback1 != null) {
        // open the login screen as a fresh task without transition animation
        Activity activity = (EntranceMethodSelectionActivity) callback1;
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK combined with CLEAR_TASK finishes the existing task, so the login screen
        // becomes its only activity and back cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Zero enter and exit animation resources, together with NO_ANIMATION, keep the switch to
        // login from animating.
        activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, 0, 0).toBundle());
      }
    }
    else if(sourceId == 2) {
      EntranceMethodHandler callback2 = item;

      if (callback2 != null) {
        // Sign-up starts through the activity's start helper and has the same cast requirement as
        // login.
        SignUpActivity.start((EntranceMethodSelectionActivity) callback2);
      }
    }
  }
}
