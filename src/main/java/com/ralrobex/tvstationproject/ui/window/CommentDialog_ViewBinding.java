/*
 * Connects CommentDialog's annotated fields and click handler to its inflated views. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * target. The send, delete and add views also get a debouncing click listener that forwards to
 * onViewClicked. Those three views are kept here so that unbind can detach their listeners. unbind
 * then nulls every field and can run only once.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrobex.tvstationproject.R;

public class CommentDialog_ViewBinding<T extends CommentDialog> implements Unbinder {
  /**
   * The bound dialog. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View viewTvSendComment;

  private View viewImageDelete;

  private View viewImageAdd;

  /**
   * Utils.findRequiredView throws when an id is missing from the layout, and the description
   * string becomes part of that error message.
   */
  @UiThread
  public CommentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    viewTvSendComment = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on send
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.imageCommentView = Utils.findRequiredViewAsType(source, R.id.image_comment_view, "field 'imageCommentView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_delete, "field 'imageDelete' and method 'onViewClicked'");
    target.imageDelete = Utils.castView(view, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    viewImageDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeCommentImage = Utils.findRequiredViewAsType(source, R.id.relative_comment_image, "field 'relativeCommentImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_add, "field 'imageAdd' and method 'onViewClicked'");
    target.imageAdd = Utils.castView(view, R.id.image_add, "field 'imageAdd'", ImageView.class);
    viewImageAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. After it returns, the dialog's view fields are
   * null and must not be touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.etComment = null;
    target.tvSendComment = null;
    target.linearBottom = null;
    target.imageCommentView = null;
    target.imageDelete = null;
    target.relativeCommentImage = null;
    target.imageAdd = null;

    // Clearing the listeners stops the views from keeping references to the anonymous listeners,
    // which in turn reference the target.
    viewTvSendComment.setOnClickListener(null);
    viewTvSendComment = null;
    viewImageDelete.setOnClickListener(null);
    viewImageDelete = null;
    viewImageAdd.setOnClickListener(null);
    viewImageAdd = null;

    this.target = null;
  }
}
