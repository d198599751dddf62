// Stand-in for floatingeditor (cn.kevin.floatingeditor), not served by the registry: the activity with the edit box.
package cn.kevin.floatingeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Shows the holder's layout at the bottom of a dimmed screen with the keyboard up. The submit view
 * hands the EditText's text to onSubmit and closes; the cancel view, a tap outside the layout or
 * back call onCancel and close.
 */
public class FloatEditorActivity extends Activity {

    private static EditorCallback sCallback;
    private static EditorHolder sHolder;

    private EditorCallback callback;

    public static void openEditor(Context context, EditorCallback callback, EditorHolder holder) {
        sCallback = callback;
        sHolder = holder;
        Intent intent = new Intent(context, FloatEditorActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = sCallback;
        EditorHolder holder = sHolder;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(v -> cancel());
        View editor = getLayoutInflater().inflate(holder.layoutResId, root, false);
        editor.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(editor, lp);
        setContentView(root);

        final EditText editText = (EditText) editor.findViewById(holder.editTextResId);
        editText.requestFocus();
        editor.findViewById(holder.submitViewResId).setOnClickListener(v -> {
            callback.onSubmit(editText.getText().toString());
            finish();
        });
        if (holder.cancelViewResId != 0) {
            editor.findViewById(holder.cancelViewResId).setOnClickListener(v -> cancel());
        }
        callback.onAttached(root);
    }

    private void cancel() {
        callback.onCancel();
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }
}
