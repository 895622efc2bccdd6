/*
 * Connects a PhotoAdapter.PhotoHolder to its item view: the constructor looks up the avatar
 * ImageView and stores it in the holder, and unbind clears that reference once.
 */
package com.chat.vt.vidtalk.ui.fate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class PhotoAdapter$PhotoHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.PhotoHolder target;

  @UiThread
  public PhotoAdapter$PhotoHolder_ViewBinding(PhotoAdapter.PhotoHolder target, View source) {
    this.target = target;

    // Throws if source lacks this id or the view found is not an ImageView, so the holder never
    // starts with a null imageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAdapter.PhotoHolder target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
