/*
 * A full-width input dialog anchored to the bottom of the screen, for writing a comment with an
 * optional attached image. onCreate inflates the layout, binds the views through
 * CommentDialog_ViewBinding, and shows the add-image button only to users whose role set contains
 * "centerEditor". Tapping that button asks the OnCommitListener to pick an image, and the host
 * then hands the file path back through setImageUrl. imagePath is shared by setImageUrl,
 * deleteImage and sendComment. Sending passes the text and image path to the listener, cancels the
 * dialog and clears both, so reopening the same instance starts empty.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

public class CommentDialog extends Dialog {
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.image_comment_view)
    ImageView imageCommentView;
    @BindView(R.id.image_delete)
    ImageView imageDelete;
    @BindView(R.id.relative_comment_image)
    RelativeLayout relativeCommentImage;
    @BindView(R.id.image_add)
    ImageView imageAdd;

    /**
     * Receives commits and image-pick requests; each use is null-checked, so with no listener
     * those actions do nothing.
     */
    private OnCommitListener listener;

    /**
     * Path of the attached image. It is set by setImageUrl and reset to "" by deleteImage and
     * after a send; null or empty counts as no image.
     */
    private String imagePath;

    /**
     * Assigned only by the one-argument constructor. It is used for the role check, the toast and
     * image loading.
     */
    private Context context;

    public CommentDialog(Context context) {
        // Delegates so the inputDialog theme is applied. The context can be stored only
        // afterwards, because this(...) must come first.
        this(context, R.style.inputDialog);
        this.context = context;
    }

    public CommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_input_comment_layout);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Removing the decor padding together with MATCH_PARENT width lets the dialog span the
        // screen edge to edge, while WRAP_CONTENT height keeps it only as tall as its input row.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // 只有 centerEditor 角色可以添加图片
        if (SpUtils.getUserEntity(context).getRoleSet().contains("centerEditor")) {
            imageAdd.setVisibility(View.VISIBLE);
        } else {
            imageAdd.setVisibility(View.GONE);
        }

        initListener();
    }

    private void initListener() {
        //点击返回键，取消
        OnKeyListener keylistener = (dialog, keyCode, event) -> {

            // A zero repeat count cancels once per press, not on key repeat. Returning false
            // leaves the event unconsumed, so the dialog's own key handling still runs.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                CommentDialog.this.cancel();
            }
            return false;
        };
        this.setOnKeyListener(keylistener);
    }

    /**
     * Needs the views bound by onCreate. The path is stored even when empty, but only a non-empty
     * path shows and loads the preview; an empty one leaves an existing preview visible.
     */
    public void setImageUrl(String imagePath) {
        this.imagePath = imagePath;
        if (!StringUtlis.isEmpty(imagePath)) {
            relativeCommentImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageFile(context, imagePath, imageCommentView);
        }
    }

    public void setOnCommitListener(
            OnCommitListener listener) {
        this.listener = listener;
    }

    /**
     * The three clickable views share this handler and are told apart by view id.
     */
    @OnClick({R.id.image_delete, R.id.image_add, R.id.tv_send_comment})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.image_delete:
                deleteImage();
                break;
            case R.id.image_add:
                addImage();
                break;
            case R.id.tv_send_comment:
                sendComment();
                break;
        }
    }

    private void deleteImage() {
        // With "" here, sendComment treats the comment as having no image.
        imagePath = "";
        relativeCommentImage.setVisibility(View.GONE);
    }

    private void addImage() {
        if (listener != null) {
            listener.onChooseImage();
        }
    }

    private void sendComment() {
        String comment = etComment.getText().toString();
        // A send is refused only when both parts are empty, and the dialog stays open. For
        // example, text "" with imagePath null is blocked, while text "hi" with no image goes
        // through as ("hi", null).
        if (TextUtils.isEmpty(comment) && TextUtils.isEmpty(imagePath)) {
            Toast.makeText(context, "评论内容或图片不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The listener is called before the reset below, so it receives the entered values.
        if (listener != null) {
            listener.onCommit(comment, imagePath);
        }
        cancel();
        imagePath = "";
        etComment.setText("");
        relativeCommentImage.setVisibility(View.GONE);
    }

    /**
     * onCommit may get empty text or an empty or null path, but never both empty. onChooseImage is
     * expected to end with a call to setImageUrl.
     */
    public interface OnCommitListener {
        void onCommit(String content, String imageUrl);
        void onChooseImage();
    }
}
