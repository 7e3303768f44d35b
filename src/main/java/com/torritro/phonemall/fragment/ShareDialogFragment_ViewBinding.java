/*
 * Connects ShareDialogFragment's seven TextView fields to views in its layout. The constructor
 * looks up each id under the given source view and assigns the view to its field, and unbind
 * clears the same fields. These ids and field names must stay in step with the @BindView
 * annotations in the fragment.
 */
package com.torritro.phonemall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  @UiThread
  public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView, and its message names the quoted field.
    target.tv_share_with_qq = Utils.findRequiredViewAsType(source, R.id.tv_share_with_qq, "field 'tv_share_with_qq'", TextView.class);
    target.tv_share_with_qq_zone = Utils.findRequiredViewAsType(source, R.id.tv_share_with_qq_zone, "field 'tv_share_with_qq_zone'", TextView.class);
    target.tv_share_with_wei_bo = Utils.findRequiredViewAsType(source, R.id.tv_share_with_wei_bo, "field 'tv_share_with_wei_bo'", TextView.class);
    target.tv_share_with_we_chat = Utils.findRequiredViewAsType(source, R.id.tv_share_with_we_chat, "field 'tv_share_with_we_chat'", TextView.class);
    target.tv_share_with_we_chat_circle = Utils.findRequiredViewAsType(source, R.id.tv_share_with_we_chat_circle, "field 'tv_share_with_we_chat_circle'", TextView.class);
    target.tv_share_with_we_chat_collection = Utils.findRequiredViewAsType(source, R.id.tv_share_with_we_chat_collection, "field 'tv_share_with_we_chat_collection'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment target = this.target;
    // Because target is cleared before the fields, a second unbind call fails here and does not
    // silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share_with_qq = null;
    target.tv_share_with_qq_zone = null;
    target.tv_share_with_wei_bo = null;
    target.tv_share_with_we_chat = null;
    target.tv_share_with_we_chat_circle = null;
    target.tv_share_with_we_chat_collection = null;
    target.tv_close = null;
  }
}
